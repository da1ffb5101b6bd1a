/*
 * Continues FrameDownloader.downloadFrame once a server key request ends. It carries every
 * download argument so that the request can be rebuilt exactly.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.PackageListener;

public class FrameRetryCallback implements BlueprintListener {
    public final PackageListener listener;
    public final String frameUrl;
    public final String framePath;
    public final boolean allowUnlock;
    public final int retryCount;
    public final String frameHash;
    public final boolean needVip;
    public final FrameDownloader owner;

    public FrameRetryCallback(FrameDownloader owner, final int retryCount, final String frameUrl, final String frameHash, final String framePath, final boolean needVip, final boolean allowUnlock,
                              final PackageListener listener) {
        this.owner = owner;
        this.retryCount = retryCount;
        this.frameUrl = frameUrl;
        this.frameHash = frameHash;
        this.framePath = framePath;
        this.needVip = needVip;
        this.allowUnlock = allowUnlock;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String dLanguageCode) {
        // set server address
        AppApplication.serverKey = "#Blueprints.Collage@" + dLanguageCode;
        // Success does not raise retryCount, so the request runs with the count it had before the
        // key was missing.
        FrameDownloader.downloadFrame(owner, retryCount, frameUrl, frameHash, framePath, needVip, allowUnlock, listener);
    }

    @Override
    public void onFail() {
        // A failed key request uses up one retry. Once the count reaches 3, downloadFrame returns
        // without a request, and until then each call with no key asks for a key again.
        FrameDownloader.downloadFrame(owner, retryCount + 1, frameUrl, frameHash, framePath, needVip, allowUnlock, listener);
    }
}
