/*
 * Shows a freshly loaded bitmap in the editor's GPU filter view with filtering reset. It hides the
 * editor spinner, destroys the current filter and sets a plain GPUImageFilter in its place, and
 * loads the bitmap. It then clears isFilterNeedVip and hides its icon.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.gpuimage.GPUImageView;

import app.model.IconData;

import io.reactivex.functions.Consumer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * accept changes views directly, so it must run on the main thread.
 */
public final class EditFilterImageConsumer<T> implements Consumer<Bitmap> {
    public final EditImageActivity activity;
    public final IconData source;

    public EditFilterImageConsumer(EditImageActivity editImageActivity, IconData iconData) {
        this.activity = editImageActivity;
        this.source = iconData;
    }

    @Override
    public void accept(Bitmap bitmap) {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbEditor);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbEditor");
        progressBar.setVisibility(View.GONE);
        GPUImageView gPUImageView = (GPUImageView) this.activity._$_findCachedViewById(R.id.givFilter);
        Intrinsics.checkExpressionValueIsNotNull(gPUImageView, "givFilter");
        // The current filter is destroyed before a plain GPUImageFilter replaces it.
        if (gPUImageView.getFilter() != null) {
            gPUImageView = (GPUImageView) this.activity._$_findCachedViewById(R.id.givFilter);
            Intrinsics.checkExpressionValueIsNotNull(gPUImageView, "givFilter");
            gPUImageView.getFilter().destroy();
        }
        gPUImageView = (GPUImageView) this.activity._$_findCachedViewById(R.id.givFilter);
        Intrinsics.checkExpressionValueIsNotNull(gPUImageView, "givFilter");
        gPUImageView.setFilter(new GPUImageFilter());
        // A null bitmap still resets the filter and the flag, but the view keeps whatever image it
        // already had.
        if (bitmap != null) {
            ((GPUImageView) this.activity._$_findCachedViewById(R.id.givFilter)).setImage(bitmap, true);
            ((GPUImageView) this.activity._$_findCachedViewById(R.id.givFilter)).setNotOrigin(true);
        }
        // The plain filter replaces any filter that was chosen, so the flag and the
        // ivAppFilterNeedVip icon are reset to match.
        this.activity.isFilterNeedVip = false;
        ImageView imageView = (ImageView) this.activity._$_findCachedViewById(R.id.ivAppFilterNeedVip);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "ivAppFilterNeedVip");
        imageView.setVisibility(View.GONE);
    }
}
