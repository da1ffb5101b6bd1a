/*
 * Colour-pick handler that passes the picked colour to the text-settings layout's listener as the
 * background colour. It drops the position and skips the call when no listener is set.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgColorListener implements ColorPickerAdapter.ColorPickListener {


    public final TextSettingLayout layout;

    public LayoutBgColorListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onPick(int color, int position) {
        if (layout.listener != null)
            layout.listener.onChangeBgColor(color);
    }
}
