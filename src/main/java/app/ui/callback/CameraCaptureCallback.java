/*
 * Receives the result of a CameraX capture to a file and, on success, starts a background save of
 * that file. onImageSaved checks that the file exists and posts a CameraProgressRunnable to the UI
 * thread. It then runs an ImageSaveSubscriber on the io scheduler and delivers its result to a
 * CameraSaveResultConsumer on the main thread. The activity's captureMode picks one index, 0 or 1,
 * which is passed alike to all three helpers.
 */
package app.ui.callback;

import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.syneno.photocollage.activity.CameraActivity;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import unnamed.CameraProgressRunnable;
import unnamed.CameraSaveResultConsumer;
import unnamed.ImageSaveSubscriber;
import io.reactivex.schedulers.Schedulers;

public final class CameraCaptureCallback implements ImageCapture.OnImageSavedCallback {
    public final CameraActivity activity;
    public final File file;

    public CameraCaptureCallback(CameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onError(ImageCaptureException exception) {
        // Failures are only logged; no progress runnable is posted and no save is started.
        Log.e("Camera Activity", "Camera Activity capture error " + exception.getMessage());
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        Log.d("Camera Activity", "Camera Activity capture saved");
        // If the capture left no file, nothing happens beyond the log line.
        if (this.file.exists()) {
            CameraActivity activity = this.activity;
            File tempPhotFile = this.file;
            String absolutePath = tempPhotFile.getAbsolutePath();
            // captureMode 0 selects index 0 for the runnable, subscriber and consumer; every other
            // mode value falls to the branch that uses index 1.
            if (activity.captureMode == 0 && tempPhotFile.exists()) {
                activity.runOnUiThread(new CameraProgressRunnable(0, activity));
                ImageSaveSubscriber saveSubscriber = new ImageSaveSubscriber<>(0, absolutePath, tempPhotFile);
                new ObservableCreate<>(saveSubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CameraSaveResultConsumer(0, activity));
            } else {
                activity.runOnUiThread(new CameraProgressRunnable(1, activity));
                ImageSaveSubscriber saveSubscriber = new ImageSaveSubscriber<>(1, absolutePath, tempPhotFile);
                new ObservableCreate<>(saveSubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CameraSaveResultConsumer(1, activity));
            }
        }
    }
}
