/*
 * Watch-ad button handler for UnlockAdsDialog. It asks the listener to load an ad, then puts the
 * dialog into a loading state.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.syneno.photocollage.R;

public final class WatchAdClickListener implements View.OnClickListener {
    public final UnlockAdsDialog owner;

    public WatchAdClickListener(UnlockAdsDialog unlockAdsDialog) {
        owner = unlockAdsDialog;
    }

    @Override
    public final void onClick(View view) {
        UnlockAdsDialog.UnlockAdsListener listener = owner.listener;
        if (listener != null) {
            listener.onRequestLoadAds();
        }
        // The listener is called first. The button is then disabled so further taps cannot request
        // another ad, and nothing here turns it back on.
        owner.adIcon.setVisibility(View.GONE);
        owner.loadingBar.setVisibility(View.VISIBLE);
        owner.watchAdButton.setBackgroundResource(R.drawable.bg_corner_disable2);
        owner.watchAdButton.setEnabled(false);
        if (!TextUtils.isEmpty(owner.loadingText)) {
            owner.contentText.setText(owner.loadingText);
        }
    }
}
