/*
 * Listener for a server key request tied to one font download. On success it stores the new key
 * with the fixed prefix and repeats downloadFontWithRetry at the same retry count, with the same
 * id, hash, path, VIP flag and callback. A failed key request repeats it at count + 1, so only key
 * failures raise the count here.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.SimpleDownloadCallback;

public class RetryFontCallback implements BlueprintListener {
    public final FontDownloader downloader;
    public final int retryCount;
    public final String fontId;
    public final String fontHash;
    public final String fontPath;
    public final boolean needVip;
    public final SimpleDownloadCallback callback;

    public RetryFontCallback(FontDownloader fontDownloader, int i, String str, String str2, String str3, boolean z, SimpleDownloadCallback simpleDownloadCallback) {
        this.downloader = fontDownloader;
        this.retryCount = i;
        this.fontId = str;
        this.fontHash = str2;
        this.fontPath = str3;
        this.needVip = z;
        this.callback = simpleDownloadCallback;
    }

    @Override
    public void onFail() {
        FontDownloader.downloadFontWithRetry(this.downloader, this.retryCount + 1, this.fontId, this.fontHash, this.fontPath, this.needVip, this.callback);
    }

    @Override
    public void onSuccess(String str) {
        AppApplication.serverKey = "#Blueprints.Collage@" + str;
        FontDownloader.downloadFontWithRetry(this.downloader, this.retryCount, this.fontId, this.fontHash, this.fontPath, this.needVip, this.callback);
    }
}
