/*
 * Copies a response body byte by byte into the file at path and emits a single Boolean that tells
 * whether the copy reached the end of the stream. BackgroundRetryDownloadCallback runs it on an IO
 * thread. FileOutputStream overwrites any file already at path, and only the one value is sent,
 * with no onComplete.
 */
package app.server.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

public class FileWriteSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String path;
    public final ResponseBody body;

    public FileWriteSubscriber(BackgroundDownloadManager owner, final String path, final ResponseBody body) {
        this.path = path;
        this.body = body;
    }

    @Override
    @SuppressWarnings("CatchMayIgnoreException")
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        // Set true only after the read loop sees -1. A null stream or any exception leaves it
        // false, and the method then emits false instead of an error.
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
            // Close errors are only logged, so a copy that finished still reports true.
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
            success = true;
            emitter.onNext(success);
            return;
        }
        emitter.onNext(success);
    }
}
