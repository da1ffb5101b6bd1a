/*
 * Sets a received bitmap as the banner layer's background. It then computes a matrix that scales
 * the bitmap to fit inside the view, centred and keeping its aspect ratio, and stores the centring
 * offsets on the view.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerBgView;
import com.syneno.photocollage.module.layer.LayerEditView;

import io.reactivex.functions.Consumer;

public final class LayerBitmapConsumer<T> implements Consumer<Bitmap> {
    public final BannerActivity activity;

    @Override
    public final void accept(Bitmap bitmap) {
        LayerBgView layerBgView;
        if (bitmap != null) {
            layerBgView = ((LayerEditView) activity._$_findCachedViewById(R.id.levLayer)).bgView;
            layerBgView.bgBitmap = bitmap;
            layerBgView.bitmapMatrix.reset();
            Bitmap current = layerBgView.bgBitmap;
            // A recycled bitmap can't be drawn, so it is dropped and the view is redrawn without
            // one.
            if (current != null && !current.isRecycled()) {
                // Fit the bitmap inside the view, centred, keeping its aspect ratio
                int viewWidth = layerBgView.getWidth();
                int viewHeight = layerBgView.getHeight();
                int bitmapHeight = layerBgView.bgBitmap.getHeight();
                int bitmapWidth = bitmap.getWidth();
                // Integer arithmetic; the full view width is tried first. With a 1000x800 view and
                // a 2000x1000 bitmap, the height comes to 1000*1000/2000 = 500, which fits, so the
                // width stays 1000.
                int scaledHeight = viewWidth * bitmapHeight / bitmapWidth;
                int scaledWidth;
                if (scaledHeight > viewHeight) {
                    // Too tall, so the full height is used instead. With a 1000x800 view and a
                    // 1000x2000 bitmap, 2000 > 800, so the width is 800*1000/2000 = 400 and the
                    // height is 800.
                    scaledWidth = viewHeight * bitmapWidth / bitmapHeight;
                    scaledHeight = viewHeight;
                } else {
                    scaledWidth = viewWidth;
                }
                // The offsets centre the image: in the second example, x is (1000-400)/2 = 300 and
                // y is 0.
                layerBgView.imageOffsetY = (viewHeight - scaledHeight) / 2;
                layerBgView.imageOffsetX = (viewWidth - scaledWidth) / 2;
                // One uniform scale is taken from the widths, 400/1000 = 0.4 there. Because
                // scaledWidth was rounded down, it can differ slightly from the exact height
                // ratio.
                float scale = (float) scaledWidth / bitmapWidth;
                layerBgView.bitmapMatrix.reset();
                layerBgView.bitmapMatrix.setScale(scale, scale);
                layerBgView.invalidate();
            } else {
                layerBgView.bgBitmap = null;
                layerBgView.invalidate();
            }
        }
    }

    public LayerBitmapConsumer(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }
}
