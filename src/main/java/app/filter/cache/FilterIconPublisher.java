/*
 * Callback for FilterCache: it assigns the delivered path to iconDiskPath first and then tells the
 * listener to redraw, keeping the data ahead of the view.
 */
package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

public class FilterIconPublisher implements FilterCache.FilterCreatedListener{

    public final IconData filter;
    public final FilterCache.FilterIconListener listener;

    public FilterIconPublisher(IconData filter, FilterCache.FilterIconListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        FilterCache.FilterIconListener filterIconChangeListener = this.listener;
        // A missing listener just leaves the stored path; a listener of another FilterIconListener
        // type makes the cast throw.
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
