/*
 * Receives a decoded frame bitmap and sets it as the frame of the edit activity's photo editor
 * view.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;

import io.reactivex.functions.Consumer;

public final class EditorFrameConsumer<T> implements Consumer<Bitmap> {
    public final EditImageActivity activity;

    @Override
    public void accept(Bitmap bitmap) {
        EditorView editorView;
        // Nothing happens when the bitmap is null or the evPhoto view lookup returns null.
        if (bitmap != null && (editorView = (EditorView) activity._$_findCachedViewById(R.id.evPhoto)) != null) {
            editorView.setFrame(bitmap);
        }
    }

    public EditorFrameConsumer(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }
}
