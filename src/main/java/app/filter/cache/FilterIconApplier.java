/*
 * Callback for FilterCache that writes the delivered path into the entry's iconDiskPath before
 * notifying the listener, so whatever it redraws already sees the new file.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconApplier implements FilterCache.FilterCreatedListener{
    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconApplier(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // A null listener only stores the path; any other must be a FilterScrollCallback, or the
        // cast throws.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
