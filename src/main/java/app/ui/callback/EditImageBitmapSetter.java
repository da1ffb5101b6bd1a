/*
 * Receives a bitmap from an Rx stream and shows it in the edit screen's editor view; the value is
 * passed on without a null check.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;

import io.reactivex.functions.Consumer;

public final class EditImageBitmapSetter<T> implements Consumer {
    public final EditImageActivity activity;

    public EditImageBitmapSetter(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        ((EditorView) this.activity._$_findCachedViewById(R.id.evPhoto)).setImageShowBitmap(bitmap);
    }
}
