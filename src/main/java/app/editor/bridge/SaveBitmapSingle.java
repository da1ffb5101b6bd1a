/*
 * Writes the editor's bitmap to shared storage and emits an EditorItemInfo that describes the
 * result. The format is chosen first. The storage route then depends on the API level: below
 * Android 10 the bitmap is written directly to a file, and from Android 10 on it goes through
 * MediaSaver.
 */
package app.editor.bridge;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.module.editor.EditorView;

import app.image.core.analysis.MediaSaver;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapSingle implements ObservableOnSubscribe<EditorView.EditorItemInfo> {
    public final EditorView editor;
    public final Bitmap bitmap;

    public SaveBitmapSingle(EditorView editor, Bitmap bitmap) {
        this.editor = editor;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<EditorView.EditorItemInfo> emitter) throws Exception {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        EditorView.EditorItemInfo itemInfo = editor.new EditorItemInfo();
        // Precedence: an explicit editor format wins, then a source path ending in .png in any
        // letter case, otherwise JPEG.
        if (editor.compressFormat != null) {
            format = editor.compressFormat;
        } else if (editor.imageUri != null) {
            // Keep PNG output for images that were loaded from a PNG file
            String imagePath = ImageUtils.getImageAbsolutePath(AppApplication.instance, editor.imageUri);
            if (!TextUtils.isEmpty(imagePath) && imagePath.toLowerCase().endsWith(".png")) {
                format = Bitmap.CompressFormat.PNG;
            }
        }
        String dir;
        try {
            if (Build.VERSION.SDK_INT < 29) {
                if (format.equals(Bitmap.CompressFormat.PNG)) {
                    dir = StoragePaths.getSaveGalleryPngPathBelowQ();
                } else {
                    dir = StoragePaths.getSaveGalleryJpgPathBelowQ();
                }
                // The returned string is opened as a file path, and the bitmap is written at full
                // quality 100.
                FileOutputStream fileOutputStream = new FileOutputStream(dir);
                bitmap.compress(format, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } else {
                if (format.equals(Bitmap.CompressFormat.PNG)) {
                    dir = MediaSaver.savePngInPublicAboveQ(bitmap);
                } else {
                    dir = MediaSaver.saveJpgInPublicAboveQ(bitmap);
                }
                // Selected is true only on this route and is passed to onSaveSuccess alongside the
                // path.
                itemInfo.selected = true;
            }
        } catch (IOException e) {
            // An info with no label reaches the consumer, which closes loading without reporting
            // success; the bitmap is not recycled on this path.
            emitter.onNext(itemInfo);
            return;
        }
        // After this the bitmap is unusable, so callers must not draw or reuse it once the save
        // succeeds.
        bitmap.recycle();
        itemInfo.label = dir;
        emitter.onNext(itemInfo);
    }
}
