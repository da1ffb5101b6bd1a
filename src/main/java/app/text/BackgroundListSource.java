/*
 * Builds the list of background choices for the text settings and hands it to an RxJava subscriber
 * with a single onNext call. The list starts with one blank entry tagged 0. Image files found
 * inside subfolders of the cache's backgrounds folder follow, tagged 2. It ends with 38 bundled
 * drawables tagged 1, so where the bundled items sit in the list depends on how many cached files
 * were found. The disk reads run synchronously inside subscribe, on whatever thread the
 * subscription runs on.
 */
package app.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.text.TextSettingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.PathInfo;
import app.storage.StoragePaths;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BackgroundListSource implements ObservableOnSubscribe<List<PathInfo>> {
    /**
     * The layout argument is accepted but not stored, so an instance holds no state between
     * subscriptions.
     */
    public BackgroundListSource(TextSettingLayout layout) {}

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<PathInfo>> emitter) throws Exception {
        List<PathInfo> imageList = new ArrayList<>();
        // 添加无背景色
        imageList.add(new PathInfo("", 0, 0));
        // 缓存目录中的背景
        File bgDir = new File(StoragePaths.getCacheDirPath() + "backgrounds");
        // The folder name is appended with no separator, so the cache path must already end with
        // one; for example "/cache/" gives "/cache/backgrounds". If the folder is missing, only
        // the blank entry and the bundled entries are emitted.
        if (bgDir.exists()) {
            // listFiles returns null on an I/O error or when the path is not a directory, which is
            // why both levels check for null.
            File[] bgFiles = bgDir.listFiles();
            if (bgFiles != null) {
                for (File file1 : bgFiles) {
                    // Only files one level down are collected. A plain file directly under
                    // backgrounds returns null here and adds nothing, and deeper folders are not
                    // walked.
                    File[] files = file1.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            final String path = file.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                String name = FileUtils.INSTANCE.getFileName(path);
                                if (!TextUtils.isEmpty(name)) {
                                    // Any name that contains "icon" anywhere is skipped, for
                                    // example "icon" or "red_icon"; the equals test is covered by
                                    // contains.
                                    if (name.equals("icon") || name.contains("icon")) {
                                        continue;
                                    }
                                }
                                // Cached entries carry their full path, resource id 0 and tag 2.
                                imageList.add(new PathInfo(path, 0, 2));
                            }
                        }
                    }
                }
            }
        }
        // 内置 drawable 背景
        imageList.add(new PathInfo("", R.drawable.bg_unicon_01, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_02, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_03, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_04, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_05, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_06, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_07, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_08, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_09, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_10, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_11, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_12, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_13, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_14, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_15, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_16, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_17, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_18, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_19, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_20, 1));
        imageList.add(new PathInfo("", R.drawable.bg_unicon_21, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_01, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_02, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_03, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_04, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_05, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_06, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_07, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_08, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_09, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_10, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_11, 1));
        imageList.add(new PathInfo("", R.drawable.bg_emoji_12, 1));
        imageList.add(new PathInfo("", R.drawable.bg_watercolor_01, 1));
        imageList.add(new PathInfo("", R.drawable.bg_watercolor_02, 1));
        imageList.add(new PathInfo("", R.drawable.bg_watercolor_03, 1));
        imageList.add(new PathInfo("", R.drawable.bg_watercolor_04, 1));
        imageList.add(new PathInfo("", R.drawable.bg_watercolor_05, 1));
        emitter.onNext(imageList);
    }
}
