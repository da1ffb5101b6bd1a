/*
 * Holds a TemplatePackageManager, a BlendSync and a DownloadStatusCallback behind one
 * EventListener, all fixed at construction.
 */
package app.server.download;

import app.database.manager.TemplatePackageManager;
import app.server.callback.DownloadStatusCallback;
import app.server.callback.EventListener;

public class PackageResponseHandler implements EventListener {
    public final TemplatePackageManager client;
    public final BlendSync cache;
    public final DownloadStatusCallback listener;

    public PackageResponseHandler(PhotoFrameManager2 service, TemplatePackageManager client, BlendSync cache, DownloadStatusCallback listener) {
        this.client = client;
        this.cache = cache;
        this.listener = listener;
    }
}
