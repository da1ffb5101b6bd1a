/*
 * On creation of an icon, this puts the given path into the filter entry's iconDiskPath before
 * calling onChangeIcon, so the redraw finds the current path.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconNotifier implements FilterCache.FilterCreatedListener{

    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconNotifier(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // With no listener only the path changes; any listener given must be a
        // FilterScrollCallback for the cast to succeed.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
