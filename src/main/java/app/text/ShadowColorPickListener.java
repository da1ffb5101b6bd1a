/*
 * Forwards a picked color to the layout's current text-setting listener as a shadow color change.
 * The type argument is ignored, and nothing happens when no listener is set.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class ShadowColorPickListener implements ColorPickerAdapter.ColorPickListener {
    public final TextSettingHorizontalLayout layout;

    public ShadowColorPickListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(int color, int type) {
        TextSettingHorizontalLayout.TextSettingListener listener = this.layout.listener;
        if (listener != null) {
            listener.onChangeShadowColor(color);
        }
    }
}
