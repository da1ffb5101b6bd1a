/*
 * Each crop rectangle reported through onCropRectUpdated is set on the crop view's image view, the
 * reverse direction of CropAspectListener.
 */
package app.widget;

import android.graphics.RectF;

import com.syneno.photocollage.widget.CropPhotoView;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * Description: 裁剪区域变化的Listener
 */
public class CropRectListener implements OverlayViewChangeListener {

    public final CropPhotoView cropView;

    public CropRectListener(CropPhotoView cropPhotoView) {
        this.cropView = cropPhotoView;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect) {
        this.cropView.cropImageView.setCropRect(cropRect);
    }
}
