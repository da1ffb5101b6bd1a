/*
 * Inflates the success layout. Its only button is wired to a separate listener that is given this
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.syneno.photocollage.R;

/**
 * Thanks the user after a VIP purchase; the close button dismisses it.
 */
public class PurchaseSuccessDialog extends Dialog {

    public PurchaseSuccessDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_success);
        findViewById(R.id.tvClosePurchaseSuccess).setOnClickListener(new ClosePurchaseSuccessListener(this));
    }
}
