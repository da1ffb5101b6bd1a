/*
 * Sets a loaded bitmap as the frame of the mirror activity's view. A null bitmap or an absent view
 * is ignored.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;

import io.reactivex.functions.Consumer;

public final class MirrorFrameConsumer<T> implements Consumer {

    @Override
    public final void accept(Object value) {
        // The raw consumer casts without checking, so a non-Bitmap value would throw
        // ClassCastException.
        Bitmap object = (Bitmap) value;
        if (object != null) {
            MirrorView mirrorView = this.activity.mirrorView;
            if (mirrorView != null) {
                mirrorView.setFrame(object);
            }
        }
    }

    public MirrorFrameConsumer(MirrorPhotoActivity activity) {
        this.activity = activity;
    }

    public final MirrorPhotoActivity activity;
}
