/*
 * Click listener that does nothing. The shared static instance can be set wherever a click must be
 * swallowed.
 */
package app.ui.callback;

import android.view.View;

public final class NoOpClickListener3 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }

    public NoOpClickListener3() {
    }

    public static final NoOpClickListener3 instance = new NoOpClickListener3();
}
