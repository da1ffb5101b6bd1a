/*
 * Orders frame package records by their nullable sort number, for use when sorting lists. Type 0
 * compares PhotoFramePackageInfo elements and type 1 compares FramePackageInfo elements, casting
 * both arguments to the chosen class.
 */
package unnamed;

import com.syneno.photocollage.database.model.FramePackageInfo;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortNumberComparator<T> implements Comparator<T> {
    // Selects which package info type is compared
    public final int type;

    public SortNumberComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // The type must match the element class of the list being sorted, or the casts throw a
        // ClassCastException.
        switch (this.type) {
            case 0:
                PhotoFramePackageInfo photoFramePackageInfo = (PhotoFramePackageInfo) t;
                // A null element makes this Kotlin check throw, which aborts the whole sort.
                Intrinsics.checkExpressionValueIsNotNull(photoFramePackageInfo, "it");
                Integer sortNumber = photoFramePackageInfo.getSortNumber();
                PhotoFramePackageInfo photoFramePackageInfo2 = (PhotoFramePackageInfo) t2;
                Intrinsics.checkExpressionValueIsNotNull(photoFramePackageInfo2, "it");
                // compareValues ranks a null sort number below any number, so for sort numbers
                // null and 3 it returns a negative value and the null entry sorts first.
                return ComparisonsKt.compareValues(sortNumber, photoFramePackageInfo2.getSortNumber());
            case 1:
                FramePackageInfo framePackageInfo = (FramePackageInfo) t;
                Intrinsics.checkExpressionValueIsNotNull(framePackageInfo, "it");
                Integer sortNumber2 = framePackageInfo.getSortNumber();
                FramePackageInfo framePackageInfo2 = (FramePackageInfo) t2;
                Intrinsics.checkExpressionValueIsNotNull(framePackageInfo2, "it");
                return ComparisonsKt.compareValues(sortNumber2, framePackageInfo2.getSortNumber());
            default:
                // Any type other than 0 or 1 throws a NullPointerException on the first
                // comparison.
                throw null;
        }
    }
}
