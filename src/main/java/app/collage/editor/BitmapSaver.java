/*
 * Writes a bitmap as a JPEG when subscribed as an RxJava source, then emits one SaveResult: code
 * 500 with the saved path on success, or 502 with the exception message in path on failure. Below
 * Android Q it streams to a StoragePaths file; from Q on MediaSaver does the write.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.OutputStream;

import app.image.core.analysis.MediaSaver;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BitmapSaver implements ObservableOnSubscribe<SaveResult> {
    public final Bitmap bitmap;

    public BitmapSaver(CollageCallbackHolder owner, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override public void subscribe(ObservableEmitter<SaveResult> emitter) throws Exception {
        SaveResult saveResult = new SaveResult();
        try {
            String path = "";
            // 写数据的逻辑
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                path = StoragePaths.getSaveGalleryJpgPathBelowQ();
                OutputStream stream = new FileOutputStream(path);
                // Quality 100 is the top of compress's 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                saveResult.success = true;
            } else {
                path = MediaSaver.saveJpgInPublicAboveQ(bitmap);
                // success is set on each branch once the image has been written.
                saveResult.success = true;
            }
            saveResult.code = 500;
            saveResult.path = path;
            emitter.onNext(saveResult);
        } catch (Exception e) {
            // The bitmap is recycled on any failure, so it can no longer be drawn afterwards.
            bitmap.recycle();
            saveResult.code = 502;
            saveResult.path = e.getMessage();
            emitter.onNext(saveResult);
        }
    }
}
