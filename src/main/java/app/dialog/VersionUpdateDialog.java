/*
 * Builds its whole view from the fragment arguments in onCreateView. The force flag both hides the
 * Later button and turns off cancelling, so a forced update can only be left through Update. The
 * package id is captured when the view is built and handed unchanged to the callback.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syneno.photocollage.R;

/**
 * Tells about a newer version (arguments extra_version_name, extra_is_force, extra_package_id).
 * Update hands the package id to the callback; a forced update has no Later button and cannot be
 * cancelled.
 */
public class VersionUpdateDialog extends DialogFragment {

    public interface VersionUpdateCallback {
        void onUpdate(String packageId);
    }

    public VersionUpdateCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When no arguments were set, an empty bundle is used: force reads as false, the package
        // id as null, and the name as an empty string.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean force = args.getBoolean("extra_is_force");
        String packageId = args.getString("extra_package_id");
        // Set here instead of in onCreate because the flag is read from the arguments in this
        // method; it is set again whenever the view is recreated.
        setCancelable(!force);
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        ((TextView) view.findViewById(R.id.tvVersionName)).setText("Version " + args.getString("extra_version_name", ""));
        View later = view.findViewById(R.id.tvUpdateLater);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvUpdateNow).setOnClickListener(v -> {
            dismiss();
            // The package id may be null when the argument is absent. With no callback set, Update
            // only dismisses.
            if (callback != null) callback.onUpdate(packageId);
        });
        return view;
    }
}
