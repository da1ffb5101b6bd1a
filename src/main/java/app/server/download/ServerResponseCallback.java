/*
 * Handles a Retrofit background download for BackgroundDownloadManager. A 2xx body is handed to
 * saveBackgroundFile with key, tag, name, path, listener and a null retry action. A transport
 * failure reports onFail(key, tag, name). A non-2xx response calls nothing.
 */
package app.server.download;

import app.server.callback.FinishCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerResponseCallback implements Callback<ResponseBody> {
    public final String key;
    public final String tag;
    public final String name;
    public final String extra;
    public final FinishCallback listener;
    public final BackgroundDownloadManager owner;

    public ServerResponseCallback(BackgroundDownloadManager m, FinishCallback listener, String key,
                           String tag, String name, String path) {
        super();
        owner = m;
        this.listener = listener;
        this.key = key;
        this.tag = tag;
        this.name = name;
        extra = path;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            listener.onFail(key, tag, name);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The return happens only when a listener exists; without one, the empty body still
            // goes on to saveBackgroundFile.
            if (response.body().contentLength() == 0 && listener != null) {
                listener.onFail(key, tag, name);
                return;
            }
            BackgroundDownloadManager.saveBackgroundFile(owner, key, tag, name, extra, response.body(), listener, null);
        }
    }
}
