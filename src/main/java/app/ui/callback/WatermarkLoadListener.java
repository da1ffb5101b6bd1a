/*
 * Lays out the watermark preview once Glide delivers the photo: it puts the drawable in the
 * activity's image view, computes a display area that fits the photo's aspect ratio inside the
 * container, and centres the watermark frame on it. It reads containerWidth and containerHeight
 * from the activity and writes areaWidth and areaHeight back, so the container size must be known
 * before the load completes. Both callbacks return true, so Glide does not set the resource on the
 * target itself.
 */
package app.ui.callback;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WatermarkActivity;
import com.syneno.photocollage.module.watermark.AntiCounterfeitView;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkLoadListener implements RequestListener {
    public final WatermarkActivity activity;

    public WatermarkLoadListener(WatermarkActivity watermarkActivity) {
        this.activity = watermarkActivity;
    }

    /**
     * Failure is consumed without any change to the views.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return true;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Any exception during layout is swallowed, leaving whatever views were already updated as
        // they are.
        try {
            ((ImageView) this.activity._$_findCachedViewById(R.id.ivWatermarkPhoto)).setImageDrawable(drawable);
            // The area is reset first so the fallback below can tell whether the downscale step
            // set it.
            this.activity.areaWidth = 0;
            this.activity.areaHeight = 0;
            int intrinsicWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
            int intrinsicHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
            // A zero intrinsic size skips sizing entirely, leaving only the image set.
            if (!(intrinsicWidth == 0 || intrinsicHeight == 0)) {
                WatermarkActivity watermarkActivity = this.activity;
                int containerHeight = watermarkActivity.containerHeight;
                if (containerHeight > 0) {
                    int containerWidth = watermarkActivity.containerWidth;
                    // Downscales only when the photo exceeds the container; for example, 2000x1000
                    // into 1000x800 gives scales 0.5 and 0.8, so width wins and the area is
                    // 1000x500.
                    if (intrinsicWidth > containerWidth || intrinsicHeight > containerHeight) {
                        float widthScale = ((float) containerWidth) / ((float) intrinsicWidth);
                        float heightScale = ((float) containerHeight) / ((float) intrinsicHeight);
                        if (widthScale < heightScale) {
                            watermarkActivity.areaWidth = containerWidth;
                            watermarkActivity.areaHeight = (int) (widthScale * ((float) intrinsicHeight));
                        } else {
                            watermarkActivity.areaHeight = containerHeight;
                            watermarkActivity.areaWidth = (int) (((float) intrinsicWidth) * heightScale);
                        }
                    }
                }
                WatermarkActivity watermarkActivity2 = this.activity;
                // Photos that fit, or a container height of zero or less, are scaled to the
                // container width instead; for example, 400x300 in 1000x800 gives height 750, kept
                // since it is under 800.
                if (watermarkActivity2.areaWidth == 0 || watermarkActivity2.areaHeight == 0) {
                    int width = watermarkActivity2.containerWidth;
                    watermarkActivity2.areaHeight = (int) ((((float) width) / ((float) intrinsicWidth)) * ((float) intrinsicHeight));
                    watermarkActivity2.areaWidth = width;
                    if (watermarkActivity2.areaHeight > watermarkActivity2.containerHeight) {
                        watermarkActivity2.areaHeight = watermarkActivity2.containerHeight;
                        watermarkActivity2.areaWidth = (int) ((((float) watermarkActivity2.containerHeight) * ((float) intrinsicWidth)) / ((float) intrinsicHeight));
                    }
                }
                // Based on the photo's own pixel size, not the fitted area: wider than half the
                // container width sets 20 columns and taller than half the height sets 40 lines;
                // otherwise the view keeps its current values.
                if (intrinsicWidth > this.activity.containerWidth / 2) {
                    AntiCounterfeitView antiCounterfeitView = (AntiCounterfeitView) this.activity._$_findCachedViewById(R.id.lyWatermark);
                    Intrinsics.checkExpressionValueIsNotNull(antiCounterfeitView, "lyWatermark");
                    antiCounterfeitView.setColumns(20);
                }
                if (intrinsicHeight > this.activity.containerHeight / 2) {
                    AntiCounterfeitView antiCounterfeitView2 = (AntiCounterfeitView) this.activity._$_findCachedViewById(R.id.lyWatermark);
                    Intrinsics.checkExpressionValueIsNotNull(antiCounterfeitView2, "lyWatermark");
                    antiCounterfeitView2.setLines(40);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.activity.areaWidth, this.activity.areaHeight);
                // Margins centre the area; for the 1000x500 example in a 1000x800 container they
                // are 0 on the left and 150 on top.
                layoutParams.setMargins((this.activity.containerWidth - this.activity.areaWidth) / 2, (this.activity.containerHeight - this.activity.areaHeight) / 2, 0, 0);
                FrameLayout frameLayout = (FrameLayout) this.activity._$_findCachedViewById(R.id.flWatermarkArea);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "flWatermarkArea");
                frameLayout.setLayoutParams(layoutParams);
                ((FrameLayout) this.activity._$_findCachedViewById(R.id.flWatermarkArea)).requestLayout();
            }
        } catch (Exception unused) {
        }
        return true;
    }
}
