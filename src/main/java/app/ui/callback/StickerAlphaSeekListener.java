/*
 * Applies seek bar progress as the current sticker's opacity and shows the value in the opacity
 * label. With no sticker selected, moving the bar changes nothing.
 */
package app.ui.callback;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.widget.StickerView;

import common.helper.DrawHelper;

public final class StickerAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MirrorPhotoActivity activity;

    public StickerAlphaSeekListener(MirrorPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        StickerView stickerView = activity.currentSticker;
        if (stickerView != null){
            if (stickerView != null){
                // Progress is passed unchanged, so its range is set by the seek bar's max.
                stickerView.changeAlpha(i);
            }
            TextView tvStickerOpacity = (TextView) activity._$_findCachedViewById(R.id.tvStickerOpacity);
            // The label updates only while a sticker exists, so otherwise it keeps the last
            // applied value.
            DrawHelper.setIntText(tvStickerOpacity, "tvStickerOpacity",i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
