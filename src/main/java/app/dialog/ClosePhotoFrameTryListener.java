/*
 * Click handler that dismisses the PhotoFrameTryDialog it was built with; it holds no other state
 * and notifies nobody.
 */
package app.dialog;

import android.view.View;

public final class ClosePhotoFrameTryListener implements View.OnClickListener {
    public final PhotoFrameTryDialog dialog;

    public ClosePhotoFrameTryListener(PhotoFrameTryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
