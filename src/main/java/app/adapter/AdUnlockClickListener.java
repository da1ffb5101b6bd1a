/*
 * Forwards a click to the ad-unlock callback of the given AgePagerAdapter, reading its listener at
 * click time and doing nothing while it is null.
 */
package app.adapter;

import android.view.View;

public final class AdUnlockClickListener implements View.OnClickListener {
    public final AgePagerAdapter adapter;

    public AdUnlockClickListener(AgePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AgePagerAdapter.UnlockListener unlockListener = this.adapter.listener;
        if (unlockListener != null) {
            unlockListener.onAdUnlockClick();
        }
    }
}
