/*
 * Retrofit callback for one photo frame download started through PhotoFrameManager. A successful
 * response with content goes to PhotoFrameManager.saveAndVerify with a null last argument. An
 * empty body or a network failure is reported to the listener's onFail with name, hash and path.
 */
package app.server.download;

import app.server.callback.TripleDownloadCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrameListDownloadCallback implements Callback<ResponseBody> {
    public final PhotoFrameManager downloader;
    public final TripleDownloadCallback listener;
    public final String name;
    public final String hash;
    public final String path;
    public final String extra;

    public FrameListDownloadCallback(PhotoFrameManager downloader, TripleDownloadCallback listener, String name, String hash, String path, String extra) {
        this.downloader = downloader;
        this.listener = listener;
        this.name = name;
        this.hash = hash;
        this.path = path;
        this.extra = extra;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The empty-body test also needs a listener, so with a null listener an empty body
            // still goes on to saveAndVerify; a length of -1 is not treated as empty.
            if (response.body().contentLength() == 0 && this.listener != null) {
                this.listener.onFail(this.name, this.hash, this.path);
            } else {
                // The argument order differs from the field order: extra is passed before path.
                PhotoFrameManager.saveAndVerify(this.downloader, this.name, this.hash, this.extra, this.path, response.body(), this.listener, null);
            }
        }
    }

    /**
     * Network failures are reported to the listener, with no retry.
     */
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        if (this.listener != null) {
            this.listener.onFail(this.name, this.hash, this.path);
        }
    }
}
