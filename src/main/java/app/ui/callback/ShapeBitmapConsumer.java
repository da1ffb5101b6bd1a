/*
 * Finishes a shape bitmap load for the collage screen. It hides the collage progress bar and, when
 * a bitmap arrived and the collage view exists, replaces the collage's shape bitmap with it.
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

public final class ShapeBitmapConsumer<T> implements Consumer<Bitmap> {
    public final CollagePhotoActivity activity;

    @Override
    public final void accept(Bitmap bitmap) {
        ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCollage");
        // The progress bar is hidden before the null checks, so it disappears even when nothing is
        // applied.
        progressBar.setVisibility(View.GONE);
        if (bitmap != null) {
            CollageView collageView = activity.collageView;
            if (collageView != null) {
                collageView.replaceShapeBitmap(bitmap);
            }
        }
    }

    public ShapeBitmapConsumer(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }
}
