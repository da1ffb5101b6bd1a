/*
 * Seek bar handler that turns a user-set percent into an alpha value and sends it to the
 * text-settings layout's listener as the text alpha.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutTextAlphaListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingLayout layout;

    public LayoutTextAlphaListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser){
        if(fromUser){
            // percent to 0..255 alpha, never fully transparent
            int alpha = (int)(i / 100f * 255f);
            if(alpha <= 0) alpha = 1;

            if(layout.listener != null)
                layout.listener.onChangeTextAlpha(alpha);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){

    }
}
