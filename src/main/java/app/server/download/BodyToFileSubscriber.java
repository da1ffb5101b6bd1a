/*
 * Copies an OkHttp response body into the file at path when subscribed and emits one Boolean. It
 * emits true after the stream is read to its end, and false if the stream is null or if opening,
 * reading or writing throws. Both streams are closed in finally before the value is emitted.
 */
package app.server.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

public class BodyToFileSubscriber implements ObservableOnSubscribe<Boolean> {
    public final String path;
    public final ResponseBody body;

    public BodyToFileSubscriber(FontDownloader downloader, String path, ResponseBody body) {
        this.path = path;
        this.body = body;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        boolean isWritten = false;
        try {
            File saveFile = new File(path);
            // FileOutputStream truncates any existing file; a missing parent directory throws here
            // and the result is false.
            fileOutputStream = new FileOutputStream(saveFile);
            inputStream = body.byteStream();
            if (inputStream != null) {
                int b;
                // read() returns one byte value from 0 to 255 per call and -1 at end of stream.
                while ((b = inputStream.read()) != -1) {
                    fileOutputStream.write(b);
                }
                isWritten =  true;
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
            emitter.onNext(true);
        } else {
            emitter.onNext(false);
        }
    }
}
