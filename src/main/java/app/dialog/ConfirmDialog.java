/*
 * Shows a title, a message and OK/Cancel buttons, built through ConfirmDialogBuilder. The
 * builder's context is read when a build method constructs the dialog, so it must be set before
 * buildDeleteDialog or buildDiscardDialog. The listener is read only when OK is clicked, so it can
 * be set or changed after building. show() then displays whichever dialog the builder holds.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.syneno.photocollage.R;

/**
 * A yes/no dialog: OK dismisses it and calls the builder's listener, Cancel only dismisses it.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    /** Callers fill context and listener, build a delete or discard dialog (or set dialog), then show. */
    public static class ConfirmDialogBuilder {
        /**
         * Passed to the Dialog superclass by the constructor, so it has to be set before either
         * build method runs.
         */
        public Context context;
        /**
         * Read at click time; when it is null, OK only dismisses the dialog.
         */
        public ConfirmListener listener;
        /**
         * Stays null until a build method runs or a caller assigns a dialog; show() does nothing
         * while it is null.
         */
        public ConfirmDialog dialog;

        public void buildDeleteDialog() {
            dialog = new ConfirmDialog(this, "Delete", "Delete this item?");
        }

        public void buildDiscardDialog() {
            dialog = new ConfirmDialog(this, "Discard", "Discard your changes?");
        }

        public void show() {
            if (dialog != null) dialog.show();
        }
    }

    public final ConfirmDialogBuilder builder;
    public final String title;
    public final String message;

    public ConfirmDialog(ConfirmDialogBuilder builder, String title, String message) {
        super(builder.context, R.style.custom_dialog);
        this.builder = builder;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tvConfirmTitle)).setText(title);
        ((TextView) findViewById(R.id.tvConfirmMessage)).setText(message);
        findViewById(R.id.tvConfirmCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirmOk).setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed before the callback runs, so the listener may open another
            // dialog without this one still on screen.
            if (builder.listener != null) builder.listener.onConfirm();
        });
    }
}
