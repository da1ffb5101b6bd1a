/*
 * Relays a picked GradientStyle to a ColorGradientListener's onChangeGradient; with a null
 * listener every pick is a no-op, since the final field is never set later.
 */
package app.save;

import app.editor.listener.ColorGradientListener;
import app.text.GradientPicker;
import app.text.GradientStyle;

public class GradientPickHandler implements GradientPicker.OnGradientPickListener {
    public final ColorGradientListener listener;

    public GradientPickHandler(ColorGradientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPick(GradientStyle info) {
        if (listener != null) {
            listener.onChangeGradient(info);
        }
    }
}
