/*
 * Continues a sticker package fetch after a blueprint lookup. Success stores the prefixed
 * blueprint as AppApplication.serverKey and repeats getStickerPackages with the same index.
 * Failure calls it with index plus one, so index 0 moves to 1.
 */
package app.server.download;

import com.syneno.photocollage.AppApplication;

public class RetryCallback implements BlueprintListener {
    public final PackageFetchCallback fetchCallback;

    public RetryCallback(PackageFetchCallback c) {
        fetchCallback = c;
    }

    @Override
    public void onSuccess(String blueprint) {
        String blueprintKey = "#Blueprints.Collage@" + blueprint;
        AppApplication.serverKey = blueprintKey;
        fetchCallback.manager.getStickerPackages(fetchCallback.index, fetchCallback.listener);
    }

    @Override
    public void onFail() {
        fetchCallback.manager.getStickerPackages(fetchCallback.index + 1, fetchCallback.listener);
    }
}
