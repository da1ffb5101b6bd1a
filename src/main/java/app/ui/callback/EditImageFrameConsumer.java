/*
 * Receives an ElementGroup from an RxJava stream and hands it to the edit activity's evPhoto
 * editor view as its frame.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;

import app.model.ElementGroup;

import io.reactivex.functions.Consumer;

public final class EditImageFrameConsumer<T> implements Consumer<ElementGroup> {

    public final EditImageActivity activity;

    @Override
    public void accept(ElementGroup frame) {
        // A null frame and a missing editor view are both skipped without error.
        if (frame != null) {
            EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
            if (evPhoto != null) {
                evPhoto.setFrame(frame);
            }
        }
    }

    public EditImageFrameConsumer(EditImageActivity activity) {
        this.activity = activity;
    }
}
