/*
 * Each aspect ratio passed to onCropAspectRatioChanged becomes the target ratio of the crop view's
 * overlay. Only the ratio is used; the init flag and rectangle are ignored.
 */
package app.widget;

import android.graphics.RectF;

import com.syneno.photocollage.widget.CropPhotoView;

import com.yalantis.ucrop.callback.CropBoundsChangeListener;

/**
 * Description: 裁剪比例变化的Listener
 */

public class CropAspectListener implements CropBoundsChangeListener {

    public final CropPhotoView cropView;

    public CropAspectListener(CropPhotoView cropPhotoView) {
        cropView = cropPhotoView;
    }

    @Override
    public void onCropAspectRatioChanged(float cropRatio, boolean init, RectF cropRect) {
        cropView.overlayView.setTargetAspectRatio(cropRatio);
    }
}
