/*
 * Same pattern for font packages: a successful key fetch sets AppApplication.serverKey with the
 * fixed prefix, then calls FontDownloader.fetchPackages with the stored path, name, folder and
 * listener.
 */
package app.server.download;

import app.server.callback.DownloadProgressCallback;

import com.syneno.photocollage.AppApplication;

public class BlueprintSaveCallback implements BlueprintListener {
    public final FontDownloader downloader;
    public final String path;
    public final String name;
    public final String folder;
    public final DownloadProgressCallback listener;

    public BlueprintSaveCallback(FontDownloader downloader, String path, String name, String folder, DownloadProgressCallback listener) {
        this.downloader = downloader;
        this.path = path;
        this.name = name;
        this.folder = folder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String path) {
        AppApplication.serverKey = "#Blueprints.Collage@" + path;
        // this.path, not the onSuccess parameter, is the stored path; the parameter only feeds the
        // key.
        downloader.fetchPackages(this.path, name, folder, listener);
    }

    @Override
    public void onFail() {

    }
}
