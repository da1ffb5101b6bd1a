/*
 * Turns user moves of a seek bar into a text alpha and passes it to the horizontal layout's
 * listener, if one is set.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

// 透明
public class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingHorizontalLayout layout;

    public TextAlphaSeekListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is read as a percent of 255 and truncated: 50 gives 127 and 100 gives 255.
            // Changes made from code are ignored through fromUser.
            int alpha = (int) (progress / 100F * 255);
            // Alpha never drops below 1, so progress 0 sends 1 rather than 0.
            if (alpha <= 0) alpha = 1;
            if (this.layout.listener != null) {
                this.layout.listener.onChangeTextAlpha(alpha);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {  }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {  }

}
