/*
 * Fixed table of five Porter-Duff blend modes, looked up by index; the last one, SRC_OVER, draws
 * normally without blending.
 */
package app.editor.bridge;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

public class BlendModes {
    public static final Xfermode[] blendModes = {new PorterDuffXfermode(PorterDuff.Mode.SCREEN), new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), new PorterDuffXfermode(PorterDuff.Mode.DARKEN), new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN), new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)};
}
