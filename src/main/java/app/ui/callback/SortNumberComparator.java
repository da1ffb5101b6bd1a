/*
 * Orders BackgroundPackageInfo items by ascending sort number. Kotlin's compareValues puts a null
 * sort number before any number, and items of any other type fail the cast.
 */
package app.ui.callback;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        Integer sortNumberA = ((BackgroundPackageInfo) a).getSortNumber();
        Integer sortNumberB = ((BackgroundPackageInfo) b).getSortNumber();
        return ComparisonsKt.compareValues(sortNumberA, sortNumberB);
    }
}
