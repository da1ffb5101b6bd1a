/*
 * Stores sticker file paths as CustomSticker rows. Adding inserts a row for each non-empty path,
 * deleting removes one matching row, and listing returns every non-empty stored path.
 */
package app.database.manager;

import android.text.TextUtils;

import com.syneno.photocollage.database.greendao.CustomStickerDao;
import com.syneno.photocollage.database.model.CustomSticker;

import java.util.ArrayList;
import java.util.List;

public class StickerManager extends AbstractPackageManager<CustomStickerDao, CustomSticker> {

    public static StickerManager instance = null;

    public static StickerManager getInstance() {
        if (instance == null) {
            instance = new StickerManager();
        }
        return instance;
    }

    @Override
    public CustomStickerDao buildDao() {
        return DatabaseManager.getInstance().daoSession.customStickerDao;
    }

    public void addCustomSticker(String path) {
        // A null or empty path is ignored and no row is written.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Nothing checks for an existing row, so adding the same path twice stores two rows.
        CustomSticker item = new CustomSticker();
        item.setStickerPath(path);
        insert(item);
    }

    public void deleteCustomSticker(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The path may be stored more than once; only the first matching row is removed.
        CustomSticker item = dao.queryBuilder()
                .where(CustomStickerDao.Properties.StickerPath.eq(path)).limit(1).unique();
        // limit(1) leaves at most one row, so unique() does not throw on a duplicated path; null
        // means no row matched.
        if (item != null) {
            delete(item);
        }
    }

    public List<String> getAllCustomStickers() {
        List<CustomSticker> items = dao.queryBuilder().list();
        List<String> paths = new ArrayList<>();
        // The query result is never null here, and an empty table yields an empty list rather than
        // null.
        if (!items.isEmpty()) {
            for (CustomSticker customSticker : items) {
                // Rows with a null or empty path are skipped, so the list may be shorter than the
                // table.
                if (!TextUtils.isEmpty(customSticker.getStickerPath()))
                    paths.add(customSticker.getStickerPath());
            }
        }
        return paths;
    }
}
