/*
 * Hands a gradient picked in the gradient picker to the text settings layout's listener as the
 * border gradient. No call is made while that listener is null.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBorderGradientListener implements GradientPicker.OnGradientPickListener {
    public final TextSettingLayout layout;

    public LayoutBorderGradientListener(TextSettingLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onPick(GradientStyle gradient) {
        if (layout.listener != null) {
            layout.listener.onChangeBorderGradient(gradient);
        }
    }
}
