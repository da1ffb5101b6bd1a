/*
 * Passes a GradientStyle picked in the horizontal text settings to the layout's listener through
 * onChangeGradient, and does nothing while that listener is null.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalGradientPickListener implements GradientPicker.OnGradientPickListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalGradientPickListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(GradientStyle style) {
        if (this.layout.listener != null) {
            this.layout.listener.onChangeGradient(style);
        }
    }

}
