/*
 * Hands a gradient chosen in the gradient picker to the horizontal text settings layout's listener
 * as the border gradient, and skips the call while that listener is null.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBorderGradientListener implements GradientPicker.OnGradientPickListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalBorderGradientListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onPick(GradientStyle gradient) {
        if (layout.listener != null) {
            layout.listener.onChangeBorderGradient(gradient);
        }
    }
}
