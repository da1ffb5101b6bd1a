/*
 * Builds the collage screen once the photo bitmaps are decoded. It hides the spinner, creates a
 * CollageView from the activity's mode, style and swap setting, stores it in the activity's
 * collageView field, attaches it with a listener, and picks an initial photo. The footer is then
 * revealed with a slide-up animation. The input bitmaps are recycled at the end, and finishLoading
 * is called last.
 */
package app.ui.callback;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import app.image.core.analysis.ImageUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CollageBitmapsConsumer<T> implements Consumer<Bitmap[]> {
    public final CollagePhotoActivity activity;

    @Override
    public void accept(Bitmap[] bitmaps) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbCollage);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbCollage");
        progressBar.setVisibility(View.GONE);
        CollagePhotoActivity collagePhotoActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(bitmaps, "it");
        // An empty array only hides the spinner: no view is built and finishLoading is not called.
        if (bitmaps.length != 0) {
            collagePhotoActivity.collageView = new CollageView(collagePhotoActivity, collagePhotoActivity.collageMode, collagePhotoActivity.collageStyle, bitmaps, collagePhotoActivity.hideShapeSwap);
            collagePhotoActivity.collageView.setCollageViewListener(new CollagePhotoListener(collagePhotoActivity));
            ((RelativeLayout) collagePhotoActivity._$_findCachedViewById(R.id.rlCollageContainer)).addView(collagePhotoActivity.collageView);
            // With a single photo, selectFirstPhoto runs; if swapping is not hidden,
            // selectPhoto(0, false) also runs further down.
            if (collagePhotoActivity.photos.size() == 1) {
                collagePhotoActivity.selectFirstPhoto();
            }
            if (collagePhotoActivity.hideShapeSwap) {
                Button button = (Button) collagePhotoActivity._$_findCachedViewById(R.id.btnShapeSwap);
                Intrinsics.checkExpressionValueIsNotNull(button, "btnShapeSwap");
                button.setVisibility(View.GONE);
            }
            // The footer starts 70 dp below its resting place and slides up to 0 over 500 ms; it
            // is made visible only after the animation starts.
            float dpToPx = (float) ImageUtils.dpToPx(70);
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat((LinearLayout) collagePhotoActivity._$_findCachedViewById(R.id.llFooter), "translationY", new float[]{dpToPx, 0.0f});
            Intrinsics.checkExpressionValueIsNotNull(ofFloat, "animator");
            ofFloat.setDuration(500);
            ofFloat.start();
            LinearLayout linearLayout = (LinearLayout) collagePhotoActivity._$_findCachedViewById(R.id.llFooter);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llFooter");
            linearLayout.setVisibility(View.VISIBLE);
            if (!collagePhotoActivity.hideShapeSwap) {
                collagePhotoActivity.selectPhoto(0, false);
            }
            // Every non-null input bitmap is recycled once the view and footer are set up, so
            // callers must not reuse the array afterwards.
            int count = bitmaps.length;
            for (int i = 0; i < count; i++) {
                Bitmap bitmap = bitmaps[i];
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            collagePhotoActivity.finishLoading();
        }
    }

    public CollageBitmapsConsumer(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }
}
