/*
 * On a long press, vibrates for 70 ms through the system Vibrator, then reports onLongClick on
 * FrameAdapter2's listener for the captured EditState.
 */
package app.frame.select;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import app.model.EditState;

public final class ItemLongClickListener implements android.view.View.OnLongClickListener {

    public final FrameAdapter2 owner;
    public final EditState item;

    public ItemLongClickListener(FrameAdapter2 owner, EditState item2) {
        this.owner = owner;
        this.item = item2;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((Vibrator) owner.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(70);
        owner.listener.onLongClick(item);
        // Returning true consumes the press, so no regular click fires after it.
        return true;
    }

}
