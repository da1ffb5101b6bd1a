/*
 * Glide listener for frame bitmaps loaded from local file paths. When the bitmap arrives, it gives
 * the row's image view a minimum height of 142 dp, turns on height limiting, and sets a
 * height-to-width ratio taken from the bitmap.
 */
package app.frame.select;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class LocalBitmapRatioListener implements RequestListener {
    public final FrameAdapter2.FrameViewHolder holder;

    public LocalBitmapRatioListener(FrameAdapter2 adapter2, FrameAdapter2.FrameViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        int width = bitmap.getWidth();
        double height = (double) bitmap.getHeight();
        // The ratio is clamped to the range 0.5 to 4/3: a 400x1000 bitmap gives 2.5, cut to about
        // 1.333, and a 1000x300 bitmap gives 0.3, raised to 0.5.
        double ratio = height / (double) width;
        if (ratio < 0.5d) {
            ratio = 0.5d;
        } else if (ratio > 4.0d / 3.0d) {
            ratio = 4.0d / 3.0d;
        }
        this.holder.image.setLimitHeight(true);
        this.holder.image.setMinHeight(ImageUtils.dpToPx(142));
        this.holder.image.setHeightRatio(ratio);
        // Returning false leaves the normal handling to Glide, so the bitmap is still put into the
        // view after the resize.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
