/*
 * Takes the list of font banner items emitted by a package source and asks the shared font
 * downloader to fetch each one, reporting progress to the owning fragment's download listener. An
 * empty list triggers nothing.
 */
package app.banner;

import app.server.download.FontDownloader;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FontBannerDownloader<T> implements Consumer {
    public final FontFragment fragment;

    public FontBannerDownloader(FontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        if (list.size() > 0) {
            FontFragment owner = fragment;
            Intrinsics.checkExpressionValueIsNotNull(list, "downloadBannerPgs");
            Objects.requireNonNull(owner);
            for (FontFragment.BannerItem item : (List<FontFragment.BannerItem>) list) {
                // One request per item in list order; id, path and hash come straight from the
                // item.
                FontDownloader.getInstance().downloadFontBanner(item.id, item.path, item.hash, owner.downloadListener);
            }
        }
    }
}
