/*
 * Saves the path handed in by FilterCache to the entry's iconDiskPath and only then notifies the
 * listener, so any redraw picks up the new icon.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconWriter implements FilterCache.FilterCreatedListener{

    public final  IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconWriter(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // The path is stored regardless of the listener; a non-null listener has to be a
        // FilterScrollCallback, or the cast throws.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
