/*
 * Handles the three actions of the terms dialog shown by SplashActivity. Agreeing and disagreeing
 * both dismiss the dialog and clear the activity's termsDialog field first. Agreeing then records
 * consent under key_agree_terms and moves on to the main screen, while disagreeing finishes the
 * splash activity. The privacy link opens PrivacyActivity and leaves the dialog showing.
 */
package app.ui.callback;

import android.content.Intent;

import com.syneno.photocollage.activity.PrivacyActivity;
import com.syneno.photocollage.activity.SplashActivity;
import app.database.manager.ConfigService;
import app.lib.core.ui.dialog.TermsCallback;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public final class TermsListener implements TermsCallback {
    public final SplashActivity activity;

    public TermsListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // app.lib.core.ui.dialog.TermsCallback
    public void onAgree() {
        DialogFragment dialog = this.activity.termsDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.termsDialog = null;
        // The flag is written before the jump, so consent is already stored when the main screen
        // starts.
        ConfigService.getInstance().setBoolean("key_agree_terms", true);
        SplashActivity._access$jumpToMain(this.activity);
    }

    @Override // app.lib.core.ui.dialog.TermsCallback
    public void onDisagree() {
        DialogFragment dialog = this.activity.termsDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.termsDialog = null;
        this.activity.finish();
    }

    @Override // app.lib.core.ui.dialog.TermsCallback
    public void onPrivacyClick() {
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.DEFAULT_DELAY_FLAG;
        Objects.requireNonNull(splashActivity);
        splashActivity.startActivity(new Intent(splashActivity, PrivacyActivity.class));
    }
}
