package app.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Run shortly after WatermarkTextDialog opens: shows the soft keyboard for the first line.
 */
public final class filterListener implements Runnable {
    public final WatermarkTextDialog dialog;

    public filterListener(WatermarkTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        InputMethodManager manager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // showSoftInput has no effect unless firstInput already has focus in an attached
            // window.
            manager.showSoftInput(dialog.firstInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
