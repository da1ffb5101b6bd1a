/*
 * Keeps the watermark activity's stored photo size in step with the measured size of the photo
 * view and reloads the photo through glideShowPhoto. A reload happens when the measured height
 * exceeds the stored photoHeight, or once after needsReload is set.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ImageView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.WatermarkActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkLayoutListener implements View.OnLayoutChangeListener {
    public final WatermarkActivity activity;

    public WatermarkLayoutListener(WatermarkActivity watermarkActivity) {
        this.activity = watermarkActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        ImageView imageView = (ImageView) this.activity._$_findCachedViewById(R.id.ivWatermarkPhoto);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ivWatermarkPhoto");
        // The old-left parameter is overwritten to hold the measured height; none of the layout
        // bounds passed in are used.
        i5 = imageView.getMeasuredHeight();
        // Example: a stored 0 and a measured 900 trigger a reload and store 900. A later pass
        // measuring 850 reloads only if needsReload is set, and then stores 850.
        if (i5 > this.activity.photoHeight) {
            this.activity.photoHeight = i5;
            ImageView imageView2 = (ImageView) this.activity._$_findCachedViewById(R.id.ivWatermarkPhoto);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "ivWatermarkPhoto");
            this.activity.photoWidth = imageView2.getMeasuredWidth();
            this.activity.glideShowPhoto();
        } else if (this.activity.needsReload) {
            // The flag is cleared before reloading, so one request gives a single reload rather
            // than one on every later layout pass.
            this.activity.needsReload = false;
            this.activity.photoHeight = i5;
            ImageView imageView3 = (ImageView) this.activity._$_findCachedViewById(R.id.ivWatermarkPhoto);
            Intrinsics.checkExpressionValueIsNotNull(imageView3, "ivWatermarkPhoto");
            this.activity.photoWidth = imageView3.getMeasuredWidth();
            this.activity.glideShowPhoto();
        }
    }
}
