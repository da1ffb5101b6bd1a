/*
 * Reports a color chosen in the color picker to the horizontal text settings layout's listener as
 * the border color.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBorderColorListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalBorderColorListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onPick(int color, int position) {
        // The picked position is not used; only the color value is passed on, and only when a
        // listener is set.
        if (layout.listener != null) {
            layout.listener.onChangeBorderColor(color);
        }
    }
}
