/*
 * Writes a downloaded response body to a file and checks it against an expected MD5, as an RxJava
 * source that emits at most one Boolean. subscribe copies the body byte by byte and closes both
 * streams in every case. If a code was given, it then hashes the saved file and compares it. A
 * match or an empty code emits true, and a failed copy emits false. A mismatch deletes the file,
 * runs onDone and emits nothing. The BackgroundDownloadManager argument is not stored.
 */
package app.server.download;

import android.text.TextUtils;
import android.util.Log;

import app.image.core.analysis.ImageUtils;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BannerFileVerifySource implements ObservableOnSubscribe<Boolean> {
    public final String md5;
    public final String filePath;
    public final ResponseBody body;
    public final Runnable onDone;

    public BannerFileVerifySource(BackgroundDownloadManager o, String path, ResponseBody b,
                           String verifyCode, Runnable callback) {
        super();
        filePath = path;
        body = b;
        md5 = verifyCode;
        onDone = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        boolean success;

        FileOutputStream out = null;
        InputStream inputStream = null;
        success = false;
        try {
            File file = new File(filePath);
            // FileOutputStream creates or truncates the file before any byte is read, so a copy
            // that fails part way can leave a partial or empty file at filePath.
            out = new FileOutputStream(file);

            inputStream = body.byteStream();

            // A null stream leaves success false, so false is emitted even though an empty file
            // has already been created.
            if (inputStream != null) {
                int val = inputStream.read();
                while (val != -1) {
                    out.write(val);
                    val = inputStream.read();
                }
                success = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        boolean del = false;
        if (success) {
            // A null or empty md5 skips the check, so whatever was written is accepted as is.
            if (!TextUtils.isEmpty(md5)) {
                String customHash = ImageUtils.getMD5Checksum(filePath);
                Log.d("Server Background", "Server Background bannerHash "
                        + md5 + ", saveFileHash " + customHash);

                // a file whose hash does not match is dropped and onDone is run instead of emitting
                if (TextUtils.isEmpty(customHash) || !customHash.equals(md5)) {
                    FileUtils.INSTANCE.deleteFile(filePath);
                    del = true;
                }
                if (del && onDone != null) {
                    onDone.run();
                }
            }
            // After a deletion no value is emitted, so subscribers see neither true nor false for
            // that download; onDone, when present, is the only signal.
            if (!del) {
                e.onNext(true);
            }
        }
        else {
            e.onNext(false);
        }
    }
}
