/*
 * Notified with either a solid color or a GradientStyle gradient.
 */
package app.editor.listener;

import app.text.GradientStyle;

public interface ColorGradientListener {
    void onChangeColor(int color);

    void onChangeGradient(GradientStyle gradient);
}
