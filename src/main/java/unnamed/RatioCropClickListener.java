/*
 * Handles clicks on the buttons of the ratio crop screen. An integer mode picks which of twelve
 * actions runs against a RatioCropActivity that is held as a plain Object. Most modes set a fixed
 * aspect ratio on the crop image view inside the cpvPhoto CropPhotoView, then move the highlight
 * from the previously selected icon and label to the button's own pair. The activity's imageView
 * and textView fields hold that selected pair, and its compressEnabled flag gates the ratio,
 * original and rotate actions. Mode 4 flips that flag and shows or hides the crop overlay, mode 3
 * closes the activity, and modes outside 0 to 11 throw.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ResUtil;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.RatioCropActivity;
import com.syneno.photocollage.module.ucrop.GestureCropImageView;
import com.syneno.photocollage.widget.CropPhotoView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a mode and a target supplied at construction. Both fields are final, so an instance
 * performs the same single action on the same object for every click it receives.
 */
public final class RatioCropClickListener implements View.OnClickListener {
    /** Selects which crop screen button this listener handles. */
    public final int mode;
    /**
     * Declared as Object and cast to RatioCropActivity in every branch of onClick. The activity's
     * imageView, textView and compressEnabled fields are read and written here, so they are state
     * shared between the activity and every listener pointing at it.
     */
    public final Object target;

    /**
     * The clicked view argument is never read. The action depends only on mode and target, so
     * every view sharing one instance triggers the same action.
     */
    @Override
    public final void onClick(View view) {
        // Each case casts target to RatioCropActivity, so a target of another type makes any click
        // with a mode from 0 to 11 throw ClassCastException. The cases end in return rather than
        // break, and the shapes differ: most set a ratio, mode 3 finishes, mode 4 toggles, and
        // mode 5 rotates.
        switch (this.mode) {
            // Mode 0 selects the 3:4 ratio. Steps run in a fixed order: reset the old highlight,
            // set the ratio, colour the new pair, then record the new pair in the activity.
            case 0:
                RatioCropActivity ratioCropActivity = (RatioCropActivity) this.target;
                // With compressEnabled false the whole 3:4 action is skipped. Ratio buttons
                // therefore have no effect until mode 4 sets the flag back to true.
                if (ratioCropActivity.compressEnabled) {
                    // The previous highlight is reset to colorCropIcon first, while imageView and
                    // textView still point at the old pair. Doing this after the reassignment
                    // below would leave the old button coloured as selected. Below API level 23 no
                    // colours change at all, although the fields are still reassigned.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView = ratioCropActivity.imageView;
                        // Both stored fields are null-checked, so this step runs without error
                        // when no pair has been recorded in them.
                        if (imageView != null) {
                            imageView.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView = ((RatioCropActivity) this.target).textView;
                        if (textView != null) {
                            textView.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    // The ratio is the quotient of the two terms, and it is guarded so that a zero
                    // term leaves it at 0. Here both terms are non-zero, so f becomes 3 / 4 =
                    // 0.75.
                    float f = 0.0f;
                    if (!(3.0f == 0.0f)) {
                        if (!(4.0f == 0.0f)) {
                            f = 3.0f / 4.0f;
                        }
                    }
                    // The CropPhotoView is looked up by id on every click. Its cropImageView
                    // receives the new ratio, followed by setImageToWrapCropBounds(true), the same
                    // pair of calls in the same order as every other ratio branch.
                    CropPhotoView cpvPhoto = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto.cropImageView.setTargetAspectRatio(f);
                    cpvPhoto.cropImageView.setImageToWrapCropBounds(true);
                    // The new pair is coloured collageFooterSelected in a separate block after the
                    // reset. If the new pair is the same views as the old one, they end up in the
                    // selected colour rather than the reset colour.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop3x4 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop3x4);
                        // checkExpressionValueIsNotNull throws IllegalStateException naming
                        // ivCrop3x4 if the lookup gave null, before any tint is applied to it.
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop3x4, "ivCrop3x4");
                        ivCrop3x4.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop3x4 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop3x4);
                        tvCrop3x4.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop3x4);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop3x4);
                    // The two assignments above record ivCrop3x4 and tvCrop3x4 as the selected
                    // pair. The reset step of the next selection recolours them.
                    return;
                }
                // Reached when compressEnabled is false. No view, ratio or field is changed.
                return;
            // Mode 1 repeats the mode 0 steps in the same order, with a 4:3 ratio and the
            // ivCrop4x3 and tvCrop4x3 pair. It is likewise skipped while compressEnabled is false.
            case 1:
                RatioCropActivity ratioCropActivity2 = (RatioCropActivity) this.target;
                if (ratioCropActivity2.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView2 = ratioCropActivity2.imageView;
                        if (imageView2 != null) {
                            imageView2.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView2 = ((RatioCropActivity) this.target).textView;
                        if (textView2 != null) {
                            textView2.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f2 = 0.0f;
                    // 4 / 3 gives about 1.333, the inverse of mode 0's 0.75.
                    if (!(4.0f == 0.0f)) {
                        if (!(3.0f == 0.0f)) {
                            f2 = 4.0f / 3.0f;
                        }
                    }
                    CropPhotoView cpvPhoto2 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto2.cropImageView.setTargetAspectRatio(f2);
                    cpvPhoto2.cropImageView.setImageToWrapCropBounds(true);
                    // Highlights ivCrop4x3 and tvCrop4x3 after the reset above, then records them
                    // as the pair for the next reset.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop4x3 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop4x3);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop4x3, "ivCrop4x3");
                        ivCrop4x3.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop4x3 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop4x3);
                        tvCrop4x3.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop4x3);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop4x3);
                    return;
                }
                return;
            // Mode 2 follows the same steps for 2:3, highlighting and recording ivCrop2x3 and
            // tvCrop2x3, and does nothing while compressEnabled is false.
            case 2:
                RatioCropActivity ratioCropActivity3 = (RatioCropActivity) this.target;
                if (ratioCropActivity3.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView3 = ratioCropActivity3.imageView;
                        if (imageView3 != null) {
                            imageView3.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView3 = ((RatioCropActivity) this.target).textView;
                        if (textView3 != null) {
                            textView3.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f3 = 0.0f;
                    // Both terms are non-zero, so f3 becomes 2 / 3, about 0.667.
                    if (!(2.0f == 0.0f)) {
                        if (!(3.0f == 0.0f)) {
                            f3 = 2.0f / 3.0f;
                        }
                    }
                    CropPhotoView cpvPhoto3 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto3.cropImageView.setTargetAspectRatio(f3);
                    cpvPhoto3.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop2x3 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop2x3);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop2x3, "ivCrop2x3");
                        ivCrop2x3.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop2x3 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop2x3);
                        tvCrop2x3.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop2x3);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop2x3);
                    return;
                }
                return;
            // Closes the activity whatever compressEnabled holds. No highlight, ratio or flag is
            // touched first.
            case 3:
                ((RatioCropActivity) this.target).finish();
                return;
            // Mode 4 toggles compressEnabled, and it is the only mode that calls loadCrop and
            // changes the overlay's visibility. Both branches call loadCrop before touching the
            // overlay. The first branch handles a true flag and the second handles a false one.
            case 4:
                RatioCropActivity ratioCropActivity4 = (RatioCropActivity) this.target;
                // Flag true: the screen switches to the no-crop state by hiding the overlay,
                // clearing the flag and highlighting ivCropNo and tvCropNo. No aspect ratio is set
                // on this path.
                if (ratioCropActivity4.compressEnabled) {
                    // loadCrop is reached through the activity's static _access$loadCrop, with the
                    // activity itself passed as the argument.
                    RatioCropActivity._access$loadCrop(ratioCropActivity4);
                    CropPhotoView cpvPhoto4 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    Intrinsics.checkExpressionValueIsNotNull(cpvPhoto4, "cpvPhoto");
                    // The overlay is taken from the CropPhotoView and checked non-null before
                    // setVisibility. GONE removes it from layout as well as hiding it.
                    View overlayView = cpvPhoto4.getOverlayView();
                    Intrinsics.checkExpressionValueIsNotNull(overlayView, "cpvPhoto.overlayView");
                    overlayView.setVisibility(View.GONE);
                    RatioCropActivity ratioCropActivity5 = (RatioCropActivity) this.target;
                    // The flag is cleared before the highlight swap. From here on, modes 0 to 2
                    // and 5 to 11 do nothing until this mode runs again.
                    ratioCropActivity5.compressEnabled = false;
                    // Same reset as in the ratio modes. imageView and textView still hold the pair
                    // recorded by the last selection, so that pair is returned to colorCropIcon.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView4 = ratioCropActivity5.imageView;
                        if (imageView4 != null) {
                            imageView4.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView4 = ((RatioCropActivity) this.target).textView;
                        if (textView4 != null) {
                            textView4.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    // Colours ivCropNo and tvCropNo as selected, then the lines below record them
                    // as the current pair.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCropNo = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCropNo);
                        Intrinsics.checkExpressionValueIsNotNull(ivCropNo, "ivCropNo");
                        ivCropNo.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCropNo = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCropNo);
                        tvCropNo.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCropNo);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCropNo);
                    return;
                }
                // Flag false: the screen leaves the no-crop state. loadCrop runs again, the
                // overlay is made visible, the ratio is set for Original, and the flag is set true
                // at the end.
                RatioCropActivity._access$loadCrop(ratioCropActivity4);
                CropPhotoView cpvPhoto5 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                Intrinsics.checkExpressionValueIsNotNull(cpvPhoto5, "cpvPhoto");
                View overlayView2 = cpvPhoto5.getOverlayView();
                Intrinsics.checkExpressionValueIsNotNull(overlayView2, "cpvPhoto.overlayView");
                // VISIBLE undoes the GONE set by the other branch of this mode.
                overlayView2.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 23) {
                    ImageView imageView5 = ((RatioCropActivity) this.target).imageView;
                    if (imageView5 != null) {
                        imageView5.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                    }
                    TextView textView5 = ((RatioCropActivity) this.target).textView;
                    if (textView5 != null) {
                        textView5.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                    }
                }
                // Both terms are 0, so the guards fail and f4 stays 0.0f. That 0 is the value
                // passed as the target ratio for the Original button, here and in mode 6.
                float f4 = 0.0f;
                if (!(0.0f == 0.0f)) {
                    if (!(0.0f == 0.0f)) {
                        f4 = 0.0f / 0.0f;
                    }
                }
                CropPhotoView cpvPhoto6 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                cpvPhoto6.cropImageView.setTargetAspectRatio(f4);
                cpvPhoto6.cropImageView.setImageToWrapCropBounds(true);
                if (Build.VERSION.SDK_INT >= 23) {
                    ImageView ivCropOriginal = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCropOriginal);
                    Intrinsics.checkExpressionValueIsNotNull(ivCropOriginal, "ivCropOriginal");
                    ivCropOriginal.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                    // Here the label is fetched and null-checked rather than asserted, so a
                    // missing tvCropOriginal skips only the text colour.
                    TextView textView6 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCropOriginal);
                    if (textView6 != null) {
                        textView6.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                }
                ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCropOriginal);
                ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCropOriginal);
                ((RatioCropActivity) this.target).compressEnabled = true;
                // compressEnabled becomes true only after the Original pair is recorded. That
                // re-enables modes 0 to 2 and 5 to 11, and the next mode 4 click takes the no-crop
                // branch.
                return;
            // Mode 5 rotates the image without changing the ratio, the highlight or the flag. It
            // does nothing while compressEnabled is false.
            case 5:
                RatioCropActivity ratioCropActivity12 = (RatioCropActivity) this.target;
                // The rotation pivot is read from cropRect at click time, so it follows whatever
                // crop frame the last ratio selection produced.
                if (ratioCropActivity12.compressEnabled) {
                    GestureCropImageView cropImageView = ((CropPhotoView) ratioCropActivity12._$_findCachedViewById(R.id.cpvPhoto)).cropImageView;
                    // Rotate by 90 degrees around the centre of the crop frame
                    cropImageView.postRotate(90.0f, cropImageView.cropRect.centerX(), cropImageView.cropRect.centerY());
                }
                return;
            // Mode 6 selects Original like the second branch of mode 4, but only while
            // compressEnabled is true. It does not call loadCrop, change the overlay, or change
            // the flag.
            case 6:
                RatioCropActivity ratioCropActivity6 = (RatioCropActivity) this.target;
                // When the flag is false, this mode returns without any change. Original is then
                // reachable only through mode 4.
                if (ratioCropActivity6.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView6 = ratioCropActivity6.imageView;
                        if (imageView6 != null) {
                            imageView6.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView7 = ((RatioCropActivity) this.target).textView;
                        if (textView7 != null) {
                            textView7.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    // As in mode 4, both terms are 0, so f5 stays 0.0f and 0 is passed as the
                    // target ratio.
                    float f5 = 0.0f;
                    if (!(0.0f == 0.0f)) {
                        if (!(0.0f == 0.0f)) {
                            f5 = 0.0f / 0.0f;
                        }
                    }
                    CropPhotoView cpvPhoto7 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto7.cropImageView.setTargetAspectRatio(f5);
                    cpvPhoto7.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCropOriginal2 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCropOriginal);
                        Intrinsics.checkExpressionValueIsNotNull(ivCropOriginal2, "ivCropOriginal");
                        ivCropOriginal2.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView textView8 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCropOriginal);
                        if (textView8 != null) {
                            textView8.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                        }
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCropOriginal);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCropOriginal);
                    return;
                }
                return;
            // Mode 7 selects the square ratio and the ivCrop1x1 and tvCrop1x1 pair, with the same
            // reset, set, highlight and record order and the same compressEnabled gate.
            case 7:
                RatioCropActivity ratioCropActivity7 = (RatioCropActivity) this.target;
                if (ratioCropActivity7.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView7 = ratioCropActivity7.imageView;
                        if (imageView7 != null) {
                            imageView7.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView9 = ((RatioCropActivity) this.target).textView;
                        if (textView9 != null) {
                            textView9.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f6 = 0.0f;
                    // 1 / 1 gives 1.0.
                    if (!(1.0f == 0.0f)) {
                        if (!(1.0f == 0.0f)) {
                            f6 = 1.0f / 1.0f;
                        }
                    }
                    CropPhotoView cpvPhoto8 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto8.cropImageView.setTargetAspectRatio(f6);
                    cpvPhoto8.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop1x1 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop1x1);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop1x1, "ivCrop1x1");
                        ivCrop1x1.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop1x1 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop1x1);
                        tvCrop1x1.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop1x1);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop1x1);
                    return;
                }
                return;
            // Mode 8 applies 4:5 and moves the highlight to ivCrop4x5 and tvCrop4x5, skipped while
            // compressEnabled is false.
            case 8:
                RatioCropActivity ratioCropActivity8 = (RatioCropActivity) this.target;
                if (ratioCropActivity8.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView8 = ratioCropActivity8.imageView;
                        if (imageView8 != null) {
                            imageView8.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView10 = ((RatioCropActivity) this.target).textView;
                        if (textView10 != null) {
                            textView10.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f7 = 0.0f;
                    // 4 / 5 gives 0.8.
                    if (!(4.0f == 0.0f)) {
                        if (!(5.0f == 0.0f)) {
                            f7 = 4.0f / 5.0f;
                        }
                    }
                    CropPhotoView cpvPhoto9 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto9.cropImageView.setTargetAspectRatio(f7);
                    cpvPhoto9.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop4x5 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop4x5);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop4x5, "ivCrop4x5");
                        ivCrop4x5.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop4x5 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop4x5);
                        tvCrop4x5.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop4x5);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop4x5);
                    return;
                }
                return;
            // Mode 9 applies 2:1 and moves the highlight to ivCrop2x1 and tvCrop2x1, skipped while
            // compressEnabled is false.
            case 9:
                RatioCropActivity ratioCropActivity9 = (RatioCropActivity) this.target;
                if (ratioCropActivity9.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView9 = ratioCropActivity9.imageView;
                        if (imageView9 != null) {
                            imageView9.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView11 = ((RatioCropActivity) this.target).textView;
                        if (textView11 != null) {
                            textView11.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f8 = 0.0f;
                    // 2 / 1 gives 2.0, the largest ratio among these modes.
                    if (!(2.0f == 0.0f)) {
                        if (!(1.0f == 0.0f)) {
                            f8 = 2.0f / 1.0f;
                        }
                    }
                    CropPhotoView cpvPhoto10 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto10.cropImageView.setTargetAspectRatio(f8);
                    cpvPhoto10.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop2x1 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop2x1);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop2x1, "ivCrop2x1");
                        ivCrop2x1.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop2x1 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop2x1);
                        tvCrop2x1.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop2x1);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop2x1);
                    return;
                }
                return;
            // Mode 10 applies 9:16 and moves the highlight to ivCrop9x16 and tvCrop9x16, skipped
            // while compressEnabled is false.
            case 10:
                RatioCropActivity ratioCropActivity10 = (RatioCropActivity) this.target;
                if (ratioCropActivity10.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView10 = ratioCropActivity10.imageView;
                        if (imageView10 != null) {
                            imageView10.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView12 = ((RatioCropActivity) this.target).textView;
                        if (textView12 != null) {
                            textView12.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f9 = 0.0f;
                    // 9 / 16 gives 0.5625, the smallest non-zero ratio set here.
                    if (!(9.0f == 0.0f)) {
                        if (!(16.0f == 0.0f)) {
                            f9 = 9.0f / 16.0f;
                        }
                    }
                    CropPhotoView cpvPhoto11 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto11.cropImageView.setTargetAspectRatio(f9);
                    cpvPhoto11.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop9x16 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop9x16);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop9x16, "ivCrop9x16");
                        ivCrop9x16.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop9x16 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop9x16);
                        tvCrop9x16.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop9x16);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop9x16);
                    return;
                }
                return;
            // Mode 11 applies 16:9 and moves the highlight to ivCrop16x9 and tvCrop16x9, skipped
            // while compressEnabled is false.
            case 11:
                RatioCropActivity ratioCropActivity11 = (RatioCropActivity) this.target;
                if (ratioCropActivity11.compressEnabled) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView imageView11 = ratioCropActivity11.imageView;
                        if (imageView11 != null) {
                            imageView11.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                        }
                        TextView textView13 = ((RatioCropActivity) this.target).textView;
                        if (textView13 != null) {
                            textView13.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                        }
                    }
                    float f10 = 0.0f;
                    // 16 / 9 gives about 1.778, the inverse of mode 10's 0.5625.
                    if (!(16.0f == 0.0f)) {
                        if (!(9.0f == 0.0f)) {
                            f10 = 16.0f / 9.0f;
                        }
                    }
                    CropPhotoView cpvPhoto12 = (CropPhotoView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.cpvPhoto);
                    cpvPhoto12.cropImageView.setTargetAspectRatio(f10);
                    cpvPhoto12.cropImageView.setImageToWrapCropBounds(true);
                    if (Build.VERSION.SDK_INT >= 23) {
                        ImageView ivCrop16x9 = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop16x9);
                        Intrinsics.checkExpressionValueIsNotNull(ivCrop16x9, "ivCrop16x9");
                        ivCrop16x9.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                        TextView tvCrop16x9 = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop16x9);
                        tvCrop16x9.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
                    }
                    ((RatioCropActivity) this.target).imageView = (ImageView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.ivCrop16x9);
                    ((RatioCropActivity) this.target).textView = (TextView) ((RatioCropActivity) this.target)._$_findCachedViewById(R.id.tvCrop16x9);
                    return;
                }
                return;
            // throw null throws NullPointerException, so a mode outside 0 to 11 fails on its first
            // click rather than at construction.
            default:
                throw null;
        }
    }

    /**
     * Stores mode and target as given, with no checks. A bad mode or a target of the wrong type
     * only fails when onClick runs.
     */
    public RatioCropClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
