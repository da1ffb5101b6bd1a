package app.editor.listener;

import app.photo.editor.image.text.Gradient;

/**
 * Receives either a solid color or a gradient choice.
 */
public interface ColorGradientListener {
    void onChangeColor(int color);

    void onChangeGradient(Gradient gradient);
}
