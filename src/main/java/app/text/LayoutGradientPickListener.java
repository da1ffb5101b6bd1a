/*
 * Forwards a picked GradientStyle unchanged to the text settings layout's listener through
 * onChangeGradient, and skips the call while that listener is null.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutGradientPickListener implements GradientPicker.OnGradientPickListener {
    public final TextSettingLayout layout;

    public LayoutGradientPickListener(TextSettingLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onPick(GradientStyle style) {
        if (this.layout.listener != null) {
            this.layout.listener.onChangeGradient(style);
        }
    }

}
