package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;

/**
 * A bare, non-cancellable progress spinner shown while billing is busy.
 */
public class EmptyDialog extends Dialog {

    public EmptyDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(new ProgressBar(context));
        // Back cannot close it, so whoever shows it must also dismiss it.
        setCancelable(false);
    }
}
