/*
 * Retrofit callback that hands a successful font-package response to FontDownloader.saveBody,
 * along with name, folder, url and listener. It reports network failure through listener.onFail().
 */
package app.server.download;

import app.server.callback.DownloadProgressCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadCallback implements Callback<ResponseBody> {
    public final FontDownloader downloader;
    public final DownloadProgressCallback listener;
    public final String name;
    public final String folder;
    public final String url;

    public DownloadCallback(FontDownloader downloader, DownloadProgressCallback listener, String name, String folder, String url) {
        this.downloader = downloader;
        this.listener = listener;
        this.name = name;
        this.folder = folder;
        this.url = url;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // A zero-length body is reported as a failure. A length of -1, meaning unknown, is not
            // zero and goes on to saveBody.
            if (response.body().contentLength() == 0) {
                if (listener != null) {
                    listener.onFail();
                    return;
                }
            }
            downloader.saveBody(name, folder, url, response.body(), listener, null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // onFail takes no arguments, so this call doesn't tell the listener which request
            // failed.
            listener.onFail();
        }
    }
}
