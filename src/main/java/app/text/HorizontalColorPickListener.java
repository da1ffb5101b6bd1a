/*
 * Bridges a color picked in the horizontal text settings to the layout's listener through
 * onChangeColor and drops the position; nothing happens while that listener is null.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalColorPickListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalColorPickListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(int color, int position) {
        if (this.layout.listener != null) {
            this.layout.listener.onChangeColor(color);
        }
    }
}
