/*
 * Passes the seek bar progress from user drags to the horizontal text settings layout's listener
 * as the border size.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;

public class HorizontalBorderSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextSettingHorizontalLayout layout;

    public HorizontalBorderSizeListener(TextSettingHorizontalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is sent as is, so a bar moved to 5 requests size 5. Changes made by code arrive
        // with fromUser false and are skipped.
        if (fromUser && layout.listener != null) {
            layout.listener.onChangeBorderSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
