/*
 * Colour-pick handler that passes only the picked colour to the horizontal layout's listener as
 * the new background colour. The picked position is dropped, and nothing happens while no listener
 * is set.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgColorListener implements ColorPickerAdapter.ColorPickListener {


    public final TextSettingHorizontalLayout layout;

    public HorizontalBgColorListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public void onPick(int color, int position) {
        if (layout.listener != null)
            layout.listener.onChangeBgColor(color);
    }
}
