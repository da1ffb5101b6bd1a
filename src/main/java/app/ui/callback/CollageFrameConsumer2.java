/*
 * Rx consumer that applies a loaded frame element group to the collage activity's collage view. It
 * does nothing when the group is null or when the activity has no collage view yet.
 */
package app.ui.callback;

import app.model.ElementGroup;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import io.reactivex.functions.Consumer;

public final class CollageFrameConsumer2<T> implements Consumer<ElementGroup> {
    public final CollagePhotoActivity activity;

    public CollageFrameConsumer2(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public final void accept(ElementGroup elementGroup) {
        ElementGroup elementGroup2 = elementGroup;
        if (elementGroup2 != null) {
            CollageView collageView = this.activity.collageView;
            if (collageView != null) {
                collageView.setFrame(elementGroup2);
            }
        }
    }
}
