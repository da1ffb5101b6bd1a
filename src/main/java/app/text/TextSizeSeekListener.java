/*
 * Forwards the seek bar's raw progress as the text size to the horizontal layout's listener, only
 * for changes the user makes, so setProgress calls from code do not echo back; nothing is sent
 * while the listener is null.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

// 字体大小
public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingHorizontalLayout layout;

    public TextSizeSeekListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (this.layout.listener != null) {
                this.layout.listener.onChangeTextSize(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {  }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {  }
}
