/*
 * Re-renders the mirror view's flare at a new opacity when the user releases the flare alpha seek
 * bar. It reads the slider value, the selected flare index from the footerMirrorFlare layout and
 * the activity's flare bitmap. It then runs a FlareTask with these values, and its result is
 * passed to a FlareIndexConsumer for that index.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.flare.FlareScrollLayout;
import com.syneno.photocollage.module.mirror.MirrorView;

import app.mirror.render.FlareIndexConsumer;
import app.mirror.render.FlareTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class FlareAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final MirrorPhotoActivity activity;

    public FlareAlphaListener(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is read from the sbFlareAlpha view through the activity, not from the
        // callback's seekBar argument.
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.activity._$_findCachedViewById(R.id.sbFlareAlpha);
        // Maps the 0 to 100 slider onto 0 to 255 using integer division, so 40 gives 102, 33 gives
        // 84 and 100 gives 255.
        int progress = (appCompatSeekBar.getProgress() * 255) / 100;
        FlareScrollLayout flareScrollLayout = (FlareScrollLayout) this.activity._$_findCachedViewById(R.id.footerMirrorFlare);
        // The flare index is captured when the drag ends and passed to the consumer together with
        // the render.
        int currentIndex = flareScrollLayout.getCurrentIndex();
        Bitmap flareBitmap = this.activity.flareBitmap;
        if (flareBitmap != null) {
            MirrorView mirrorView = this.activity.mirrorView;
            if (mirrorView != null) {
                // Rendering runs on Schedulers.io() and the result is delivered on the main thread.
                // It is skipped if the flare bitmap or mirror view is null.
                new ObservableCreate<>(new FlareTask(mirrorView, flareBitmap, progress)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlareIndexConsumer(mirrorView, currentIndex));
            }
        }
    }

    /**
     * Does nothing, so dragging causes no renders; only releasing the seek bar starts one.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
