/*
 * When FilterCache reports a created icon, this stores its path on the filter entry first and only
 * then calls onChangeIcon, so the redraw reads the updated path.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconAssigner implements FilterCache.FilterCreatedListener{

    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconAssigner(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // Without a listener the path is still kept; with one, it has to be a
        // FilterScrollCallback, or a ClassCastException follows.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
