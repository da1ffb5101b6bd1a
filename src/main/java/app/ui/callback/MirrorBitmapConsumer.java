/*
 * Receives the prepared source bitmap for the mirror screen and hides the loading indicator. When
 * the bitmap exists, it builds a MirrorView sized to the activity's canvas, adds it to the mirror
 * container and slides the footer into view. It then registers a MirrorListener, which keeps a
 * back reference to this consumer to reach the activity.
 */
package app.ui.callback;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class MirrorBitmapConsumer<T> implements Consumer {
    public final MirrorPhotoActivity activity;

    public MirrorBitmapConsumer(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }

    @Override
    public final void accept(Object t) {
        Bitmap bitmap = (Bitmap) t;
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbMirror);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbMirror");
        progressBar.setVisibility(View.GONE);
        // A null bitmap leaves the screen with only the spinner hidden: no mirror view, no footer
        // animation and no listener.
        if (bitmap != null) {
            this.activity.mirrorView = new MirrorView(this.activity, this.activity.canvasWidth, this.activity.canvasHeight, bitmap);
            ((RelativeLayout) this.activity._$_findCachedViewById(R.id.rlMirrorContainer)).addView(this.activity.mirrorView);
            float dpToPx = (float) ImageUtils.dpToPx(70);
            float f = 0.0f;
            // The footer starts 70 dp below its resting place and animates translationY to 0 over
            // 500 ms. It is made visible right after the animation starts, so it first appears
            // already offset.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat((LinearLayout) this.activity._$_findCachedViewById(R.id.llFooter), "translationY", new float[]{dpToPx, f});
            Intrinsics.checkExpressionValueIsNotNull(ofFloat, "animator");
            ofFloat.setDuration(500);
            ofFloat.start();
            LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.llFooter);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llFooter");
            linearLayout.setVisibility(View.VISIBLE);
            // The listener is attached only after mirrorView has been assigned, because
            // MirrorListener reads the view back through the activity.
            MirrorView mirrorView = this.activity.mirrorView;
            if (mirrorView != null) {
                mirrorView.setOnMirrorViewListener(new MirrorListener(this));
            }
        }
    }
}
