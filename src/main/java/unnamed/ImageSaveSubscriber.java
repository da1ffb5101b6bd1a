/*
 * Produces the path of a saved image for an RxJava Observable, with the work picked by a mode:
 * mode 0 writes a horizontally mirrored JPEG to public storage, and mode 1 copies the photo into
 * the public gallery. path holds the source file path and tempFile a File that is deleted after a
 * successful save. Results go out through onNext, with an empty string marking failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import app.image.core.analysis.MediaSaver;
import app.storage.StoragePaths;
import app.image.core.analysis.ImageUtils;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ImageSaveSubscriber<T> implements ObservableOnSubscribe<String> {
    public final int mode;
    public final Object path;
    public final Object tempFile;

    public ImageSaveSubscriber(int i, Object obj, Object obj2) {
        this.mode = i;
        this.path = obj;
        this.tempFile = obj2;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {

        switch (this.mode) {
            case 0:
                // Saves a horizontally mirrored copy of the photo; emits "" on failure.
                if (emitter != null) {
                    try {
                        String sourcePath = (String) this.path;
                        Bitmap flipBitmap = ImageUtils.flipBitmap(ImageUtils.decodeSampledBitmapFromFile(sourcePath, -1, -1), -1.0f, 1.0f);
                        // If the decoded or flipped bitmap is null, the method returns without
                        // emitting anything, so subscribers get no value in this case.
                        if (flipBitmap == null) {
                            return;
                        }
                        String saveJpgInPublic = MediaSaver.saveJpgInPublic(flipBitmap);
                        // The temp file is deleted and the bitmap recycled before the path is
                        // emitted; if either step throws, "" is emitted in place of the path even
                        // though saveJpgInPublic has already returned.
                        try {
                            FileUtils.INSTANCE.deleteFile((File) this.tempFile);
                            flipBitmap.recycle();
                            emitter.onNext(saveJpgInPublic);
                            return;
                        } catch (Exception unused) {
                            emitter.onNext("");
                        }
                    } catch (Exception unused) {
                        emitter.onNext("");

                    }
                } else {
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    throw null;
                }
                break;

            case 1:
                // Copies the photo into the public gallery; emits "" on failure.
                String savePath;
                if (emitter != null) {
                    try {
                        String publicPath = "";
                        String sourcePath = (String) this.path;
                        // From API level 29 the photo is decoded and written again through
                        // saveJpgInPublicAboveQ; if decoding returns null, publicPath keeps its
                        // initial "" and that empty string is emitted as the result.
                        if (Build.VERSION.SDK_INT >= 29) {
                            Bitmap decodeBitmapFromFile = ImageUtils.decodeBitmapFromFile(sourcePath);
                            if (decodeBitmapFromFile != null) {
                                publicPath = MediaSaver.saveJpgInPublicAboveQ(decodeBitmapFromFile);
                            }
                            Intrinsics.checkExpressionValueIsNotNull(publicPath, "FileStorageManager.saveJpgInPublicAboveQ(path)");
                            savePath = publicPath;
                        } else {
                            // Below API 29 the file is copied byte for byte to a new gallery path
                            // and passed to the media scanner; a failure in either step emits ""
                            // and returns before the temp file is touched.
                            savePath = StoragePaths.getSaveGalleryJpgPathBelowQ();
                            Intrinsics.checkExpressionValueIsNotNull(savePath, "ConfigConstaint.getSaveGalleryJpgPathBelowQ()");
                            try {

                                FileUtils fileUtils = FileUtils.INSTANCE;
                                Intrinsics.checkExpressionValueIsNotNull(sourcePath, "path");
                                fileUtils.copyFileTo(sourcePath, savePath);
                                ImageUtils.scanFile(savePath);

                            } catch (Exception unused) {
                                emitter.onNext("");
                                return;
                            }
                        }
                        // The saved path is emitted first and the temp file deleted afterwards, so
                        // a failed deletion sends a second value, "", after the real path.
                        try {
                            emitter.onNext(savePath);
                            try {
                                FileUtils.INSTANCE.deleteFile((File) this.tempFile);


                            } catch (Exception unused) {
                                emitter.onNext("");

                            }
                        } catch (Exception unused) {
                            emitter.onNext("");

                        }
                    } catch (Exception unused) {
                        emitter.onNext("");

                    }
                } else {
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    throw null;
                }
                break;
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
