/*
 * Builds the list of font package banners that still need downloading and emits it once to the
 * subscriber. For each package with a banner path, the matching file under a fontBanner cache
 * folder is checked. A readable existing image means the banner is skipped. A damaged image is
 * deleted and the banner is queued again. Packages with no banner path are left out.
 */
package app.banner;

import com.syneno.photocollage.module.server.response.ResponseFontPackage;

import app.storage.StoragePaths;
import app.util.FileUtils;
import common.helper.DrawHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FontPackageSource<T> implements ObservableOnSubscribe<List<FontFragment.BannerItem>> {
    /**
     * Server font packages; a null list leads to an empty emission.
     */
    public final List packages;

    public FontPackageSource(List list) {
        packages = list;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<FontFragment.BannerItem>> observableEmitter) {
        if (observableEmitter == null) {
            Intrinsics.checkParameterIsNotNull(observableEmitter, "it");
            throw null;
        }
        // Items to download; onNext receives it even when empty, and no onComplete follows.
        ArrayList arrayList = new ArrayList();
        Iterable<ResponseFontPackage> iterable = packages;
        if (iterable != null) {
            for (ResponseFontPackage responseFontPackage : iterable) {
                // true when a valid banner image is already cached
                boolean cached = false;
                String bannerPath = responseFontPackage.getBannerPath();
                if (bannerPath != null) {
                    // Banner path "f.png" gives the relative path "fontBanner/f.png" on Android
                    // before it is turned into a cache path.
                    StringBuilder pathBuilder = DrawHelper.builderOf("fontBanner");
                    pathBuilder.append(File.separator);
                    pathBuilder.append(bannerPath);
                    String cacheResourcePath = StoragePaths.getCacheResourcePath(pathBuilder.toString(), true);
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    Intrinsics.checkExpressionValueIsNotNull(cacheResourcePath, "bannerSavePath");
                    if (fileUtils.isExist(cacheResourcePath)) {
                        if (fileUtils.isDamagedImage(cacheResourcePath)) {
                            // Deleting the damaged file leaves cached false, so this package gets
                            // a new download item below.
                            fileUtils.deleteFile(cacheResourcePath);
                        } else {
                            cached = true;
                        }
                    }
                }
                // Reached for both a missing file and a just-deleted damaged one.
                if (!cached && responseFontPackage.getBannerPath() != null) {
                    String path = String.valueOf(responseFontPackage.getBannerPath());
                    FontFragment.BannerItem item = new FontFragment.BannerItem();
                    item.id = responseFontPackage.getId();
                    item.path = path;
                    item.hash = responseFontPackage.getFontBannerHash();
                    arrayList.add(item);
                }
            }
        }
        observableEmitter.onNext(arrayList);
    }
}
