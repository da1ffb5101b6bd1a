/*
 * Finishes setting up the ratio crop screen once its crop is loaded. It resets the colors of the
 * previously selected ratio icon and label, then applies an aspect ratio with an empty title and
 * zero x and y values. It also highlights the original option, records that option as the current
 * selection and hides the progress bar.
 */
package app.ui.callback;

import common.helper.DrawHelper;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ResUtil;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.RatioCropActivity;
import com.syneno.photocollage.widget.CropPhotoView;

import kotlin.jvm.internal.Intrinsics;
import com.yalantis.ucrop.model.AspectRatio;

public final class RatioCropRunnable implements Runnable {
    public final RatioCropActivity activity;

    public RatioCropRunnable(RatioCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RatioCropActivity._access$loadCrop(activity);
        // The previously selected icon and label, when present, go back to the plain crop icon
        // color. On API levels below 23 (M), this reset is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImageView imageView = activity.imageView;
            if (imageView != null) {
                DrawHelper.setIconColor(R.color.colorCropIcon, imageView);
            }
            TextView textView = activity.textView;
            if (textView != null) {
                textView.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
            }
        }
        AspectRatio cropRatio = new AspectRatio("", 0.0f, 0.0f);
        ((CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto)).changeCropRatio(cropRatio);
        // On API 23 and above, the original option's icon tint and label take the selected footer
        // color, marking it as the active choice.
        if (Build.VERSION.SDK_INT >= 23) {
            ImageView ivCropOriginal = (ImageView) activity._$_findCachedViewById(R.id.ivCropOriginal);
            Intrinsics.checkExpressionValueIsNotNull(ivCropOriginal, "ivCropOriginal");
            ColorStateList valueOf = ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected));
            ivCropOriginal.setImageTintList(valueOf);
            TextView textView2 = (TextView) activity._$_findCachedViewById(R.id.tvCropOriginal);
            if (textView2 != null) {
                textView2.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
        }
        // The original option's views become the activity's current selection, so later color
        // resets, like the one at the top of this method, apply to them.
        activity.imageView = (ImageView) activity._$_findCachedViewById(R.id.ivCropOriginal);
        activity.textView = (TextView) activity._$_findCachedViewById(R.id.tvCropOriginal);
        ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.pbRatioCrop);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbRatioCrop");
        // The progress bar is hidden only after the crop is loaded and the selection colors are
        // set.
        progressBar.setVisibility(View.GONE);
    }
}
