/*
 * Resumes a BlendSync download once a key string arrives. onSuccess stores the key, with a fixed
 * prefix, in AppApplication.serverKey, then calls BlendSync.resumeIncompleteDownload with the
 * arguments captured at construction.
 */
package app.server.download;

import app.server.callback.DownloadStatusCallback;

import com.syneno.photocollage.AppApplication;

public class BlueprintNameCallback implements BlueprintListener {
    public final BlendSync loader;
    public final String path;
    public final String name;
    public final String folder;
    public final boolean overwrite;
    public final boolean replace;
    public final DownloadStatusCallback listener;

    public BlueprintNameCallback(BlendSync loader, String path, String name, String folder, boolean overwrite, boolean replace, DownloadStatusCallback listener) {
        this.loader = loader;
        this.path = path;
        this.name = name;
        this.folder = folder;
        this.overwrite = overwrite;
        this.replace = replace;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String path) {
        AppApplication.serverKey = "#Blueprints.Collage@" + path;
        // this.path is the captured field, while the path parameter is the fetched string and is
        // used only for the key. The key is set before the resume call starts.
        BlendSync.resumeIncompleteDownload(loader, this.path, name, folder, overwrite, replace, listener);
    }

    @Override
    public void onFail() {

    }
}
