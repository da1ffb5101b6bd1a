package app.widget;

import android.graphics.RectF;

import com.syneno.photocollage.widget.CropPhotoView;

import crop.callback.CropRectUpdateListener;

/**
 * Description: 裁剪区域变化的Listener
 */
public class CropRectListener implements CropRectUpdateListener {

    public final CropPhotoView cropView;

    public CropRectListener(CropPhotoView cropPhotoView) {
        this.cropView = cropPhotoView;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect) {
        this.cropView.cropOverlay.setCropRect(cropRect);
    }
}
