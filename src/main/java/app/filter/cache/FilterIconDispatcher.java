/*
 * FilterCache callback that sets the entry's iconDiskPath to the delivered path and afterwards
 * triggers onChangeIcon, so views refreshed by it see the change.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconDispatcher implements FilterCache.FilterCreatedListener{
    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconDispatcher(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // A null listener is skipped after the path is stored; otherwise it must be a
        // FilterScrollCallback, or a ClassCastException is thrown.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
