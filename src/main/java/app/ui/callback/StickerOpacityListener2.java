/*
 * Applies the opacity seek bar of the image editor to the currently selected sticker and shows the
 * value in a label.
 */
package app.ui.callback;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.widget.StickerView;

import common.helper.DrawHelper;

public final class StickerOpacityListener2 implements SeekBar.OnSeekBarChangeListener {

   public final EditImageActivity activity;

   public StickerOpacityListener2(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // With no selected sticker nothing changes, not even the label; otherwise changeAlpha gets
      // the raw progress and DrawHelper writes it into tvStickerOpacity.
      if (activity.stickerView != null) {
         if (activity.stickerView != null) {
            activity.stickerView.changeAlpha(progress);
         }
         TextView tvStickerOpacity = (TextView) activity._$_findCachedViewById(R.id.tvStickerOpacity);
         DrawHelper.setProgressText(tvStickerOpacity, "tvStickerOpacity", progress);
      }
   }

   /**
    * Drag start and end need no handling here.
    */
   @Override public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
