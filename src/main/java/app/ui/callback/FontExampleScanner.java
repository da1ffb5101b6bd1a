/*
 * Scans the cache for a font package's example images, as an Observable source. It builds the
 * folder from the cache directory, a fontExamples segment and the package name. It then collects
 * the files ending in .resource, sorts them, appends them to the activity's exampleUrls and emits
 * whether more examples must still be fetched.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.ShopFontDetailActivity;
import com.syneno.photocollage.database.model.FontPackageInfo;

import common.helper.DrawHelper;
import app.storage.StoragePaths;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FontExampleScanner<T> implements ObservableOnSubscribe<Boolean> {
    public final ShopFontDetailActivity activity;

    public FontExampleScanner(ShopFontDetailActivity shopFontDetailActivity) {
        this.activity = shopFontDetailActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        if (emitter != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StoragePaths.getCacheDirPath());
            sb.append("fontExamples");
            String str = File.separator;
            sb.append(str);
            FontPackageInfo fontPackageInfo = this.activity.fontPackageInfo;
            // With no fontPackageInfo, the name passed to joinPath is null.
            File file = new File(DrawHelper.joinPath(sb, fontPackageInfo != null ? fontPackageInfo.getName() : null, str));
            ArrayList arrayList = new ArrayList();
            // A missing folder or a null listing leaves the list empty, so the emitted flag is
            // true whenever the package declares at least one example.
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File exampleFile : listFiles) {
                        Intrinsics.checkExpressionValueIsNotNull(exampleFile, "file");
                        String path = exampleFile.getPath();
                        Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
                        // The suffix test is case-sensitive because false is passed as ignoreCase.
                        if (StringsKt.endsWith(path, ".resource", false)) {
                            arrayList.add(exampleFile.getPath());
                        }
                    }
                }
            }
            int size = arrayList.size();
            FontPackageInfo fontPackageInfo2 = this.activity.fontPackageInfo;
            // Fewer cached examples than the package declares: they still have to be downloaded
            boolean needAsync = size < (fontPackageInfo2 != null ? fontPackageInfo2.getExampleSum() : 0);
            if (arrayList.size() > 0) {
                // Paths are compared as plain strings, so, for example, a path ending in
                // 10.resource sorts before one ending in 2.resource.
                CollectionsKt.sort(arrayList);
                this.activity.exampleUrls.addAll(arrayList);
            }
            emitter.onNext(Boolean.valueOf(needAsync));
            return;
        }
        Intrinsics.checkNotNullParameter(emitter, "it");
        throw null;
    }
}
