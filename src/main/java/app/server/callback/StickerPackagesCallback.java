/*
 * Receives the server's sticker package list, or a bare failure signal; StickerPackageListCallback
 * implements it.
 */
package app.server.callback;

import com.syneno.photocollage.module.server.response.ResponseStickerPackage;

import java.util.List;

public interface StickerPackagesCallback {

    public void onSuccess(List<ResponseStickerPackage> stickerPackages);

    public void onFail();
}
