/*
 * Writes a frame response body to filePath and reports the outcome on an RxJava emitter. Bytes are
 * copied one at a time until read returns -1, and both streams are closed in finally. A complete
 * copy is checked against the expected MD5 hash when one is given: a match or an empty hash emits
 * TRUE, and a mismatch deletes the file, runs onFailure and emits nothing. A failed copy deletes
 * whatever was written and emits FALSE.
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

public class FrameFileSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String filePath;
    public final ResponseBody body;
    public final String expectedHash;
    public final Runnable onFailure;

    public FrameFileSubscriber(FrameDownloader downloader, String path, ResponseBody body, String hash, Runnable continuation) {
        this.filePath = path;
        this.body = body;
        this.expectedHash = hash;
        this.onFailure = continuation;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        InputStream inputStream = null;
        FileOutputStream out = null;
        boolean success = false;

        try {
            // The file is opened before reading, so an interrupted copy leaves partial content that is deleted below.
            out = new FileOutputStream(new File(this.filePath));
            inputStream = this.body.byteStream();
            if (inputStream != null) {
                while (true) {
                    int b = inputStream.read();
                    if (b == -1) {
                        break;
                    }
                    out.write(b);
                }
                // Set only once the loop has reached end of stream, so an exception mid-copy or a
                // null stream leaves it false.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing before hashing means the MD5 below reads the whole written file.
                    out.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }

        if (success) {
            // A null or empty expected hash skips the check entirely, so the copy alone decides
            // the result.
            if (!TextUtils.isEmpty(this.expectedHash)) {
                String actualHash = ImageUtils.getMD5Checksum(this.filePath);
                Log.d("Server Frame", "Server Frame frameHash " + this.expectedHash + ", saveFileHash " + actualHash);
                // Discard a file whose checksum does not match; nothing is emitted then.
                if (TextUtils.isEmpty(actualHash) || !actualHash.equals(this.expectedHash)) {
                    success = false;
                    FileUtils.INSTANCE.deleteFile(this.filePath);
                    if (this.onFailure != null) {
                        this.onFailure.run();
                    }
                }
            }

            if (success) {
                emitter.onNext(Boolean.TRUE);
            }
        } else {
            // out is non-null only if the FileOutputStream was created, so a file exists to
            // delete; if opening threw, the delete is skipped.
            if (out != null) {
                FileUtils.INSTANCE.deleteFile(this.filePath);
            }
            emitter.onNext(Boolean.FALSE);
        }
    }
}
