/*
 * Listener for the key request made after FontPackageObserver receives error type 251. A new key
 * is stored with the fixed prefix and fetchFontPackages runs at the same count; a failed key
 * request runs it at count + 1.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

public class FontRetryCallback implements BlueprintListener {
    public final FontPackageObserver observer;

    public FontRetryCallback(FontPackageObserver fontPackageObserver) {
        this.observer = fontPackageObserver;
    }

    @Override
    public void onFail() {
        this.observer.downloader.fetchFontPackages(this.observer.retryCount + 1, this.observer.callback);
    }

    @Override
    public void onSuccess(String str) {
        AppApplication.serverKey = "#Blueprints.Collage@" + str;
        this.observer.downloader.fetchFontPackages(this.observer.retryCount, this.observer.callback);
    }
}
