/*
 * Passes a color chosen in a ColorPickerAdapter to the bgPaddingListener of a
 * FrameBackgroundLayout. Only the color is forwarded, and the pick is dropped when no listener is
 * set.
 */
package app.frame.select;

import com.syneno.photocollage.module.frame.FrameBackgroundLayout;

import app.text.ColorPickerAdapter;

public class BgColorPickListener implements ColorPickerAdapter.ColorPickListener {
    public final FrameBackgroundLayout layout;

    public BgColorPickListener(FrameBackgroundLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPick(int color, int position) {
        if (layout.bgPaddingListener != null) {
            layout.bgPaddingListener.onChangeColor(color);
        }
    }
}
