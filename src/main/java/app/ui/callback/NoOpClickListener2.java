/*
 * A shared click listener, reached through INSTANCE, that ignores every click.
 */
package app.ui.callback;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View v) {
    }
}
