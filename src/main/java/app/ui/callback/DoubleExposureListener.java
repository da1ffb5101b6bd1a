/*
 * Handles the editor's double-exposure panel: it opens the gallery to pick the overlay photo,
 * updates the DoubleExposureView's blend mode and paint alpha and redraws it, and leaves the mode
 * on cancel. Apply renders the composite with ExposureBitmapSubscriber on the io scheduler and
 * passes the resulting Uri to ImageUriConsumer on the main thread. With no overlay bitmap, apply
 * just leaves the mode.
 */
package app.ui.callback;

import android.graphics.Paint;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.activity.GallerySelectActivity;
import com.syneno.photocollage.module.editor.DoubleExposureLayout;
import com.syneno.photocollage.module.editor.DoubleExposureView;

import app.editor.bridge.BlendModes;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class DoubleExposureListener implements DoubleExposureLayout.DoubleExposureListener {
    public final EditImageActivity activity;

    public DoubleExposureListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectPhotoClick() {
        EditImageActivity activity = this.activity;
        GallerySelectActivity.start(activity, 1008, activity.exposurePhotoRequestCode);
    }

    @Override
    public void onChangeExposure(int mode) {
        DoubleExposureView devExposure = (DoubleExposureView) this.activity._$_findCachedViewById(R.id.devExposure);
        // mode indexes BlendModes.blendModes directly, so it must lie within that array's bounds.
        devExposure.xfermode = BlendModes.blendModes[mode];
        devExposure.invalidate();
    }

    @Override
    public void onChangeOpacity(int opacity) {
        DoubleExposureView devExposure = (DoubleExposureView) this.activity._$_findCachedViewById(R.id.devExposure);
        Paint paint = devExposure.paint;
        if (paint != null) {
            // Maps 0..100 to an alpha of 85..225
            int alpha = opacity * 140 / 100 + 85;
            paint.setAlpha(alpha);
            devExposure.invalidate();
        }
    }

    @Override
    public void onCancel() {
        this.activity.setDoubleExposureMode(false);
    }

    @Override
    public void onApply() {
        EditImageActivity activity = this.activity;
        DoubleExposureView devExposure = (DoubleExposureView) activity._$_findCachedViewById(R.id.devExposure);
        // Without a source bitmap there is nothing to blend, so the mode closes without rendering
        // or saving.
        if (devExposure.srcBitmap == null) {
            activity.setDoubleExposureMode(false);
        } else {
            ExposureBitmapSubscriber<?> subscriber = new ExposureBitmapSubscriber<>(activity);
            new ObservableCreate<>(subscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageUriConsumer(activity));
        }
    }
}
