/*
 * Seek bar listener for the cutout brush. Each progress change sets the cutout view's stroke width
 * and resizes a centered preview square. The preview container is shown only while the user is
 * dragging the bar.
 */
package app.ui.callback;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.cutout.DrawView;

import kotlin.jvm.internal.Intrinsics;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushSizeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        DrawView drawView = (DrawView) activity._$_findCachedViewById(R.id.dvCutout);
        // Progress is offset by 5, so the stroke width never drops below 5; for example, progress
        // 0 gives width 5 and progress 20 gives width 25.
        int progress = i + 5;
        drawView.setStrokeWidth(progress);
        // The preview square is 10 larger than the stroke. For example, progress 0 gives a 15 by
        // 15 box, and the rule below keeps it centered in its parent as it grows.
        int brushSize = progress + 10;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(brushSize, brushSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        View rlBrushSize = activity._$_findCachedViewById(R.id.rlBrushSize);
        Intrinsics.checkExpressionValueIsNotNull(rlBrushSize, "rlBrushSize");
        rlBrushSize.setLayoutParams(layoutParams);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        RelativeLayout rlBrushSizeShow = (RelativeLayout) activity._$_findCachedViewById(R.id.rlBrushSizeShow);
        Intrinsics.checkExpressionValueIsNotNull(rlBrushSizeShow, "rlBrushSizeShow");
        // The preview becomes visible when dragging starts and is hidden again in
        // onStopTrackingTouch, so it appears only during a drag.
        rlBrushSizeShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        RelativeLayout rlBrushSizeShow = (RelativeLayout) activity._$_findCachedViewById(R.id.rlBrushSizeShow);
        Intrinsics.checkExpressionValueIsNotNull(rlBrushSizeShow, "rlBrushSizeShow");
        rlBrushSizeShow.setVisibility(View.GONE);
    }
}
