/*
 * Asks the SelectedPhotoAdapter's RemoveListener to remove the photo bean captured when this
 * listener was created; the listener is read at click time, and a null listener makes the click do
 * nothing.
 */
package app.adapter;

import android.view.View;

import com.syneno.photocollage.bean.album.SelectedPhotoBean;

public final class RemoveBeanClickListener implements View.OnClickListener {
    public final SelectedPhotoAdapter adapter;
    public final SelectedPhotoBean bean;

    public RemoveBeanClickListener(SelectedPhotoAdapter adapter, SelectedPhotoBean selectedPhotoBean) {
        this.adapter = adapter;
        this.bean = selectedPhotoBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectedPhotoAdapter.RemoveListener removeListener = this.adapter.listener;
        if (removeListener != null) {
            removeListener.onRemoveBean(this.bean);
        }
    }
}
