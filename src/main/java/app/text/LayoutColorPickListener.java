/*
 * Sends a color picked in the text settings layout to its listener through onChangeColor and
 * ignores the position; while that listener is null the pick does nothing.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutColorPickListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingLayout layout;

    public LayoutColorPickListener(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(int color, int position) {
        if (this.layout.listener != null) {
            this.layout.listener.onChangeColor(color);
        }
    }

}
