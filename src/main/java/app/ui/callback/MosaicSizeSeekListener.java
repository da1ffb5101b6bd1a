/*
 * Ties the mosaic brush seek bar of the image editor to the mosaic paint size, a centered size
 * preview and a numeric label; the preview is visible only while the user drags.
 */
package app.ui.callback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.editor.mosaic.MosaicView;

import kotlin.jvm.internal.Intrinsics;

public final class MosaicSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

   public final EditImageActivity activity;

   public MosaicSizeSeekListener(EditImageActivity activity) {
      this.activity = activity;
   }

   /**
    * Paint size equals progress, the preview is progress + 10 pixels square, and the label shows
    * progress, so progress 30 gives paint size 30, a 40 x 40 preview and the text 30.
    */
   @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      MosaicView mosaicView = ((EditorView) activity._$_findCachedViewById(R.id.evPhoto)).mosaicView;
      // Without a mosaic view the paint size is not applied, but the preview and the label are
      // still updated.
      if (mosaicView != null) {
         mosaicView.setPaintSize(progress);
      }
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(progress + 10, progress + 10);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      View rlBrushSize = activity._$_findCachedViewById(R.id.rlBrushSize);
      Intrinsics.checkExpressionValueIsNotNull(rlBrushSize, "rlBrushSize");
      rlBrushSize.setLayoutParams(params);
      ((TextView) activity._$_findCachedViewById(R.id.tvMosaicSize)).setText(String.valueOf(progress));
   }

   /**
    * Shown when a drag starts and hidden again in onStopTrackingTouch.
    */
   @Override public void onStartTrackingTouch(SeekBar seekBar) {
      RelativeLayout rlBrushSizeShow = (RelativeLayout) activity._$_findCachedViewById(R.id.rlBrushSizeShow);
      Intrinsics.checkExpressionValueIsNotNull(rlBrushSizeShow, "rlBrushSizeShow");
      rlBrushSizeShow.setVisibility(View.VISIBLE);
   }

   @Override public void onStopTrackingTouch(SeekBar seekBar) {
      RelativeLayout rlBrushSizeShow = (RelativeLayout) activity._$_findCachedViewById(R.id.rlBrushSizeShow);
      Intrinsics.checkExpressionValueIsNotNull(rlBrushSizeShow, "rlBrushSizeShow");
      rlBrushSizeShow.setVisibility(View.GONE);
   }
}
