/*
 * Continues FrameDownloader.redownloadIncompleteFrame after a new server key arrives, storing the
 * key and starting the same download again.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.PackageListener;

public class FrameServerCallback implements BlueprintListener {
    public final PackageListener listener;
    public final boolean allowUnlock;
    /**
     * Holds the frame URL, since redownloadIncompleteFrame passes frameUrl in this position.
     */
    public final String path;
    public final FrameDownloader owner;
    /**
     * Holds the frame file path, passed in the position named name, and is handed back as
     * framePath.
     */
    public final String name;
    public final String hash;
    public final boolean needVip;

    public FrameServerCallback(FrameDownloader owner, final String path, final String hash, final String name, final boolean needVip, final boolean allowUnlock, final PackageListener listener) {
        this.owner = owner;
        this.path = path;
        this.hash = hash;
        this.name = name;
        this.needVip = needVip;
        this.allowUnlock = allowUnlock;
        this.listener = listener;
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess(String dLanguageCode) {
        // set server address
        AppApplication.serverKey = "#Blueprints.Collage@" + dLanguageCode;
        FrameDownloader.redownloadIncompleteFrame(owner, path, hash, name, needVip, allowUnlock, listener);
    }
}
