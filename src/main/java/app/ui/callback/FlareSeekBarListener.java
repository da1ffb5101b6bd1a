/*
 * Applies the flare opacity only when the user releases the alpha seek bar; moving the thumb does
 * nothing until the touch ends. The percentage is converted to an alpha value and passed, with the
 * flare strip's current index, to EditImageActivity.changeFlareBitmap.
 */
package app.ui.callback;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.flare.FlareScrollLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FlareSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public FlareSeekBarListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.activity._$_findCachedViewById(R.id.sbFlareAlpha);
        Intrinsics.checkExpressionValueIsNotNull(appCompatSeekBar, "sbFlareAlpha");
        // Integer scaling from 0–100 to 0–255: progress 50 gives 50 * 255 / 100 = 12750 / 100 =
        // 127, and 100 gives 255. The multiply comes before the divide because dividing first
        // would give 0 for any value under 100.
        int progress = (appCompatSeekBar.getProgress() * 255) / 100;
        EditImageActivity editImageActivity = this.activity;
        FlareScrollLayout flareScrollLayout = (FlareScrollLayout) editImageActivity._$_findCachedViewById(R.id.footerEditFlare);
        Intrinsics.checkExpressionValueIsNotNull(flareScrollLayout, "footerEditFlare");
        EditImageActivity.changeFlareBitmap(editImageActivity, flareScrollLayout.getCurrentIndex(), progress);
    }
}
