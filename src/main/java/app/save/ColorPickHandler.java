/*
 * Forwards a color chosen in a color picker to a ColorGradientListener, dropping the pick position
 * and doing nothing when no listener was given.
 */
package app.save;

import app.editor.listener.ColorGradientListener;
import app.text.ColorPickerAdapter;

public class ColorPickHandler implements ColorPickerAdapter.ColorPickListener {
    public final ColorGradientListener listener;

    public ColorPickHandler(ColorGradientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPick(int color, int position) {
        if (listener != null) {
            listener.onChangeColor(color);
        }
    }
}
