/*
 * Handles a blueprint lookup for BackgroundDownloadManager. Success stores the prefixed blueprint
 * in AppApplication.serverKey and calls downloadBackground again with the same key, name, tag,
 * path and listener. Failure ends the attempt by reporting onFail to the listener, if there is
 * one.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.FinishCallback;

public class CollageBlueprintCallback implements BlueprintListener {
    public final String key;
    public final String tag;
    public final String name;
    public final String extra;
    public final FinishCallback listener;

    public final BackgroundDownloadManager owner;
    public CollageBlueprintCallback(BackgroundDownloadManager m, String key, String name, String tag, String path,
                             FinishCallback listener) {
        super();
        owner = m;
        this.key = key;
        this.name = name;
        this.tag = tag;
        // extra keeps the path argument and is passed unchanged to downloadBackground.
        extra = path;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String blueprint) {
        String blueprintKey = "#Blueprints.Collage@" + blueprint;
        AppApplication.serverKey = blueprintKey;
        BackgroundDownloadManager.downloadBackground(owner, key, name, tag, extra, listener);
    }

    @Override
    public void onFail() {
        if (listener != null) {
            listener.onFail(key, name, tag);
        }
    }
}
