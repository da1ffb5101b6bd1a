/*
 * Reports a color picked in the color picker to the text settings layout's listener as the border
 * color. It ignores the picked position and makes no call while the listener is null.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBorderColorListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingLayout layout;

    public LayoutBorderColorListener(TextSettingLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onPick(int color, int position) {
        if (layout.listener != null) {
            layout.listener.onChangeBorderColor(color);
        }
    }
}
