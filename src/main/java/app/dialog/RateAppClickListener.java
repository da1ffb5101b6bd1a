/*
 * Shared stateless click handler that calls ImageUtils.gotoMarket on each tap; it holds no
 * reference to any dialog.
 */
package app.dialog;

import android.view.View;

import app.image.core.analysis.ImageUtils;

public final class RateAppClickListener implements View.OnClickListener {
    public static final RateAppClickListener instance = new RateAppClickListener();

    @Override
    public final void onClick(View view) {
        ImageUtils.gotoMarket();
    }
}
