/*
 * Glide listener for frame bitmaps loaded from the app's assets. When the bitmap arrives, it sizes
 * the row's StaggeredGridImageView from the bitmap's height-to-width ratio, kept within a fixed
 * range, and a minimum height of 142 dp. Failures are handed back to Glide unchanged.
 */
package app.frame.select;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public class AssetBitmapRatioListener implements RequestListener {
    public final FrameAdapter2.FrameViewHolder holder;

    public AssetBitmapRatioListener(FrameAdapter2 adapter2, FrameAdapter2.FrameViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        int width = bitmap.getWidth();
        double height = (double) bitmap.getHeight();
        // The ratio is held between 0.5 and 4/3: a 300x600 bitmap gives 2.0, lowered to about
        // 1.333, and a 600x200 bitmap gives about 0.333, raised to 0.5.
        double ratio = height / (double) width;
        if (ratio < 0.5d) {
            ratio = 0.5d;
        } else if (ratio > 4.0d / 3.0d) {
            ratio = 4.0d / 3.0d;
        }
        this.holder.image.setLimitHeight(true);
        this.holder.image.setMinHeight(ImageUtils.dpToPx(142));
        this.holder.image.setHeightRatio(ratio);
        // Returning false lets Glide go on and set the bitmap into the target after the view is
        // resized.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
