/*
 * Stores the path handed over by FilterCache in the entry's iconDiskPath, then notifies the
 * listener, so icons redrawn afterwards use the new file.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconCommitter implements FilterCache.FilterCreatedListener{

    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconCommitter(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // The path is kept even with no listener; a non-null listener must be a
        // FilterScrollCallback or the cast throws.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
