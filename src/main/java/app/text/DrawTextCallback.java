/*
 * Keeps a reference to a DrawEditTextLayout while acting as a keyboard listener, and declares no
 * callback bodies of its own.
 */
package app.text;

import com.syneno.photocollage.module.text.DrawEditTextLayout;

import app.util.KeyboardVisibilityListener;

public class DrawTextCallback implements KeyboardVisibilityListener.KeyboardListener {
    public final DrawEditTextLayout layout;

    public DrawTextCallback(DrawEditTextLayout layout) {
        this.layout = layout;
    }
}
