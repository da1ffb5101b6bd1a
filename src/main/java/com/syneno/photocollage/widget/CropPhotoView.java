package com.syneno.photocollage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.ucrop.GestureCropImageView;
import com.syneno.photocollage.module.ucrop.OverlayView;
import com.yalantis.ucrop.model.AspectRatio;

import app.widget.CropAspectListener;
import app.widget.CropRectListener;

/**
 * The crop screens' view (uCrop's UCropView): the photo under a crop overlay, each one told when
 * the other changes the crop rect.
 */
public class CropPhotoView extends FrameLayout {

    public final GestureCropImageView cropImageView;
    public final OverlayView overlayView;

    public CropPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        overlayView.processStyledAttributes(a);
        cropImageView.processStyledAttributes(a);
        a.recycle();
        cropImageView.setCropBoundsChangeListener(new CropAspectListener(this));
        overlayView.setOverlayViewChangeListener(new CropRectListener(this));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /** A 0:0 ratio keeps the photo's own proportions. */
    public void changeCropRatio(AspectRatio aspectRatio) {
        cropImageView.setTargetAspectRatio(aspectRatio.getAspectRatio(aspectRatio.getAspectRatioX() == 0 && aspectRatio.getAspectRatioY() == 0));
        cropImageView.setImageToWrapCropBounds(true);
    }
}
