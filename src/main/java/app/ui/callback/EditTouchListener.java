/*
 * Feeds finger positions on the edited image to the activity's glitch effect, so the effect
 * follows the drag.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.activity.EditImageActivity;

import com.syneno.photocollage.module.glitch.GlitchEffect;

public final class EditTouchListener implements View.OnTouchListener {

    public EditTouchListener(
            EditImageActivity activity
    ) {
        this.activity = activity;
    }

    public final EditImageActivity activity;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Float evx =  event != null ? Float.valueOf(event.getX()) : null;
        Float evy = event != null ? Float.valueOf(event.getY()) : null;

        // Only move and up events drive the effect; down events and null events change nothing.
        if (event != null && event.getAction() == MotionEvent.ACTION_MOVE || event != null && event.getAction() == MotionEvent.ACTION_UP) {
            GlitchEffect glitchEffect = this.activity.glitchEffect;
            if (glitchEffect != null) {
                float x = evx != null ? evx.floatValue() : 0.0f;
                float y = evy != null ? evy.floatValue() : 0.0f;
                glitchEffect.change(x, y);
            }
        }

        // Returning true consumes every event, including down, which keeps the rest of the gesture
        // coming to this listener.
        return true;
    }
}
