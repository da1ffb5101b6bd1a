/*
 * Handles the damage check result for one background file of the layer background screen. Damaged
 * files are deleted, and files whose path contains "icon" are skipped. Any other file hides the
 * loading spinner. If the file's parent directory name matches an entry in the activity's
 * background list, the file is added to that entry's items and only that adapter row is refreshed.
 * Once the activity is destroyed nothing happens, and any exception is swallowed.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ProjectEntry;
import app.model.SavedItem;
import app.util.FileUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerBackgroundActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LayerBgDamageConsumer<T> implements Consumer<Boolean> {
    public final String path;

    public LayerBgDamageConsumer(LayerBackgroundActivity layerBackgroundActivity, String str) {
        this.activity = layerBackgroundActivity;
        this.path = str;
    }

    @Override
    public final void accept(Boolean boolean_) {
        // Every step below sits in this try, so a failure anywhere silently stops processing for
        // this file.
        try {
            if (this.activity.destroyed) {
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(boolean_, "damaged");
            if (boolean_.booleanValue()) {
                FileUtils.INSTANCE.deleteFile(this.path);
                return;
            }
            // Icon files are neither added to the list nor allowed to hide the spinner.
            if (StringsKt.contains(this.path, "icon", false)) {
                return;
            }
            ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLayerShopBgs);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLayerShopBgs");
            // A visibility of 0 is View.VISIBLE, so the spinner is hidden when the first non-icon,
            // undamaged file arrives.
            if (progressBar.getVisibility() == 0) {
                ProgressBar progressBar2 = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLayerShopBgs);
                Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbLayerShopBgs");
                progressBar2.setVisibility(View.GONE);
            }
            // The parent directory name is the key that matches a file to its background entry; an
            // empty name ends processing here.
            String fileParentDirName = FileUtils.INSTANCE.getFileParentDirName(this.path);
            if (TextUtils.isEmpty(fileParentDirName)) {
                return;
            }
            if (this.activity.layerBgList.size() <= 0) {
                return;
            }
            ArrayList<ProjectEntry> iterable = this.activity.layerBgList;
            int n = 0;
            // Counts the entries whose name equals the directory name; the count only decides
            // whether the lookup below runs.
            if ((!(iterable instanceof Collection)) || !(iterable.isEmpty())) {
                for (ProjectEntry entry : iterable) {
                    if (TextUtils.equals(entry != null ? entry.name : null, fileParentDirName)) {
                        n += 1;
                        if (n < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }
            if (n > 0) {
                ProjectEntry projectEntry;
                // Finds the first entry with that name. When several entries share the name, only
                // the first one receives the file.
                Iterator<ProjectEntry> iterator = this.activity.layerBgList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        projectEntry = null;
                        break;
                    }
                    projectEntry = iterator.next();
                    if (TextUtils.equals(projectEntry != null ? projectEntry.name : null, fileParentDirName)) break;
                }
                if (projectEntry == null) return;
                int index = this.activity.layerBgList.indexOf(projectEntry);
                // A null items list is replaced with an empty one so the new item can be appended.
                if (projectEntry.items == null) {
                    projectEntry.items = new ArrayList<>();
                }
                List<SavedItem> savedItemList = projectEntry.items;
                int savedItemCount = 0;
                // Counts existing items with this exact path. The file is added only when the
                // count is zero, so a repeated result for the same file adds nothing.
                if (savedItemList != null && !savedItemList.isEmpty()) {
                    for (SavedItem savedItem : savedItemList) {
                        boolean savedItemSamePath = TextUtils.equals(savedItem != null ? savedItem.name : null, this.path);
                        if (savedItemSamePath) {
                            ++savedItemCount;
                            if (savedItemCount < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                    }
                }
                if (savedItemCount <= 0) {
                    SavedItem savedItem = new SavedItem();
                    savedItem.name = this.path;
                    savedItem.order = 1;
                    // The new item's locked flag copies the entry's hidden flag.
                    savedItem.locked = projectEntry.hidden;
                    // Time-limited entries expire one day after their start time
                    if (projectEntry.pinned && System.currentTimeMillis() - projectEntry.time > 86400000L) {
                        // Worked example: with an entry time of 1000 ms and a current time of
                        // 86402000 ms, the difference of 86401000 exceeds 86400000, so visible is
                        // set. Unpinned entries never set it here.
                        savedItem.visible = true;
                    }
                    List<SavedItem> savedItemList2 = projectEntry.items;
                    if (savedItemList2 != null) {
                        savedItemList2.add(savedItem);
                    }
                    // The same entry is written back at its own index, and only that row is
                    // notified, so the adapter redraws just this background.
                    this.activity.layerBgList.set(index, projectEntry);
                    RecyclerView.Adapter adapter = this.activity.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
            return;
        }
        catch (Exception unused) {
        }
    }

    public final LayerBackgroundActivity activity;
}
