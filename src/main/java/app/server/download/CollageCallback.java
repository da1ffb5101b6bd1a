/*
 * Retrofit callback for a collage download. A usable body goes to BlendSync.applyBlend together
 * with the flags given at construction; any other outcome reports listener.onFail(path).
 */
package app.server.download;

import app.server.callback.DownloadStatusCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollageCallback implements Callback<ResponseBody> {
    public final BlendSync loader;
    public final String path;
    public final String name;
    public final boolean forceReload;
    public final boolean unzip;
    public final DownloadStatusCallback listener;

    public CollageCallback(BlendSync loader, String path, String name, boolean forceReload, boolean unzip, DownloadStatusCallback listener) {
        this.loader = loader;
        this.path = path;
        this.name = name;
        this.forceReload = forceReload;
        this.unzip = unzip;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any length other than 0 is accepted. OkHttp reports -1 when the length is unknown, so
        // such bodies are processed. A null response, a non-2xx status or a null body fails.
        if (response != null && response.isSuccessful() && response.body() != null && response.body().contentLength() != 0) {
            BlendSync.applyBlend(loader, path, name, forceReload, unzip, response.body(), listener, null);
        } else {
            if (listener != null) {
                listener.onFail(path);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network errors and cancellations also end in onFail(path), with no retry.
        if (listener != null) {
            listener.onFail(path);
        }
    }
}
