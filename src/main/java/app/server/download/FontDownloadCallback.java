/*
 * Handles the reply to one font download request. A transport failure calls
 * downloadFontWithProgress again with the count raised by one, and a failed or empty reply calls
 * onFail with no retry. A usable body is passed to FontDownloader.saveFontAndVerify along with a
 * DownloadRetryRunnable that starts a new download of the same font.
 */
package app.server.download;

import app.server.callback.DownloadProgressCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FontDownloadCallback implements Callback<ResponseBody> {
    public final FontDownloader downloader;
    public final String fontId;
    public final String fontHash;
    public final String fontPath;
    public final DownloadProgressCallback callback;
    /**
     * Attempt number given by the caller; only onFailure raises it.
     */
    public final int retryCount;

    public FontDownloadCallback(FontDownloader fontDownloader, String str, String str2, String str3, DownloadProgressCallback downloadProgressCallback, int i) {
        this.downloader = fontDownloader;
        this.fontId = str;
        this.fontHash = str2;
        this.fontPath = str3;
        this.callback = downloadProgressCallback;
        this.retryCount = i;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        this.downloader.downloadFontWithProgress(this.retryCount + 1, this.fontId, this.fontHash, this.fontPath, this.callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Zero length counts as empty, while an unknown length (-1) goes on to saving.
        if (response == null || !response.isSuccessful() || response.body() == null || response.body().contentLength() == 0) {
            DownloadProgressCallback downloadProgressCallback = this.callback;
            if (downloadProgressCallback != null) {
                downloadProgressCallback.onFail();
                return;
            }
            return;
        }
        FontDownloader.saveFontAndVerify(this.downloader, this.fontId, this.fontHash, this.fontPath, response.body(), this.callback, new DownloadRetryRunnable(this));
    }
}
