/*
 * Shows a caller-supplied message with two buttons. Each button's click is handled by its own
 * listener object, which is given this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syneno.photocollage.R;

/**
 * Says that no purchase was found or made, with Try again (the listener) and Close.
 */
public class NoPurchaseDialog extends Dialog {

    public interface TryAgainListener {
        void onTryAgain();
    }

    public final String text;
    /**
     * Not final, so a caller can replace it after construction and before a click.
     */
    public TryAgainListener listener;

    public NoPurchaseDialog(Context context, String text, TryAgainListener listener) {
        super(context, R.style.custom_dialog);
        this.text = text;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_purchase);
        ((TextView) findViewById(R.id.tvNoPurchaseText)).setText(text);
        // These handlers receive the dialog rather than the listener, so they can reach whichever
        // listener is set when the click happens.
        findViewById(R.id.tvTryAgainPurchase).setOnClickListener(new TryAgainClickListener(this));
        findViewById(R.id.tvCloseNoPurchase).setOnClickListener(new CloseNoPurchaseListener(this));
    }
}
