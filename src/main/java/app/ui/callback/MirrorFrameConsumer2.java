/*
 * Rx consumer that applies a loaded frame element group to the mirror activity's mirror view. It
 * does nothing when the group is null or when the activity has no mirror view yet.
 */
package app.ui.callback;

import app.model.ElementGroup;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;

import io.reactivex.functions.Consumer;

public final class MirrorFrameConsumer2<T> implements Consumer<ElementGroup> {
    public final MirrorPhotoActivity activity;

    public MirrorFrameConsumer2(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }

    @Override
    public final void accept(ElementGroup elementGroup) {
        ElementGroup elementGroup2 = elementGroup;
        if (elementGroup2 != null) {
            MirrorView mirrorView = this.activity.mirrorView;
            if (mirrorView != null) {
                mirrorView.setFrame(elementGroup2);
            }
        }
    }
}
