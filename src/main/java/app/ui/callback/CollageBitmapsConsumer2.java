/*
 * Consumes the bitmaps produced for the collage. It hides the collage progress bar, pushes the
 * bitmaps into the collage view, and runs the activity's single-bitmap handling when exactly one
 * arrives. Every non-null bitmap is then recycled.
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

public final class CollageBitmapsConsumer2<T> implements Consumer<Bitmap[]> {

    @Override
    public final void accept(Bitmap[] object) {
        ProgressBar pbCollage = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(pbCollage, "pbCollage");
        pbCollage.setVisibility(View.GONE);

        // For a null array only the progress bar is hidden.
        if (object != null) {
            CollageView collageView = this.activity.collageView;
            if (collageView != null) {
                collageView.updateFilterShape(object);
            }

            // An array of length 1 triggers applySingleBitmap, e.g. a one-photo collage. Longer
            // arrays skip it.
            if (object.length == 1) {
                this.activity.applySingleBitmap();
            }

            // Recycling runs after the view update, so these bitmaps must not be drawn again after
            // this point.
            for (Bitmap bitmap : object) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    public CollageBitmapsConsumer2(CollagePhotoActivity activity) {
        this.activity = activity;
    }

    public final CollagePhotoActivity activity;
}
