/*
 * Receives a cache file path as a FilterCreatedListener, stores it on the IconData given at
 * construction, then notifies the optional FilterIconListener.
 */
package app.filter.cache;

import app.model.IconData;
import com.syneno.photocollage.module.filter.FilterScrollLayout;

public class FilterIconUpdaterM implements FilterCache.FilterCreatedListener {
        public final FilterCache.FilterIconListener listener;
        public final IconData filter;

        public FilterIconUpdaterM(IconData feature, FilterCache.FilterIconListener l) {
                filter = feature;
                listener = l;
        }

        @Override
        public void onCreated(String path) {
                filter.setIconDiskPath(path);
                // A non-null listener must be a FilterScrollLayout.FilterScrollCallback, else the
                // cast throws ClassCastException.
                if(listener != null) {
                        ((FilterScrollLayout.FilterScrollCallback) listener).onChangeIcon();
                }
        }
}
