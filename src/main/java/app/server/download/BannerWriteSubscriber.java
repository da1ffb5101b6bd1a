/*
 * Writes a downloaded banner body to a file and emits whether the file can be kept. The body is
 * copied byte by byte into path. When a hash is given, the MD5 checksum of the written file must
 * match it; otherwise the file is deleted and onDone runs. There are three outcomes: true after a
 * full copy whose check passed or was skipped, false after a failed copy, and no emission at all
 * on a mismatch.
 */
package app.server.download;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.image.core.analysis.ImageUtils;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

public class BannerWriteSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String hash;
    public final String path;
    public final ResponseBody body;
    public final String bannerName;
    public final Runnable onDone;

    public BannerWriteSubscriber(StickerDownloadManager owner, final String path, final ResponseBody body, final String str, final String bannerName, final Runnable onDone) {
        this.path = path;
        this.body = body;
        this.hash = str;
        this.bannerName = bannerName;
        this.onDone = onDone;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        // Becomes true only once the copy loop reaches the end of the stream without an exception.
        // A null stream, or any exception while opening, reading or writing, leaves it false.
        boolean inputStreamError = false;
        try {
            File f = new File(path);
            fileOutputStream = new FileOutputStream(f);
            inputStream = body.byteStream();
            if (inputStream != null) {
                while (true) {
                    int chunk = inputStream.read();
                    if (chunk == -1)
                        break;
                    fileOutputStream.write(chunk);
                }
                inputStreamError = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened. A failure while closing is only logged
            // and does not change the result.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        boolean success = false;
        if (inputStreamError) {
            // A null or empty hash skips the checksum, so the copied file is accepted as is.
            if (!TextUtils.isEmpty(hash)) {
                String saveFileHash = ImageUtils.getMD5Checksum(path);
                Log.d("Server Sticker", "Server Sticker banner " + bannerName + ", bannerHash " + hash + ", saveFileHash " + saveFileHash);
                if (!TextUtils.isEmpty(saveFileHash) && saveFileHash.equals(hash)) {
                    inputStreamError = true;
                } else {
                    // The file is already removed when onDone runs. onDone runs on whatever thread
                    // executes subscribe.
                    FileUtils.INSTANCE.deleteFile(path);
                    if (onDone != null) {
                        onDone.run();
                    }
                    inputStreamError = false;
                }
            }
            // on a hash mismatch nothing is emitted
            if (inputStreamError) {
                success = true;
                emitter.onNext(success);
            }
        } else {
            Log.e("Server Sticker", "Server Sticker banner error " + bannerName);
            emitter.onNext(success);
        }
    }
}
