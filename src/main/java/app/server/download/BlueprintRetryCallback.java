/*
 * Reacts to the outcome of a blueprint lookup for StickerDownloadManager. Both outcomes call
 * downloadExistResource with the same stored arguments. Only success first replaces
 * AppApplication.serverKey with the blueprint behind a fixed prefix, so that retry runs with the
 * new key. Unlike RetryCallback, a failure here does not advance the index.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

import app.server.callback.ExistDownloadCallback;

public class BlueprintRetryCallback implements BlueprintListener {
    public final StickerDownloadManager manager;
    public final String key;
    public final String tag;
    public final String name;
    public final int index;
    public final boolean allowUnlock;
    public final ExistDownloadCallback listener;

    public BlueprintRetryCallback(StickerDownloadManager m, int i, String key, String tag, String name,
                           boolean unlock, ExistDownloadCallback listener) {
        super();
        manager = m;
        index = i;
        this.key = key;
        this.tag = tag;
        this.name = name;
        allowUnlock = unlock;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String blueprint) {
        String blueprintKey = "#Blueprints.Collage@" + blueprint;
        AppApplication.serverKey = blueprintKey;
        StickerDownloadManager.downloadExistResource(manager, index, key, tag, name, allowUnlock, listener);
    }

    @Override
    public void onFail() {
        // On failure serverKey is left as it was and the retry uses the same index.
        StickerDownloadManager.downloadExistResource(manager, index, key, tag, name, allowUnlock, listener);
    }
}
