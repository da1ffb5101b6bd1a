/*
 * Forwards the crop library's result to the editor's listener: the cropped image's URI on success,
 * or the throwable on failure.
 */
package app.editor.bridge;

import android.net.Uri;

import com.syneno.photocollage.module.editor.EditorView;
import com.yalantis.ucrop.callback.BitmapCropCallback;

public class CropCallbackAdapter implements BitmapCropCallback {
    public final EditorView editor;

    public CropCallbackAdapter(EditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onBitmapCropped(Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // The offsets and dimensions are dropped, and with no listener set the result is discarded
        // silently.
        if (editor.editViewListener != null) {
            editor.editViewListener.onCropSuccess(uri);
        }
    }

    @Override
    public void onCropFailure(Throwable throwable) {
        if (editor.editViewListener != null) {
            editor.editViewListener.onCropFail(throwable);
        }
    }
}
