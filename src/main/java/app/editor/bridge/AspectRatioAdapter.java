/*
 * Passes crop-view geometry changes on to the editor. The overlay always takes the new aspect
 * ratio. When the crop rectangle actually changed, each editing layer is resized to that same
 * rectangle.
 */
package app.editor.bridge;

import android.graphics.RectF;

import com.syneno.photocollage.module.editor.EditorView;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;

public class AspectRatioAdapter implements CropBoundsChangeListener {
    public final EditorView editor;

    public AspectRatioAdapter(EditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onCropAspectRatioChanged(float targetAspectRatio, boolean isChanged, RectF imageCropRect) {
        editor.overlayView.setTargetAspectRatio(targetAspectRatio);
        if (isChanged && imageCropRect != null) {
            editor.ornamentContainer.setContainerRect(imageCropRect);
            editor.photoFrameView.frameRect = imageCropRect;
            editor.photoFrameView.postInvalidate();
            editor.paintDrawView.setContainerRect(imageCropRect);
            editor.mosaicView.setContainerRect(imageCropRect);
            // The area size truncates toward zero, so a 640.7 by 480.2 rectangle gives 640 by 480.
            editor.areaImageWidth = (int) imageCropRect.width();
            editor.areaImageHeight = (int) imageCropRect.height();
        }
    }
}
