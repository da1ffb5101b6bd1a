package app.sticker.view;

import android.graphics.Bitmap;

import app.image.core.analysis.ImageUtils;
import kotlin.jvm.internal.Intrinsics;

import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.sticker.StickerDetailView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

/**
 * Forwards the actions of a sticker detail view to the listener of the scroll layout.
 */
public final class StickerDetailCallback implements StickerDetailView.StickerActionListener {

    /** The layout. */
    public final StickerScrollLayout layout;

    /** The package info. */
    public final StickerPackageInfo packageInfo;

    /**
     * Instantiates a new sticker detail callback.
     *
     * @param layout the layout
     * @param packageInfo the package info
     */
    public StickerDetailCallback(StickerScrollLayout layout, StickerPackageInfo packageInfo) {
        this.layout = layout;
        this.packageInfo = packageInfo;
    }

    /**
     * On choose.
     *
     * @param path the sticker file path
     */
    @Override
    public void onChoose(String path) {
        // The Kotlin check throws on a null path.
        Intrinsics.checkParameterIsNotNull(path, "path");
        StickerScrollLayout.Listener stickerListener = layout.listener;
        // With no listener attached, nothing is decoded.
        if (stickerListener != null) {
            Bitmap bitmap = ImageUtils.decodeBitmapFromFile(path);
            // Decoding returns null for an unreadable file, and that sticker is skipped.
            if (bitmap != null) {
                stickerListener.onAddSticker(bitmap);
            }
        }
    }

    /**
     * On goto vip.
     *
     * @param packageInfo the package info
     */
    @Override
    public void onGotoVip(StickerPackageInfo packageInfo) {
        StickerScrollLayout.Listener stickerListener = layout.listener;
        if (stickerListener != null) {
            stickerListener.onGotoVip(packageInfo);
        }
    }

    /**
     * Deleting is not handled here.
     */
    @Override
    public void onDelete(String path) {
    }

}
