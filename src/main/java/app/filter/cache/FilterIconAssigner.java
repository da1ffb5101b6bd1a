package app.filter.cache;

import androidx.annotation.NonNull;

import app.model.IconData;

import com.syneno.photocollage.module.filter.FilterScrollLayout.FilterScrollCallback;

/**
 * Records where the created icon was saved and notifies the listener. The listener may be null; if
 * set, it has to be a FilterScrollCallback or the cast throws.
 */
public class FilterIconAssigner implements ColorPicker.FilterCreatedCallback{

    public final IconData filter;
    public final ColorPicker.FilterIconChangeListener listener;

    public FilterIconAssigner(IconData filter, ColorPicker.FilterIconChangeListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void onCreated(@NonNull String str) {
        this.filter.iconDiskPath = str;
        ColorPicker.FilterIconChangeListener filterIconChangeListener = this.listener;
        if (filterIconChangeListener != null) {
            ((FilterScrollCallback) filterIconChangeListener).onChangeIcon();
        }
    }
}
