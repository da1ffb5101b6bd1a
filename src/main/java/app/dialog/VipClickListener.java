/*
 * VIP button handler for UnlockAdsDialog that forwards to the listener's onVipClick when one is
 * set; it does not dismiss the dialog.
 */
package app.dialog;

import android.view.View;

public final class VipClickListener implements View.OnClickListener {
    public final UnlockAdsDialog owner;

    public VipClickListener(UnlockAdsDialog unlockAdsDialog) {
        owner = unlockAdsDialog;
    }

    @Override
    public final void onClick(View view) {
        UnlockAdsDialog.UnlockAdsListener listener = owner.listener;
        if (listener != null) {
            listener.onVipClick();
        }
    }
}
