package app.widget;

import android.graphics.RectF;

import com.syneno.photocollage.widget.CropPhotoView;

import crop.callback.CropAspectRatioListener;

/**
 * Description: 裁剪比例变化的Listener
 */

public class CropAspectListener implements CropAspectRatioListener {

    public final CropPhotoView cropView;

    public CropAspectListener(CropPhotoView cropPhotoView) {
        cropView = cropPhotoView;
    }

    @Override
    public void onCropAspectRatioChanged(float cropRatio, boolean init, RectF cropRect) {
        cropView.aspectController.setTargetAspectRatio(cropRatio);
    }
}
