/*
 * Forwards a click to the VIP-unlock callback of the given AgePagerAdapter, reading its listener
 * at click time and ignoring the click while it is null.
 */
package app.adapter;

import android.view.View;

public final class VipUnlockClickListener implements View.OnClickListener {
    public final AgePagerAdapter adapter;

    public VipUnlockClickListener(AgePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AgePagerAdapter.UnlockListener unlockListener = this.adapter.listener;
        if (unlockListener != null) {
            unlockListener.onVipUnlockClick();
        }
    }
}
