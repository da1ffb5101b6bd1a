package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.syneno.photocollage.R;

import app.lib.core.ui.dialog.TermsCallback;

/**
 * First-run terms: Agree, Disagree and the privacy policy link go to the listener, which also
 * dismisses the dialog. It cannot be cancelled otherwise.
 */
public class TermsDialog extends DialogFragment {

    public TermsCallback listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog exists, so Back and outside touches never close it.
        // Only the listener's dismissal does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_terms, container, false);
        // With no listener set, the buttons do nothing and the dialog stays open.
        view.findViewById(R.id.tvTermsAgree).setOnClickListener(v -> { if (listener != null) listener.onAgree(); });
        view.findViewById(R.id.tvTermsDisagree).setOnClickListener(v -> { if (listener != null) listener.onDisagree(); });
        view.findViewById(R.id.tvTermsPrivacy).setOnClickListener(v -> { if (listener != null) listener.onPrivacyClick(); });
        return view;
    }
}
