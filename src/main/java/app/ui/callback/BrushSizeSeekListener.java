/*
 * Drives the cutout brush size on the crop screen from a seek bar, resizing the DrawView stroke
 * and a centered preview view that is shown only while the user drags.
 */
package app.ui.callback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CropImageActivity;
import com.syneno.photocollage.module.cutout.DrawView;

import kotlin.jvm.internal.Intrinsics;

public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

   public final CropImageActivity activity;

   public BrushSizeSeekListener(CropImageActivity activity) {
      this.activity = activity;
   }

   /**
    * Runs for user and programmatic changes alike; stroke width is progress + 5 and the preview is
    * progress + 15 pixels square, so progress 20 gives a 25 px stroke and a 35 x 35 preview, and
    * progress 0 still gives a 5 px stroke.
    */
   @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      ((DrawView) activity._$_findCachedViewById(R.id.dvCutout)).setStrokeWidth(progress + 5);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(progress + 15, progress + 15);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      View rlBrushSize = activity._$_findCachedViewById(R.id.rlBrushSize);
      Intrinsics.checkExpressionValueIsNotNull(rlBrushSize, "rlBrushSize");
      rlBrushSize.setLayoutParams(params);
   }

   /**
    * The preview appears when a drag starts and is hidden again in onStopTrackingTouch.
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
