/*
 * Receives the path from FilterCache, saves it into iconDiskPath of the bound entry, and then
 * signals onChangeIcon, keeping the update ahead of the redraw.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconBinder implements FilterCache.FilterCreatedListener{

    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconBinder(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // Null means only the path is recorded; a listener that is not a FilterScrollCallback
        // fails at the cast.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
