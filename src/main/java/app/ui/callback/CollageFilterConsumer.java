/*
 * Receives filtered bitmaps for the collage, hides the loading indicator, hands them to the
 * collage view and then recycles them. A one-element array also triggers the activity's
 * single-filter callback.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class CollageFilterConsumer<T> implements Consumer<Bitmap[]> {
    public final CollagePhotoActivity activity;

    public CollageFilterConsumer(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public final void accept(Bitmap[] bitmapArr) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCollage");
        // The progress bar is hidden before the null check, so a null result still clears the
        // spinner.
        progressBar.setVisibility(View.GONE);
        if (bitmapArr != null) {
            CollageView collageView = this.activity.collageView;
            if (collageView != null) {
                collageView.updateFilterShape(bitmapArr);
            }
            if (bitmapArr.length == 1) {
                this.activity.onSingleFilterApplied();
            }
            // Recycling follows the hand-off at once, so anything kept from this array after
            // updateFilterShape returns would refer to recycled bitmaps.
            for (Bitmap bitmap : bitmapArr) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }
}
