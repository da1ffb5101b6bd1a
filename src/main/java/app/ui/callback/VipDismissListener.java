/*
 * Closes BillingVipActivity whenever the dialog this listener is attached to is dismissed, by any
 * route that fires the dismiss listener, such as a button, back press or a dismiss call.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.syneno.photocollage.activity.BillingVipActivity;

public final class VipDismissListener implements DialogInterface.OnDismissListener {
    public final BillingVipActivity activity;

    public VipDismissListener(BillingVipActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
