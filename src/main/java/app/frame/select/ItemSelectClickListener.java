/*
 * Reports a click as onSelect on FrameAdapter2's listener for the EditState bound at construction;
 * that item cannot change afterwards.
 */
package app.frame.select;

import android.view.View;

import app.model.EditState;

public final class ItemSelectClickListener implements android.view.View.OnClickListener {

    public final FrameAdapter2 owner;
    public final EditState item;

    public ItemSelectClickListener(FrameAdapter2 owner, EditState item2) {
        this.owner = owner;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onSelect(item);
    }

}
