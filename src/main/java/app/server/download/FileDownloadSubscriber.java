/*
 * Writes a response body to path when subscribed and, if an expected MD5 is given, checks the
 * written file against it. A copy failure emits false. A good copy with no expected hash, or with
 * a matching hash, emits true. A mismatch deletes the file, runs the optional runnable and emits
 * nothing. The streams are closed in finally before any check, so the checksum reads the complete
 * file.
 */
package app.server.download;

import android.text.TextUtils;
import android.util.Log;

import app.image.core.analysis.ImageUtils;
import app.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

public class FileDownloadSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String path;
    public final ResponseBody body;
    public final String photoFrameHash;
    public final Runnable runnable;

    public FileDownloadSubscriber(PhotoFrameManager photoFrameManager, String path, ResponseBody body, String photoFrameHash, Runnable runnable) {
        this.path = path;
        this.body = body;
        this.photoFrameHash = photoFrameHash;
        this.runnable = runnable;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        boolean isWritten = false;
        // Opening the stream truncates any existing file at path, so an earlier copy is lost even
        // if this download then fails.
        File saveFile = new File(path);
        try {
            fileOutputStream = new FileOutputStream(saveFile);
            inputStream = body.byteStream();
            if (inputStream != null) {
                int b;
                // The copy goes one byte at a time; read() returns -1 at end of stream.
                while ((b = inputStream.read()) != -1) {
                    fileOutputStream.write(b);
                }
                isWritten = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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

        if (isWritten) {
            // verify checksum
            if (!TextUtils.isEmpty(photoFrameHash)) {
                String saveFileHash = ImageUtils.getMD5Checksum(path);
                Log.d("Server PhotoFrame", "Server PhotoFrame photoFrameHash " + photoFrameHash + ", saveFileHash " + saveFileHash);
                // The comparison is an exact string match, so letter case must match whatever
                // ImageUtils returns.
                if (!TextUtils.isEmpty(saveFileHash) && saveFileHash.equals(photoFrameHash)) {
                    isWritten = true;
                } else {
                    // A mismatch, or an empty computed checksum, removes the file and signals only
                    // through runnable. Callers that rely on the emitter get no value in this
                    // case.
                    FileUtils.INSTANCE.deleteFile(path);
                    isWritten = false;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }

            if (isWritten) {
                emitter.onNext(true);
            }
        } else {
            emitter.onNext(false);
        }
    }
}
