/*
 * Opacity seek bar listener for the image editor. While a sticker is selected, each progress
 * change sets that sticker's alpha and writes the value into the opacity label; with no sticker
 * selected, neither changes.
 */
package app.ui.callback;

import common.helper.DrawHelper;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.widget.StickerView;

public final class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerOpacityListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerView stickerView = activity.stickerView;
        if (stickerView != null) {
            if (stickerView != null) {
                stickerView.changeAlpha(progress);
            }
            DrawHelper.setProgressText((TextView) activity._$_findCachedViewById(R.id.tvStickerOpacity), "tvStickerOpacity", progress);
        }
    }

    /**
     * Touch start and stop need no handling; all the work happens on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
