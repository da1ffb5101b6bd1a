/*
 * Records a generated filter icon's file path on the IconData it was built for.
 */
package app.filter.cache;

import app.model.IconData;

public class FilterIconUpdaterFive implements FilterCache.FilterCreatedListener {

    public final FilterCache.FilterIconListener listener;
    public final IconData target;

    public FilterIconUpdaterFive(IconData target, FilterCache.FilterIconListener listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onCreated(String path) {
        target.iconDiskPath = path;
        // The path is stored first so the listener sees it; the listener may be null.
        if (listener != null) {
            listener.onChangeIcon();
        }
    }
}
