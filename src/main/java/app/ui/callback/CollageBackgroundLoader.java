/*
 * This Rx consumer adds one background entry for a package to the collage screen's background
 * adapter and refreshes the matching row. The incoming value is ignored; only the path and package
 * info given to the constructor matter. A path containing "icon" becomes a new top-level entry
 * appended to the adapter's items. Any other path is filed under the package name in the adapter's
 * grouped map, in a list that starts with a back-arrow entry. A null path or package info throws a
 * NullPointerException, and any other exception inside is swallowed.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.adapter.BackgroundAdapter2;
import app.model.EditOptions;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class CollageBackgroundLoader<T> implements Consumer {
    public final CollagePhotoActivity activity;
    public final String path;
    public final BackgroundPackageInfo packageInfo;

    public CollageBackgroundLoader(CollagePhotoActivity collagePhotoActivity, String str, BackgroundPackageInfo backgroundPackageInfo) {
        this.activity = collagePhotoActivity;
        this.path = str;
        this.packageInfo = backgroundPackageInfo;
    }

    @Override
    public void accept(Object o) {
        // Nothing happens if the adapter has not been created yet.
        BackgroundAdapter2 backgroundAdapter2 = this.activity.backgroundAdapter;
        if (backgroundAdapter2 != null) {
            String str = this.path;
            BackgroundPackageInfo backgroundPackageInfo = this.packageInfo;
            if (str == null) {
                Intrinsics.checkNotNullParameter(str, "path");
                throw null;
            } else if (backgroundPackageInfo == null) {
                Intrinsics.checkNotNullParameter(backgroundPackageInfo, "pgInfo");
                throw null;
            } else if (!TextUtils.isEmpty(str)) {
                // i2 is the row to refresh, with -1 meaning none; i3 is set to 1 once an entry has
                // been handled.
                int i2 = -1;
                ArrayList<EditOptions> arrayList = null;
                try {
                    int i3 = 0;
                    // This is a case-sensitive substring test, so a path such as ".../icon_3.png"
                    // takes this branch.
                    if (StringsKt.contains(str, "icon", false)) {
                        EditOptions editOptions = new EditOptions(-1);
                        editOptions.enabled = true;
                        editOptions.mode = 4;
                        editOptions.tag = str;
                        String name = backgroundPackageInfo.getName();
                        Intrinsics.checkExpressionValueIsNotNull(name, "pgInfo.name");
                        editOptions.label = name;
                        // The package flags are copied into EditOptions fields with different
                        // names: isFlat goes to dirty, isNeedVip to visible and isAllowUnlock to
                        // flipped.
                        editOptions.dirty = backgroundPackageInfo.getIsFlat();
                        editOptions.visible = backgroundPackageInfo.getIsNeedVip();
                        editOptions.flipped = backgroundPackageInfo.getIsAllowUnlock();
                        backgroundAdapter2.items.add(editOptions);
                        // displayItems receives the entry only while the adapter is in root mode.
                        if (backgroundAdapter2.isRoot) {
                            backgroundAdapter2.displayItems.add(editOptions);
                        }
                        // The new entry is the last item, so its row is size minus one; for
                        // example, with 5 items after the add, row 4 is refreshed.
                        i2 = backgroundAdapter2.items.size() - 1;
                        i3 = 1;
                    } else {
                        Map<String, ArrayList<EditOptions>> map2 = backgroundAdapter2.groupedItems;
                        if (map2 != null) {
                            arrayList = map2.get(backgroundPackageInfo.getName());
                        }
                        // A missing or empty group gets a fresh list whose first element is the
                        // back-arrow item.
                        if (arrayList == null || arrayList.size() == 0) {
                            arrayList = new ArrayList<>();
                            arrayList.add(new EditOptions(R.mipmap.ic_arrow_back, true, 4));
                        }
                        EditOptions editOptions2 = new EditOptions(-1);
                        editOptions2.mode = 4;
                        editOptions2.hidden = false;
                        editOptions2.enabled = false;
                        editOptions2.dirty = backgroundPackageInfo.getIsFlat();
                        editOptions2.tag = str;
                        String name2 = backgroundPackageInfo.getName();
                        Intrinsics.checkExpressionValueIsNotNull(name2, "pgInfo.name");
                        editOptions2.label = name2;
                        // count of options already holding this path
                        int i4 = 0;
                        // Duplicates are counted by tag equality. The negative check only trips if
                        // the int count wraps past its maximum.
                        for (EditOptions next : arrayList) {
                            if (Intrinsics.areEqual(next.tag, str)) {
                                i4++;
                                if (i4 < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // Only a path not yet in the group is added. If the path is a duplicate,
                        // i2 stays -1 and no row is refreshed.
                        if (i4 == 0) {
                            arrayList.add(editOptions2);
                            Map<String, ArrayList<EditOptions>> map = backgroundAdapter2.groupedItems;
                            if (map != null) {
                                String name3 = backgroundPackageInfo.getName();
                                Intrinsics.checkExpressionValueIsNotNull(name3, "pgInfo.name");
                                // Writing the list back is what stores a list that was newly
                                // created above; if the map is null, the list is not kept.
                                map.put(name3, arrayList);
                            }
                            try {
                                // The row to refresh is the first top-level item whose label
                                // equals the package name; if no label matches, i2 stays -1.
                                Iterator<EditOptions> it2 = backgroundAdapter2.items.iterator();
                                int i5 = 0;
                                while (it2.hasNext()) {
                                    if (Intrinsics.areEqual(it2.next().label, backgroundPackageInfo.getName())) {
                                        i2 = i5;
                                        break;
                                    }
                                    i5++;
                                }
                            } catch (Exception unused) {
                            }
                        }
                        i3 = 1;
                    }
                    // A row is refreshed only in root mode and only when a valid row index was
                    // found.
                    if (i3 != 0 && i2 > -1 && backgroundAdapter2.isRoot) {
                        backgroundAdapter2.notifyItemChanged(i2);
                    }
                } catch (Exception unused2) {
                }
            }
        }
    }
}
