/*
 * Comparator that orders mixer background packages by ascending sort number, for use with
 * Collections.sort. A null package counts as sort number 0.
 */
package app.ui.callback;

import com.syneno.photocollage.database.model.MixBgPackageInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class MixBgSortComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        MixBgPackageInfo mixBgPackageInfo = (MixBgPackageInfo) o;
        MixBgPackageInfo mixBgPackageInfo2 = (MixBgPackageInfo) o1;
        Integer num = null;
        Integer valueOf = mixBgPackageInfo != null ? Integer.valueOf(mixBgPackageInfo.getSortNumber()) : null;
        if (mixBgPackageInfo2 != null) {
            num = Integer.valueOf(mixBgPackageInfo2.getSortNumber());
        }
        // Equal sort numbers, or two nulls, return 0. Otherwise the result is the difference; for
        // example, sort numbers 3 and 7 give -4, so the first package sorts ahead.
        if (!Intrinsics.areEqual(valueOf, num)) {
            return (mixBgPackageInfo != null ? mixBgPackageInfo.getSortNumber() : 0) - (mixBgPackageInfo2 != null ? mixBgPackageInfo2.getSortNumber() : 0);
        }
        return 0;
    }
}
