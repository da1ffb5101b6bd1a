/*
 * Writes a bitmap as a PNG when subscribed and emits one SaveResult describing the outcome. Below
 * API 29 it writes to a file path from StoragePaths; otherwise it saves into the public media
 * store through MediaSaver. SaveResultConsumer then turns the result into SaveCallback calls.
 */
package app.frame.select;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.syneno.photocollage.module.frame.FrameEditView;

import app.image.core.analysis.MediaSaver;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SavePngSubscriber implements ObservableOnSubscribe<SaveResult> {

    public final Bitmap bitmap;

    public SavePngSubscriber(FrameEditView editView, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<SaveResult> emitter) throws Exception {
        SaveResult result = new SaveResult();
        String path;
        try {
            // 29 is Android Q, which matches the BelowQ and AboveQ split of the helpers called
            // here.
            if (android.os.Build.VERSION.SDK_INT < 29) {
                path = StoragePaths.getSaveGalleryPngPathBelowQ();
                OutputStream stream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
            } else {
                path = MediaSaver.savePngInPublicAboveQ(bitmap);
                // An empty path from MediaSaver becomes an IOException, so it takes the same 502
                // route as a write error.
                if (TextUtils.isEmpty(path)) {
                    throw new IOException("Could not save image to media store");
                }
                result.inPublicGallery = true;
            }
        } catch (IOException e) {
            // A failure emits 502 with the exception text and returns before the bitmap is
            // recycled.
            result.code = 502;
            result.message = e.getMessage();
            emitter.onNext(result);
            return;
        }
        // The bitmap is recycled only after a successful write, so the caller must not use it
        // afterwards.
        bitmap.recycle();
        result.code = 500;
        result.message = path;
        emitter.onNext(result);
    }
}
