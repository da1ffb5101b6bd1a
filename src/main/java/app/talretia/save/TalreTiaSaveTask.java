/*
 * Runs in the background to decode every image in the view's URI list, let the view merge them
 * into one long bitmap, save it as JPEG and emit one SaveResult. Longer lists decode at smaller
 * size caps. After saving, or on an IOException, the merged bitmap and all decoded ones are
 * recycled.
 */
package app.talretia.save;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.syneno.photocollage.module.talretia.TalreTiaView;

import app.image.core.analysis.MediaSaver;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TalreTiaSaveTask implements ObservableOnSubscribe<SaveResult> {
    public final TalreTiaView view;

    public TalreTiaSaveTask(TalreTiaView talretiaView) {
        this.view = talretiaView;
    }

    @Override
    public void subscribe(ObservableEmitter<SaveResult> emitter) throws Exception {
        SaveResult result = new SaveResult();

        int maxPixel;

        // The cap goes by count: over 20 images gives 2000, 11 to 20 gives 2400 and up to 10 gives
        // 2800, so 15 URIs decode at 2400.
        if (view.imageUris != null) {
            if (view.imageUris.size() > 20) {
                maxPixel = 2000;
            } else if (view.imageUris.size() > 10) {
                maxPixel = 2400;
            } else {
                maxPixel = 2800;
            }
        } else {
            maxPixel = 2800;    // 默认采样尺寸
        }
        ArrayList<Bitmap> subBitmaps = new ArrayList<>();
        for (Uri uri : view.imageUris) {
            Bitmap subBmp = ImageUtils.getBitmapFromUri(uri, maxPixel);
            // Images that fail to decode are skipped, so the merge may get fewer bitmaps than
            // there are URIs.
            if (subBmp != null) {
                subBitmaps.add(subBmp);
            }
        }

        Bitmap longBitmap = view.merge(subBitmaps);

        if (longBitmap != null) {
            String saveBmpPath;
            try {
                // Below SDK 29 the file is written directly to a gallery path; from 29 on
                // MediaSaver stores it and success is set to true.
                if (Build.VERSION.SDK_INT < 29) {
                    saveBmpPath = StoragePaths.getSaveGalleryJpgPathBelowQ();
                    FileOutputStream out = new FileOutputStream(saveBmpPath);
                    longBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } else {
                    saveBmpPath = MediaSaver.saveJpgInPublicAboveQ(longBitmap);
                    result.success = true;
                }
            } catch (IOException e) {
                result.code = 502;
                result.message = e.getMessage();
                // The failure is emitted before cleanup, so the subscriber hears of it even if
                // recycling throws.
                emitter.onNext(result);
                try {
                    longBitmap.recycle();
                    for (Bitmap bitmap : subBitmaps) {
                        bitmap.recycle();
                    }
                } catch (Exception e1) {
                    e.printStackTrace();
                }
                return;
            }

            // Recycling errors are only printed and never change the result reported below.
            try {
                longBitmap.recycle();
                for (Bitmap bmp : subBitmaps) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.code = 500;
            result.message = saveBmpPath;
            emitter.onNext(result);
        } else {
            // A null merge result is reported as 502 with no message.
            result.code = 502;
            emitter.onNext(result);
        }

    }
}
