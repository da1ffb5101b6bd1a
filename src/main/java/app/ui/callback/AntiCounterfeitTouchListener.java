/*
 * Forwards touch-down events from the anti-counterfeit watermark view to the watermark activity's
 * handleTouchDown, through a fixed reference to that activity.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.WatermarkActivity;
import com.syneno.photocollage.module.watermark.AntiCounterfeitView;

public final class AntiCounterfeitTouchListener implements AntiCounterfeitView.OnWatermarkListener {
    public final WatermarkActivity activity;

    public AntiCounterfeitTouchListener(WatermarkActivity watermarkActivity) {
        this.activity = watermarkActivity;
    }

    @Override
    public final void onTouchDownEvent() {
        this.activity.handleTouchDown();
    }
}
