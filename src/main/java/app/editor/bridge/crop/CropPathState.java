/*
 * Mutable holder that pairs a Path with integer x and y offsets.
 */
package app.editor.bridge.crop;

import android.graphics.Path;

public class CropPathState {
    public int offsetX;
    public int offsetY;
    public Path path;
}
