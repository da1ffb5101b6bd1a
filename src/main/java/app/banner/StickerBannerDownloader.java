/*
 * Takes the list of sticker banner items from a package source and requests each one from the
 * shared sticker download manager, with the owning fragment's download listener receiving the
 * results. An empty list starts no download.
 */
package app.banner;

import app.server.download.StickerDownloadManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class StickerBannerDownloader<T> implements Consumer {
    public final StickerFragment fragment;

    public StickerBannerDownloader(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        if (list.size() > 0) {
            StickerFragment owner = fragment;
            Intrinsics.checkExpressionValueIsNotNull(list, "downloadBannerPgs");
            Objects.requireNonNull(owner);
            for (StickerFragment.BannerItem item : (List<StickerFragment.BannerItem>) list) {
                // Requests go out in list order, one per item, carrying its id, path and hash.
                StickerDownloadManager.getInstance().downloadStickerbanner(item.id, item.path, item.hash, owner.downloadListener);
            }
        }
    }
}
