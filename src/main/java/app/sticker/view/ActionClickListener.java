package app.sticker.view;

import android.view.View;

import com.syneno.photocollage.module.sticker.StickerDetailView;

/**
 * Click listener that refreshes the download state of a sticker package
 * that is not unlocked yet.
 */
public final class ActionClickListener implements View.OnClickListener {

    /** The detail view. */
    public final StickerDetailView detailView;

    /**
     * Instantiates a new action click listener.
     *
     * @param detailView the detail view
     */
    public ActionClickListener(StickerDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        StickerDetailView stickerDetailView = detailView;
        // Clicks do nothing once the package is unlocked or when no action listener is attached.
        if (stickerDetailView.actionListener != null && !stickerDetailView.isUnlocked) {
            // Free and paid packages currently take the same path, a refresh of the download
            // state.
            if (stickerDetailView.isFree) {
                detailView.refreshDownloadState();
            } else {
                detailView.refreshDownloadState();
            }
        }
    }
}
