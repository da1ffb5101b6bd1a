/*
 * Close button handler for UnlockAdsDialog that only dismisses the dialog, without notifying its
 * UnlockAdsListener.
 */
package app.dialog;

import android.view.View;

public final class CloseAdsListener implements View.OnClickListener {
    public final UnlockAdsDialog owner;

    public CloseAdsListener(UnlockAdsDialog unlockAdsDialog) {
        owner = unlockAdsDialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
