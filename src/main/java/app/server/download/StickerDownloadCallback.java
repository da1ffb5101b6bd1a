/*
 * Retrofit callback for one sticker file download started by StickerDownloadManager. A successful
 * response with content goes to saveStickerFile with name, hash, path, extra, the listener and a
 * null last argument. An empty body, an error status or a transport failure each call the
 * listener's onFail with name, hash and path.
 */
package app.server.download;

import app.server.callback.ResultFinishCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickerDownloadCallback implements Callback<ResponseBody> {
    public final StickerDownloadManager manager;
    public final ResultFinishCallback listener;
    public final String name;
    public final String hash;
    public final String path;
    public final String extra;

    public StickerDownloadCallback(StickerDownloadManager manager, ResultFinishCallback listener, String name, String hash, String path, String extra) {
        this.manager = manager;
        this.listener = listener;
        this.name = name;
        this.hash = hash;
        this.path = path;
        this.extra = extra;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-successful response is reported to the listener as a failure.
        if (response.isSuccessful()) {
            // contentLength 0 leads to onFail only when a listener exists, so otherwise the empty
            // body still goes to saveStickerFile; an unknown length of -1 is not treated as empty.
            if (response.body().contentLength() == 0 && this.listener != null) {
                this.listener.onFail(this.name, this.hash, this.path);
            } else {
                // Unlike the frame callback, path is passed before extra here.
                StickerDownloadManager.saveStickerFile(this.manager, this.name, this.hash, this.path, this.extra, response.body(), this.listener, null);
            }
        } else if (this.listener != null) {
            this.listener.onFail(this.name, this.hash, this.path);
        }
    }

    /**
     * Transport failures are reported to the listener, with no retry.
     */
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (this.listener != null) {
            this.listener.onFail(this.name, this.hash, this.path);
        }
    }
}
