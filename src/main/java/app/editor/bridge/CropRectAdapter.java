/*
 * Keeps the crop image view in step with the overlay by passing each updated crop rectangle
 * straight to it.
 */
package app.editor.bridge;

import android.graphics.RectF;

import com.syneno.photocollage.module.editor.EditorView;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;

public class CropRectAdapter implements OverlayViewChangeListener {
    public final EditorView editor;

    public CropRectAdapter(EditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect) {
        editor.cropImageView.setCropRect(cropRect);
    }
}
