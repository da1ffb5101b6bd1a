/*
 * Gradient-pick handler that hands the picked GradientStyle to the horizontal layout's listener as
 * the background gradient. It skips the call while no listener is set.
 */
package app.text;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBgGradientListener implements GradientPicker.OnGradientPickListener{


    public final TextSettingHorizontalLayout layout;

    public HorizontalBgGradientListener(TextSettingHorizontalLayout s) {
        this.layout = s;
    }

    @Override
    public void onPick(GradientStyle gradient) {
        if (layout.listener != null)
            layout.listener.onChangeBgGradient(gradient);
    }
}
