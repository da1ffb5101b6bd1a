/*
 * Passes the stored position to the SizeAdapter listener's onPick when the view is clicked; the
 * listener is read without a null check, so it must be set first.
 */
package app.adapter;

import android.view.View;

public final class PickClickListener implements View.OnClickListener {
    public final SizeAdapter adapter;
    public final int position;

    public PickClickListener(SizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SizeAdapter sizeAdapter = this.adapter;
        int position = this.position;
        sizeAdapter.listener.onPick(position);
    }
}
