/*
 * Handles the share button on the mixer screen. It snapshots the mixer area, saves the snapshot as
 * a public JPEG on the io scheduler, and back on the main thread opens SharePhotoActivity with the
 * saved location. The loading bar is shown at the start and hidden again on both the success path
 * and the failure path.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.image.core.analysis.MediaSaver;
import app.image.core.analysis.ImageUtils;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.PhotoMixerActivity;
import com.syneno.photocollage.activity.SharePhotoActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class MixerShareClick implements View.OnClickListener {
    public final PhotoMixerActivity activity;

    @Override
    public final void onClick(View v) {
        ProgressBar loadingBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbMixerLoading);
        loadingBar.setVisibility(View.VISIBLE);
        RelativeLayout areaLayout = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlMixerArea);
        // The drawing cache is switched off and on again so that buildDrawingCache produces a
        // fresh image of the current state instead of reusing an older one.
        areaLayout.setDrawingCacheEnabled(false);
        areaLayout.setDrawingCacheEnabled(true);
        areaLayout.buildDrawingCache();
        Bitmap cache = areaLayout.getDrawingCache();
        // The cache is copied so later cache rebuilds cannot change what gets saved. When the view
        // produced no cache, null is passed on to the saver as is.
        final Bitmap snapshot = cache != null ? cache.copy(cache.getConfig(), false) : null;
        ObservableOnSubscribe<String> saveSource = new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> emitter) {
                String savePath = MediaSaver.saveJpgInPublic(snapshot);
                if (!TextUtils.isEmpty(savePath)) {
                    emitter.onNext(savePath);
                } else {
                    MixerShareClick.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ProgressBar loadingBar = (ProgressBar) MixerShareClick.this.activity._$_findCachedViewById(R.id.pbMixerLoading);
                            loadingBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        };
        Observable.create(saveSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savePath) {
                        ProgressBar loadingBar = (ProgressBar) MixerShareClick.this.activity._$_findCachedViewById(R.id.pbMixerLoading);
                        loadingBar.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(savePath)) {
                            ImageUtils.show(R.string.loadingFailTry);
                        } else if (Build.VERSION.SDK_INT < 29) {
                            Activity activity = MixerShareClick.this.activity;
                            Intent intent = new Intent(activity, SharePhotoActivity.class);
                            intent.putExtra("extra_photo_path", savePath);
                            intent.putExtra("EXTRA_SHOW_EDIT", true);
                            activity.startActivity(intent);
                            ImageUtils.scanFile(savePath);
                        } else {
                            Activity activity = MixerShareClick.this.activity;
                            Intent intent = new Intent(activity, SharePhotoActivity.class);
                            intent.putExtra("extra_photo_path", savePath);
                            intent.putExtra("extra_photo_is_uri", true);
                            intent.putExtra("EXTRA_SHOW_EDIT", true);
                            activity.startActivity(intent);
                        }
                    }
                });
    }

    public MixerShareClick(PhotoMixerActivity activity) {
        this.activity = activity;
    }
}
