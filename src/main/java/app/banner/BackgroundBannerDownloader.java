/*
 * Takes the list of banner items from a package source and asks the shared background download
 * manager to fetch each one, reporting to the owning fragment's download listener. An empty list
 * starts no download.
 */
package app.banner;

import app.server.download.BackgroundDownloadManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundBannerDownloader<T> implements Consumer {
    public final BackgroundFragment fragment;

    public BackgroundBannerDownloader(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        if (list.size() > 0) {
            BackgroundFragment owner = fragment;
            Intrinsics.checkExpressionValueIsNotNull(list, "downloadBannerPgs");
            Objects.requireNonNull(owner);
            for (BackgroundFragment.BannerItem item : (List<BackgroundFragment.BannerItem>) list) {
                // One request per item, in list order, with the item's id, path and hash passed on
                // unchanged.
                BackgroundDownloadManager.getInstance().downloadBgBanner(item.id, item.path, item.hash, owner.downloadListener);
            }
        }
    }
}
