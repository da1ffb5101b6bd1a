/*
 * Copies the path reported by FilterCache into the entry's iconDiskPath before calling
 * onChangeIcon, so refreshed icons read the newly created file.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconSyncer implements FilterCache.FilterCreatedListener{
    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconSyncer(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }
    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // With a null listener only the path is updated; a non-null listener must be a
        // FilterScrollCallback for the cast to work.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
