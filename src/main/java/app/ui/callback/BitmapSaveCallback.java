/*
 * Writes a rendered bitmap to a new temporary JPEG file and reports the outcome to an Rx emitter.
 * On success the file's Uri goes to onNext; on failure the exception goes to onError.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;

import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import cn.ezandroid.ezfilter.core.output.BitmapOutput;
import io.reactivex.ObservableEmitter;

public final class BitmapSaveCallback implements BitmapOutput.BitmapOutputCallback {

    public final ObservableEmitter emitter;

    public BitmapSaveCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void bitmapOutput(final Bitmap bitmap) {
        String tempPath = StoragePaths.getNewTempPicturePath();
        try {
            FileOutputStream outputStream = new FileOutputStream(tempPath);
            // 100 is the highest JPEG quality. The stream is flushed and closed before the Uri is
            // built, so readers see the complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // A write failure is logged and reported to the emitter instead of a Uri.
            e.printStackTrace();
            emitter.onError(e);
            return;
        }

        // Reached only after a successful write, because the failure path returns early.
        Uri filterSavedUri = ImageUtils.PathToUri(tempPath);
        emitter.onNext(filterSavedUri);
    }
}
