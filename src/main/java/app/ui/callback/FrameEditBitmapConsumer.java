/*
 * Completes a background bitmap load for FrameEditActivity: it hides the loading indicator and,
 * when a bitmap arrives, makes it the frame edit view's background.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class FrameEditBitmapConsumer<T> implements Consumer<Bitmap> {

    public final FrameEditActivity activity;

    @Override
    public void accept(Bitmap bitmap) {
        // The progress bar is hidden before the null check, so it disappears even when no bitmap
        // is delivered.
        ProgressBar pbFrameEdit = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbFrameEdit);
        Intrinsics.checkExpressionValueIsNotNull(pbFrameEdit, "pbFrameEdit");
        pbFrameEdit.setVisibility(View.GONE);
        if (bitmap != null) {
            FrameEditView fevFramePhoto = (FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto);
            fevFramePhoto.changeBgBitmap(bitmap);
        }

    }

    public FrameEditBitmapConsumer(FrameEditActivity activity) {
        this.activity = activity;
    }
}
