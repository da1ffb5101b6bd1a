/*
 * Opacity seek bar listener for the frame editor. Each progress change sets the alpha of the frame
 * view's currently selected sticker and writes the progress value into the opacity label.
 */
package app.ui.callback;

import common.helper.DrawHelper;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.widget.StickerView;

public final class FrameOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final FrameEditActivity activity;

    public FrameOpacityListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FrameEditView frameEditView = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
        // With no sticker selected, the alpha change is skipped, but the label is still updated
        // with the progress value.
        StickerView stickerView = frameEditView.currentSticker;
        if (stickerView != null) {
            stickerView.changeAlpha(progress);
        }
        DrawHelper.setProgressText((TextView) activity._$_findCachedViewById(R.id.tvStickerOpacity), "tvStickerOpacity", progress);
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
