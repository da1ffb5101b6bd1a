/*
 * Seek bar handler that sends the raw progress to the text-settings layout's listener as the text
 * size.
 */
package app.text;

import android.widget.SeekBar;

import com.syneno.photocollage.module.text.TextSettingLayout;

public class LayoutTextSizeListener implements SeekBar.OnSeekBarChangeListener{


    public final TextSettingLayout layout;

    public LayoutTextSizeListener(TextSettingLayout s) {
        this.layout = s;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser){
        // Only user drags are forwarded. Progress set from code has fromUser false, and a null
        // listener skips the call.
        if(fromUser){
            if(layout.listener != null)
                layout.listener.onChangeTextSize(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar){

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar){

    }
}
