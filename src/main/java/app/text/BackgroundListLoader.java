/*
 * Builds the list of background choices for the text settings and emits it once through an RxJava
 * emitter. The list has three parts, always in this order. First comes a single entry with an
 * empty path and a zero resource, tagged 0. Next come the files found one folder below the cached
 * "backgrounds" directory, tagged 2, with files whose names contain "icon" skipped. Last come 38
 * bundled drawables, tagged 1. The constructor argument is not used.
 */
package app.text;

import android.text.TextUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

import app.model.PathInfo;
import app.storage.StoragePaths;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BackgroundListLoader implements ObservableOnSubscribe<List<PathInfo>> {
    public BackgroundListLoader(TextSettingHorizontalLayout textSettingHorizontalLayout) {
    }

    @Override
    public void subscribe(ObservableEmitter<List<PathInfo>> emitter) throws Exception {
        // The order of the entries added below is the order in which they are emitted, so a
        // consumer can rely on the tag-0 entry being first.
        List list = new ArrayList();
        // This entry is tagged 0 and has neither a path nor a resource, unlike the tag-1 and tag-2
        // entries that follow.
        list.add(new PathInfo("", 0, 0));
        // "backgrounds" is appended directly to the cache path. No separator is added here, so the
        // result depends on the form of the string StoragePaths returns.
        File file = new File(new StringBuilder(StoragePaths.getCacheDirPath()).append("backgrounds").toString());
        if (file.exists()) {
            // File.listFiles returns null when the path is not a directory or cannot be read, so
            // both levels of the scan guard against null.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File folder : listFiles) {
                    // Only children of subfolders are collected. A plain file at the top level
                    // returns null here and is skipped, and nested folders are not walked any
                    // deeper.
                    File[] folderFiles = folder.listFiles();
                    if (folderFiles != null) {
                        for (File child : folderFiles) {
                            String path = child.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                String fileName = FileUtils.INSTANCE.getFileName(path);
                                // icon files are not offered as backgrounds
                                if (TextUtils.isEmpty(fileName) || !(fileName.equals("icon") || fileName.contains("icon"))) {
                                    // A scanned file carries its full path, a zero resource and
                                    // tag 2.
                                    list.add(new PathInfo(path, 0, 2));
                                }
                            }
                        }
                    }
                }
            }
        }
        // The bundled entries carry a drawable id instead of a path and are tagged 1. There are 21
        // of the first set, 12 of the second and 5 of the third, so the list always holds 1 +
        // scanned files + 38 entries.
        list.add(new PathInfo("", R.drawable.bg_unicon_01, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_02, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_03, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_04, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_05, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_06, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_07, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_08, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_09, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_10, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_11, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_12, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_13, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_14, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_15, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_16, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_17, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_18, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_19, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_20, 1));
        list.add(new PathInfo("", R.drawable.bg_unicon_21, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_01, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_02, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_03, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_04, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_05, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_06, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_07, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_08, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_09, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_10, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_11, 1));
        list.add(new PathInfo("", R.drawable.bg_emoji_12, 1));
        list.add(new PathInfo("", R.drawable.bg_watercolor_01, 1));
        list.add(new PathInfo("", R.drawable.bg_watercolor_02, 1));
        list.add(new PathInfo("", R.drawable.bg_watercolor_03, 1));
        list.add(new PathInfo("", R.drawable.bg_watercolor_04, 1));
        list.add(new PathInfo("", R.drawable.bg_watercolor_05, 1));
        // The whole list is emitted as one item after the disk scan finishes, so a slow scan
        // delays every entry, the bundled ones included.
        emitter.onNext(list);
    }
}
