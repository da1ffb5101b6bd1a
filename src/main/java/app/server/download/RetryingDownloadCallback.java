/*
 * Handles a sticker file download for StickerDownloadManager. A transport failure calls
 * downloadSticker again with index + 1, so each failure moves to the next index, for example from
 * 2 to 3. An unusable response ends with onFail(key, tag, name). A usable body goes to
 * saveStickerFile along with a StickerDownloadRetryRunnable. That runnable reads this object's
 * public fields to call restartDownload.
 */
package app.server.download;

import app.server.callback.ResultFinishCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryingDownloadCallback implements Callback<ResponseBody> {

    public final ResultFinishCallback listener;
    public final String key;
    public final String tag;
    public final String name;
    public final String path;
    public final boolean allowUnlock;
    public final StickerDownloadManager manager;
    public final int index;

    public RetryingDownloadCallback(StickerDownloadManager m, String key,
                             String tag, String name, String destFile,
                             ResultFinishCallback listener, int i, boolean allowUnlock) {
        super();
        this.manager = m;
        this.key = key;
        this.tag = tag;
        this.name = name;
        path = destFile;
        this.listener = listener;
        index = i;
        this.allowUnlock = allowUnlock;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        manager.downloadSticker(index + 1, key, tag, name, allowUnlock, listener);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Null, non-2xx, bodiless and zero-length responses fail here; an unknown length of -1 is
        // still passed on to be saved.
        if (response == null || !response.isSuccessful() || response.body() == null ||
                response.body().contentLength() == 0) {
            if (listener != null) {
                listener.onFail(key, tag, name);
            }
            return;
        }
        StickerDownloadManager.saveStickerFile(manager, key, tag, name, path, response.body(), listener,
                new StickerDownloadRetryRunnable(this));
    }
}
