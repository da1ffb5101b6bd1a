/*
 * Handles a Retrofit frame download for FrameDownloader. A 2xx response is handed to
 * FrameDownloader.saveFrameFile together with the name, tag, first/last flags and a null retry
 * action. Non-2xx responses and transport failures lead to no listener call.
 */
package app.server.download;

import app.server.callback.PackageListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollageCallResponseHandler implements Callback<ResponseBody> {
    public final PackageListener listener;
    public final String key;
    public final String tag;
    public final boolean isFirst;
    public final boolean isLast;
    public final FrameDownloader owner;

    public CollageCallResponseHandler(FrameDownloader m, PackageListener listener, String name,
                               String tag, boolean isFirst, boolean isLast) {
        super();
        owner = m;
        this.listener = listener;
        // The constructor's name argument is kept as key and passed on as the first value to
        // saveFrameFile.
        key = name;
        this.tag = tag;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // empty body: nothing to save
            if (response.body().contentLength() == 0 && listener != null) {
                return;
            }
            FrameDownloader.saveFrameFile(owner, key, tag, isFirst, isLast, response.body(), listener, null);
        }
    }
}
