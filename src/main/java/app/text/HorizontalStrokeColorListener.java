/*
 * Colour-pick handler that passes the picked colour to the horizontal layout's listener as the
 * stroke colour. It ignores the position and does nothing without a listener.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalStrokeColorListener implements ColorPickerAdapter.ColorPickListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalStrokeColorListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public void onPick(int color, int position) {
        if (layout.listener != null)
            layout.listener.onChangeStrokeColor(color);
    }
}
