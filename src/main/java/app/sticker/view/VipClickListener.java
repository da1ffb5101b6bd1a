package app.sticker.view;

import android.view.View;

import com.syneno.photocollage.module.sticker.StickerDetailView;

/**
 * Click listener that asks the detail view's action listener to open the VIP screen
 * for the shown sticker package.
 */
public final class VipClickListener implements View.OnClickListener {

    /** The detail view. */
    public final StickerDetailView detailView;

    /**
     * Instantiates a new vip click listener.
     *
     * @param detailView the detail view
     */
    public VipClickListener(StickerDetailView detailView) {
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
        // Without an action listener the click does nothing.
        if (stickerDetailView.actionListener != null) {
            StickerDetailView.StickerActionListener stickerActionListener = detailView.actionListener;
            // The package info is read when the click happens, so it may be null if the view has
            // not been bound yet.
            stickerActionListener.onGotoVip(stickerDetailView.packageInfo);
        }


    }
}
