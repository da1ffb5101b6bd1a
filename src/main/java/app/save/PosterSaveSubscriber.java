/*
 * Writes an already rendered poster bitmap as a full-quality JPEG and emits a SaveResult: below
 * Android Q to a gallery path through FileOutputStream, from Q on through MediaSaver with
 * publicStorage set. An IOException emits code 502 with its message; success emits 500 with the
 * saved path.
 */
package app.save;

import android.graphics.Bitmap;
import android.os.Build;

import com.syneno.photocollage.module.layer.LayerPosterEditView;

import app.image.core.analysis.MediaSaver;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;

public class PosterSaveSubscriber implements ObservableOnSubscribe<SaveResult> {
    public final Bitmap bitmap;

    public PosterSaveSubscriber(LayerPosterEditView layerView, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<SaveResult> emitter) throws Exception {
        SaveResult saveResult = new SaveResult();

        String path;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                path = StoragePaths.getSaveGalleryJpgPathBelowQ();

                FileOutputStream fos = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } else {
                path = MediaSaver.saveJpgInPublicAboveQ(bitmap);
                saveResult.publicStorage = true;
            }
        } catch (IOException e) {
            saveResult.code = 502;
            saveResult.message = e.getMessage();
            emitter.onNext(saveResult);
            return;
        }

        // The bitmap is recycled only after a successful write, so the caller must not draw it
        // again once the save succeeds.
        bitmap.recycle();

        saveResult.code = 500;
        saveResult.message = path;
        emitter.onNext(saveResult);
    }
}
