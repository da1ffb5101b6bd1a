/*
 * Click handler for the banner size selection screen that closes the screen by finishing the
 * activity it was built with, returning the user to the screen underneath.
 */
package app.ui.callback;

import android.view.View;

import com.syneno.photocollage.activity.BannerSizeSelectActivity;

public final class BannerSizeCloseListener implements View.OnClickListener {
    public final BannerSizeSelectActivity activity;

    public BannerSizeCloseListener(BannerSizeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
