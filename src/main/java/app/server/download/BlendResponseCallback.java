/*
 * Handles the response of a Retrofit download made for StickerDownloadManager. A transport failure
 * passes the stored fields back to StickerDownloadManager.downloadExistResource. An unusable
 * response reports onFail(key) to the listener. A usable body is written by StreamToFileSource on
 * an io thread, with key used as the file path. Its Boolean result is delivered on the main thread
 * to FrameResourceResultConsumer.
 */
package app.server.download;

import app.server.callback.ExistDownloadCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.schedulers.Schedulers;

public class BlendResponseCallback implements Callback<ResponseBody> {
    public final String key;
    public final String tag;
    public final String name;
    public final StickerDownloadManager owner;
    public final ExistDownloadCallback listener;
    public final int index;
    public final boolean isFirst;

    public BlendResponseCallback(StickerDownloadManager m, String key, ExistDownloadCallback listener,
                          int i, String tag, String name, boolean isFirst) {
        super();
        owner = m;
        this.key = key;
        this.listener = listener;
        index = i;
        this.tag = tag;
        this.name = name;
        this.isFirst = isFirst;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        StickerDownloadManager.downloadExistResource(owner, index, tag, name, key, isFirst, listener);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A response counts as unusable when it is null, not 2xx, has no body or reports a content
        // length of zero. A length of -1, meaning unknown, still goes on to be saved.
        if (response == null || !response.isSuccessful() || response.body() == null ||
                response.body().contentLength() == 0) {
            if (listener != null) {
                listener.onFail(key);
            }
            return;
        }
        StreamToFileSource w = new StreamToFileSource(owner, key, response.body());
        Observable.create(w).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new FrameResourceResultConsumer(owner, listener, key));
    }
}
