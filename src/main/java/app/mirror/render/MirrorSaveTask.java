/*
 * Runs in the background to write a bitmap to the gallery and emit one MirrorSaveResult. Below SDK
 * 29 it compresses into a StoragePaths file through a FileOutputStream. From SDK 29 on it passes
 * the bitmap to MediaSaver as PNG or JPEG. The bitmap is recycled after writing or on IOException,
 * so callers must not reuse it.
 */
package app.mirror.render;

import android.graphics.Bitmap;
import android.os.Build;

import com.syneno.photocollage.module.mirror.MirrorView;

import app.image.core.analysis.MediaSaver;
import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;

public class MirrorSaveTask implements ObservableOnSubscribe<MirrorSaveResult> {

    public final Bitmap.CompressFormat format;
    public final Bitmap bitmap;

    public MirrorSaveTask(MirrorView mirrorView, Bitmap.CompressFormat compressFormat, Bitmap bitmap) {
        this.format = compressFormat;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<MirrorSaveResult> emitter) throws Exception {
        MirrorSaveResult result = new MirrorSaveResult();
        String saveBmpPath;

        boolean success = false;
        try {
            Bitmap.CompressFormat targetFormat = format;
            // A null format falls back to JPEG.
            if (targetFormat == null) {
                targetFormat = Bitmap.CompressFormat.JPEG;
            }
            if (Build.VERSION.SDK_INT < 29) {
                saveBmpPath = StoragePaths.getSaveGalleryJpgPathBelowQ();

                FileOutputStream out = new FileOutputStream(saveBmpPath);
                // Quality 100 is the highest setting; PNG is lossless and ignores it.
                bitmap.compress(targetFormat, 100, out);
                out.flush();
                out.close();

                bitmap.recycle();
            } else {
                if (targetFormat == Bitmap.CompressFormat.PNG) {
                    saveBmpPath = MediaSaver.savePngInPublicAboveQ(bitmap);
                } else {
                    saveBmpPath = MediaSaver.saveJpgInPublicAboveQ(bitmap);
                }
                // success is set only on this branch, so a save below SDK 29 reports code 500 with
                // success false.
                success = true;
                bitmap.recycle();
            }
        } catch (IOException e) {
            // The failure result is emitted and the method returns, so the success result below is
            // never sent as well.
            bitmap.recycle();
            result.code = 502;
            result.message = e.getMessage();
            emitter.onNext(result);
            return;
        }

        // Code 500 marks success, and message holds the saved path, not an error text.
        result.code = 500;
        result.message = saveBmpPath;
        result.success = success;
        emitter.onNext(result);

    }
}
