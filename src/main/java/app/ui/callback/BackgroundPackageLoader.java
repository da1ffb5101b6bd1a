/*
 * Builds, on subscription, one ProjectEntry for each background package stored in the database and
 * emits the whole list once through the emitter. The packages are first ordered with
 * SortNumberComparator. Each entry takes the package's name, VIP flag, unlock time and flat flag.
 * Its items come from scanning that package's cache folder for resource files: damaged images are
 * deleted from disk, and each remaining file becomes a SavedItem child of the entry.
 */
package app.ui.callback;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.storage.StoragePaths;
import app.database.manager.BackgroundPackageDbService;
import app.model.ProjectEntry;
import app.model.SavedItem;
import app.util.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class BackgroundPackageLoader<T> implements ObservableOnSubscribe<List<ProjectEntry>> {
    public static final BackgroundPackageLoader INSTANCE = new BackgroundPackageLoader<>();

    @Override
    public final void subscribe(ObservableEmitter<List<ProjectEntry>> it) {
        List<ProjectEntry> projectList = new ArrayList<>();
        BackgroundPackageDbService instance = BackgroundPackageDbService.getInstance();
        List<BackgroundPackageInfo> packages = instance.getAllBackgroundPackages();
        // With zero packages the loop is skipped and an empty list is still emitted at the end.
        if (packages.size() > 0) {
            // A single package needs no ordering, so the sort is only run for two or more.
            if (packages.size() > 1) {
                CollectionsKt.sortWith(packages, new SortNumberComparator<>());
            }

            for (BackgroundPackageInfo backgroundPackageInfo : packages) {
                ProjectEntry projectEntry = new ProjectEntry();
                projectEntry.name = backgroundPackageInfo.getName();
                projectEntry.pinned = backgroundPackageInfo.getIsNeedVip();
                backgroundPackageInfo.getIsAllowBuy();
                backgroundPackageInfo.getIsAllowUnlock();
                backgroundPackageInfo.getIsDownload();
                backgroundPackageInfo.getPrice();
                backgroundPackageInfo.getPurchaseSku();
                backgroundPackageInfo.getBgSum();
                backgroundPackageInfo.getSortNumber();
                projectEntry.time = backgroundPackageInfo.getUnlockTime();
                backgroundPackageInfo.getSyncTime();
                projectEntry.hidden = backgroundPackageInfo.getIsFlat();
                ArrayList<SavedItem> arrayList = new ArrayList<>();
                // The cache directory path is joined to "backgrounds" with no separator in
                // between, so that path's own trailing character decides where the folder lands.
                File file = new File(StoragePaths.getCacheDirPath() + "backgrounds" + File.separator + backgroundPackageInfo.getName() + File.separator);
                if (file.exists()) {
                    File[] files = file.listFiles();
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // so that case is treated like an empty folder.
                    if (files != null) {
                        for (File f : files) {
                            String path = f.getPath();
                            // The check is case-sensitive and runs on the full path, so folder
                            // names containing "icon" exclude files just as file names do.
                            if (!StringsKt.contains(path, "icon", false)) {
                                if (StringsKt.endsWith(f.getPath(), ".resource", false)) {
                                    FileUtils fileUtils = FileUtils.INSTANCE;
                                    // Damaged files are removed from disk as well as skipped, so a
                                    // later load never sees them again.
                                    if (fileUtils.isDamagedImage(f.getPath())) {
                                        fileUtils.deleteFile(f.getPath());
                                    } else {
                                        SavedItem savedItem = new SavedItem();
                                        savedItem.name = f.getPath();
                                        savedItem.order = 1;
                                        savedItem.locked = backgroundPackageInfo.getIsFlat();
                                        // more than one day since the unlock time
                                        if (projectEntry.pinned && System.currentTimeMillis() - Long.valueOf(projectEntry.time) > 86400000L) {
                                            // visible is only ever set to true here; every other
                                            // item keeps the SavedItem default.
                                            savedItem.visible = true;
                                        }

                                        arrayList.add(savedItem);
                                    }
                                }
                            }
                        }
                    }
                }

                // When the folder gave no usable files, items is left unassigned and keeps
                // whatever ProjectEntry starts with.
                if (arrayList.size() > 0) {
                    projectEntry.items = arrayList;
                }

                projectList.add(projectEntry);
            }
        }

        // Exactly one list is emitted and onComplete is not called, so subscribers see one value
        // and no completion signal.
        it.onNext(projectList);
    }
}
