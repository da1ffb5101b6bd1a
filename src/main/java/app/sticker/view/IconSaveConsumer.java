package app.sticker.view;

import android.text.TextUtils;

import app.database.manager.StickerPackageManager;
import app.util.FileUtils;

import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.sticker.StickerDetailView;

import io.reactivex.functions.Consumer;

/**
 * The Class IconSaveConsumer.
 */
public class IconSaveConsumer implements Consumer<Boolean> {

    /** The detail view. */
    public final StickerDetailView detailView;

    /** The path. */
    public final String path;

    /**
     * Instantiates a new icon save consumer.
     *
     * @param detailView the detail view
     * @param path the path
     */
    public IconSaveConsumer(final StickerDetailView detailView, final String path) {
        this.detailView = detailView;
        this.path = path;
    }

    /**
     * Accept.
     *
     * @param damaged the damaged
     * @throws Exception the exception
     */
    @Override
    public void accept(Boolean damaged) throws Exception {
        try {
            // A damaged file is deleted and never used as a sticker or as the icon.
            if (damaged) {

                FileUtils.INSTANCE.deleteFile(path);

            } else {
                // A path that contains "icon" updates the package icon; every other path is
                // appended as a sticker.
                if (path.contains("icon")) {
                    StickerPackageInfo stickerPackageInfo = detailView.packageInfo;
                    if (stickerPackageInfo != null) {
                        String iconPath = stickerPackageInfo.getIconPath();
                        // The database is written only when the icon path is empty or different,
                        // which avoids repeat updates.
                        if (TextUtils.isEmpty(iconPath) || !iconPath.equals(path)) {
                            detailView.packageInfo.setIconPath(path);
                            StickerPackageManager.getInstance().update(detailView.packageInfo);
                        }
                    }
                } else {
                    detailView.stickers.add(path);
                    // Only the newly added last row is reported as inserted.
                    detailView.stickerAdapter.notifyItemInserted(detailView.stickers.size() - 1);
                }
            }
        } catch (Exception ex) {
            // Errors are logged and swallowed.
            ex.printStackTrace();
        }
    }
}
