/*
 * A click listener that keeps a mode and a target object; its onClick reads only the mode and
 * performs no action.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public NoOpClickListener(int i, Object obj) {
        id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 2 do nothing; any other mode is invalid.
        switch (id) {
            case 0:
            case 1:
                break;
            case 2:
                break;
            default:
                // For example, mode 3 or -1 throws a NullPointerException on the first click.
                throw null;
        }

    }
}
