/*
 * Copies a response body to filePath one byte at a time, as an RxJava source with no hash check.
 * It emits true once the stream has been read to its end. It emits false when the stream is null
 * or when opening, reading or writing throws. Both streams are closed in finally, and close errors
 * are only printed. The manager argument is not stored.
 */
package app.server.download;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StreamToFileSource implements ObservableOnSubscribe<Boolean> {
    public final String filePath;
    public final ResponseBody body;

    public StreamToFileSource(StickerDownloadManager m, String path, ResponseBody b) {
        super();
        filePath = path;
        body = b;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        boolean success;
        FileOutputStream out = null;
        InputStream inputStream = null;
        success = false;
        try {
            File file = new File(filePath);
            // FileOutputStream creates or truncates the file before any byte is read, so a failed
            // copy can leave a partial or empty file.
            out = new FileOutputStream(file);

            inputStream = body.byteStream();
            if (inputStream != null) {
                // read() returns one byte as 0 to 255, or -1 at the end, so a body of n bytes
                // takes n + 1 reads; for example, 3 bytes take 4 reads.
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
        if (success) {
            e.onNext(true);
        } else {
            e.onNext(false);
        }
    }
}
