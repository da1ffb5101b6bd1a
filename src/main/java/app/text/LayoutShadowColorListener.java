/*
 * Routes a color from a picker to the text settings layout's listener as the shadow color through
 * onChangeShadowColor and drops the position; with no listener there is no call.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutShadowColorListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingLayout layout;

    public LayoutShadowColorListener(TextSettingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(int color, int position) {
        if (this.layout.listener != null) {
            this.layout.listener.onChangeShadowColor(color);
        }
    }

}
