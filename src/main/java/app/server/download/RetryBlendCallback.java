/*
 * Listener for the key request that downloadWithRetry makes when AppApplication.serverKey is null.
 * On success it stores the new key with the fixed prefix and repeats the download at the same
 * retry count. On failure it repeats at count + 1, so repeated key failures reach the limit of
 * three in downloadWithRetry, which then reports onFail instead of asking again.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.DownloadStatusCallback;

public class RetryBlendCallback implements BlueprintListener {
    public final BlendSync blendSync;
    /**
     * Attempt count of the deferred download.
     */
    public final int retryCount;
    public final String bgPath;
    public final String bgHash;
    public final String packageId;
    public final boolean needVip;
    public final boolean allowUnlock;
    public final DownloadStatusCallback callback;

    public RetryBlendCallback(BlendSync blendSync, int i, String str, String str2, String str3, boolean z, boolean z2, DownloadStatusCallback downloadStatusCallback) {
        this.blendSync = blendSync;
        this.retryCount = i;
        this.bgPath = str;
        this.bgHash = str2;
        this.packageId = str3;
        this.needVip = z;
        this.allowUnlock = z2;
        this.callback = downloadStatusCallback;
    }

    @Override
    public void onFail() {
        BlendSync.downloadWithRetry(this.blendSync, this.retryCount + 1, this.bgPath, this.bgHash, this.packageId, this.needVip, this.allowUnlock, this.callback);
    }

    @Override
    public void onSuccess(String str) {
        AppApplication.serverKey = "#Blueprints.Collage@" + str;
        BlendSync.downloadWithRetry(this.blendSync, this.retryCount, this.bgPath, this.bgHash, this.packageId, this.needVip, this.allowUnlock, this.callback);
    }
}
