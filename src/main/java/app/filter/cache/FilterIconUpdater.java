/*
 * FilterCache callback that updates the entry's iconDiskPath with the delivered path and then
 * triggers onChangeIcon, so redrawn views already see the new file.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconUpdater implements FilterCache.FilterCreatedListener{
    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconUpdater(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // No listener means only the stored path changes; a listener that is not a
        // FilterScrollCallback throws a ClassCastException here.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
