/*
 * Finishes a save: it closes the listener's loading state, then reports success only if
 * SaveBitmapSingle produced a path.
 */
package app.editor.bridge;

import android.text.TextUtils;

import com.syneno.photocollage.module.editor.EditorView;

import io.reactivex.functions.Consumer;

public class SaveCallbackConsumer implements Consumer {
    public final EditorView editor;

    public SaveCallbackConsumer(EditorView editor) {
        this.editor = editor;
    }

    @Override
    public void accept(Object object) throws Exception {
        EditorView.EditorItemInfo itemInfo = (EditorView.EditorItemInfo) object;
        if (editor.editViewListener != null) {
            editor.editViewListener.closeLoading();
            // An empty label means the save did not finish; loading is still closed, but no
            // success callback follows.
            if (itemInfo != null && !TextUtils.isEmpty(itemInfo.label)) {
                editor.editViewListener.onSaveSuccess(itemInfo.label, itemInfo.selected);
            }
        }
    }
}
