/*
 * Receives a rendered bitmap for the collage, hides the collage spinner and puts the bitmap into
 * the collage view's current shape.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CollageBitmapConsumer<T> implements Consumer {

    public CollageBitmapConsumer(final CollagePhotoActivity activity) {
        this.activity = activity;
    }

    public final CollagePhotoActivity activity;

    @Override
    public final void accept(Object o) {
        Bitmap it = (Bitmap) o;
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCollage");
        // The spinner is hidden even when the bitmap is null, so a failed result still ends the
        // loading state.
        progressBar.setVisibility(View.GONE);
        if (it != null) {
            CollageView collageView = this.activity.collageView;
            if (collageView != null) {
                // The replacement is skipped when there is no bitmap or no collage view.
                collageView.replaceShapeBitmap(it);
            }
        }
    }
}
