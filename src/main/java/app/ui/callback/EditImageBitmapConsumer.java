/*
 * Delivers a loaded bitmap to the edit screen's editor view as its frame. Null bitmaps and a
 * missing view are ignored.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;

import io.reactivex.functions.Consumer;

public final class EditImageBitmapConsumer<T> implements Consumer {

    @Override
    public final void accept(Object value) {
        // The consumer is raw, so a non-Bitmap value would throw ClassCastException here.
        Bitmap object = (Bitmap) value;
        if (object != null) {
            EditorView evPhoto = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
            if (evPhoto != null) {
                evPhoto.setFrame(object);
            }
        }
    }

    public EditImageBitmapConsumer(EditImageActivity activity) {
        this.activity = activity;
    }

    public final EditImageActivity activity;
}
