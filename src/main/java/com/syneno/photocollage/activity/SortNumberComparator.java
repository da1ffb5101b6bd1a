/*
 * Orders background packages by their sort number, and is used to sort stored packages before they
 * are shown. Kotlin's compareValues ranks a null sort number before any non-null one.
 */
package com.syneno.photocollage.activity;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;


import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Elements must be BackgroundPackageInfo; any other type fails this cast.
        BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) t;
        Intrinsics.checkExpressionValueIsNotNull(backgroundPackageInfo, "it");
        Integer sortNumber = backgroundPackageInfo.getSortNumber();
        BackgroundPackageInfo backgroundPackageInfo2 = (BackgroundPackageInfo) t2;
        Intrinsics.checkExpressionValueIsNotNull(backgroundPackageInfo2, "it");
        return ComparisonsKt.compareValues(sortNumber, backgroundPackageInfo2.getSortNumber());
    }
}
