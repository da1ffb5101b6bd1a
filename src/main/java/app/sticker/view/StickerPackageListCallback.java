/*
 * Reacts to the server's sticker package list by refreshing packages that are already stored. It
 * stops if the layout has a refresh pending or the list is null or empty. Otherwise it saves the
 * list through the package manager and reloads all stored packages. For each server package whose
 * id matches a stored package's pgId, it starts downloadStickers with a StickerDownloadCallback
 * bound to that stored package. Server packages without a stored match are not downloaded here,
 * and onFail does nothing.
 */
package app.sticker.view;

import app.database.manager.StickerPackageManager;

import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseStickerPackage;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.server.download.StickerDownloadManager;
import app.server.callback.StickerPackagesCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The Class StickerPackageListCallback.
 */
public final class StickerPackageListCallback implements StickerPackagesCallback {

    /** The layout. */
    public final StickerScrollLayout layout;

    /** The db service holder. */
    public final StickerPackageManager dbServiceHolder;

    /** The server service holder. */
    public final StickerDownloadManager serverServiceHolder;

    /**
     * Instantiates a new sticker package list callback.
     *
     * @param layout the layout
     * @param db the db
     * @param server the server
     */
    public StickerPackageListCallback(StickerScrollLayout layout, StickerPackageManager db, StickerDownloadManager server) {
        this.layout = layout;
        this.dbServiceHolder = db;
        this.serverServiceHolder = server;
    }

    /**
     * On success.
     *
     * @param stickerPackages the sticker packages
     */
    @Override
    public void onSuccess(List<ResponseStickerPackage> stickerPackages) {

        // A pending refresh on the layout drops this response entirely, before anything is saved.
        if (layout.refreshPending) {
            return;
        }

        if (stickerPackages == null) {
            return;
        }

        if (stickerPackages.size() == 0) {
            return;
        }

        // Saving comes before the stored list is read back, so the lookup below sees the manager's
        // contents after setStickerPackages.
        dbServiceHolder.setStickerPackages(stickerPackages);
        StickerPackageManager dbStickerPackageService = dbServiceHolder;
        Intrinsics.checkExpressionValueIsNotNull(dbStickerPackageService, "dbStickerPackageService");
        Iterable dbPackages = dbStickerPackageService.getAllStickerPackages();
        // The result is cast to ArrayList, so getAllStickerPackages must return one or a
        // ClassCastException is thrown.
        if (((ArrayList) dbPackages).size() == 0) {
            return;
        }

        // Refresh every stored package that the server still lists.
        for (ResponseStickerPackage serverPkg : stickerPackages) {
                // Linear search per server package where the first pgId match wins, so a
                // duplicated stored id refreshes only its first entry. Example: 10 server packages
                // against 20 stored ones take up to 200 comparisons.
                Iterator<StickerPackageInfo> iterator = dbPackages.iterator();
                StickerPackageInfo dbPackage = null;
                while (iterator.hasNext()) {
                    StickerPackageInfo it = iterator.next();
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    if (Intrinsics.areEqual(it.getPgId(), serverPkg.getId())) {
                        dbPackage = it;
                        break;
                    }
                }
                if (dbPackage != null) {
                    StickerScrollLayout stickerScrollLayout = layout;
                    StickerDownloadManager serverStickerService = serverServiceHolder;
                    Intrinsics.checkExpressionValueIsNotNull(serverStickerService, "serverStickerService");
                    StickerPackageManager dbService = dbServiceHolder;
                    Intrinsics.checkExpressionValueIsNotNull(dbService, "dbStickerPackageService");
                    // Throws NullPointerException on a null layout before any download starts.
                    Objects.requireNonNull(stickerScrollLayout);
                    // Each matched package gets its own callback holding the stored info and the
                    // manager, which writes icon paths back to that record.
                    serverStickerService.downloadStickers(serverPkg.getId(), serverPkg.getName(), false, new StickerDownloadCallback(stickerScrollLayout, dbPackage, dbService));
                }
        }
    }

    /**
     * On fail.
     */
    @Override
    public void onFail() {
    }
}
