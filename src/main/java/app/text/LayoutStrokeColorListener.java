/*
 * Routes a color from a picker to the text settings layout's listener as the stroke color through
 * onChangeStrokeColor and drops the position; with no listener there is no call.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutStrokeColorListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingLayout layout;

    public LayoutStrokeColorListener(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(int color, int position) {
        if (this.layout.listener != null) {
            this.layout.listener.onChangeStrokeColor(color);
        }
    }

}
