/*
 * Gradient-pick handler that hands the picked GradientStyle to the text-settings layout's listener
 * as the background gradient. It does nothing without a listener.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutBgGradientListener implements GradientPicker.OnGradientPickListener{


    public final TextSettingLayout layout;

    public LayoutBgGradientListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onPick(GradientStyle gradient) {
        if (layout.listener != null)
            layout.listener.onChangeBgGradient(gradient);
    }
}
