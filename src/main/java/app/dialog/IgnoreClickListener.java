/*
 * Shared stateless click handler whose empty onClick consumes a click and does nothing.
 */
package app.dialog;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {
    public static final IgnoreClickListener instance = new IgnoreClickListener();

    @Override
    public final void onClick(View view) {
    }
}
