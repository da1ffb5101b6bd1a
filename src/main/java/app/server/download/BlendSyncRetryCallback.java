/*
 * Listener for the key request made after BlendPackageObserver receives error type 251. A new key
 * is stored with the fixed prefix and the list is fetched at the same count; a failed key request
 * fetches it at count + 1.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

public class BlendSyncRetryCallback implements BlueprintListener {
    public final BlendPackageObserver observer;

    public BlendSyncRetryCallback(BlendPackageObserver blendPackageObserver) {
        this.observer = blendPackageObserver;
    }

    @Override
    public void onFail() {
        this.observer.sync.getMixBackgrounds(this.observer.retryCount + 1, this.observer.listener);
    }

    @Override
    public void onSuccess(String str) {
        AppApplication.serverKey = "#Blueprints.Collage@" + str;
        this.observer.sync.getMixBackgrounds(this.observer.retryCount, this.observer.listener);
    }
}
