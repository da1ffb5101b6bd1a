/*
 * When FilterCache delivers a path, this stores it in the filter entry's iconDiskPath and
 * afterwards notifies the listener, so the redraw already uses it.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconSetter implements FilterCache.FilterCreatedListener{
    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconSetter(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // Null listeners are skipped once the path is stored; any other listener must be a
        // FilterScrollCallback, or a ClassCastException results.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
