/*
 * Writes a font response body to filePath and reports the outcome on an RxJava emitter. The copy
 * reads and writes one byte at a time until read returns -1, and both streams are closed in
 * finally whether or not the copy worked. After a complete copy, and only when an expected hash is
 * given, the file's MD5 is compared with that hash. A match, or no expected hash at all, emits
 * TRUE, while a mismatch deletes the file, runs onFailure and emits nothing; a failed copy emits
 * FALSE.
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

public class FontFileSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String filePath;
    public final ResponseBody body;
    public final String expectedHash;
    public final Runnable onFailure;

    public FontFileSubscriber(FontDownloader adapter, String path, ResponseBody response, String hash, Runnable continuation) {
        this.filePath = path;
        this.body = response;
        this.expectedHash = hash;
        this.onFailure = continuation;
    }

    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        InputStream inputStream = null;
        FileOutputStream out = null;
        boolean success = false;

        try {
            out = new FileOutputStream(new File(this.filePath));
            inputStream = this.body.byteStream();
            // A null stream leaves success false, so FALSE is emitted below.
            if (inputStream != null) {
                while (true) {
                    int b = inputStream.read();
                    if (b == -1) {
                        break;
                    }
                    out.write(b);
                }
                // Set only after read has returned -1, so an exception partway through the copy
                // leaves success false.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Output is closed before the checksum is taken below, so the MD5 covers every
                    // byte written.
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
            // A null or empty expected hash skips verification, so any complete copy counts as a
            // success.
            if (!TextUtils.isEmpty(this.expectedHash)) {
                String actualHash = ImageUtils.getMD5Checksum(this.filePath);
                Log.d("Server Font", "Server Font bannerHash " + this.expectedHash + ", saveFileHash " + actualHash);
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
            emitter.onNext(Boolean.FALSE);
        }
    }
}
