/*
 * Consumes the bitmap loaded for the frame editor. It hides the frame progress bar and, when a
 * bitmap arrives, sets it as the frame view's background.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FrameBitmapConsumer2<T> implements Consumer {

    @Override
    public final void accept(Object value) {
        Bitmap object = (Bitmap) value;
        // The progress bar is hidden before the null check, so a failed load also ends the loading
        // indicator.
        ProgressBar pbFrameEdit = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbFrameEdit);
        Intrinsics.checkExpressionValueIsNotNull(pbFrameEdit, "pbFrameEdit");
        pbFrameEdit.setVisibility(View.GONE);

        // A null value leaves the current background in place.
        if (object != null) {
            ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).changeBgBitmap(object);
        }
    }

    public FrameBitmapConsumer2(FrameEditActivity activity) {
        this.activity = activity;
    }

    public final FrameEditActivity activity;
}
