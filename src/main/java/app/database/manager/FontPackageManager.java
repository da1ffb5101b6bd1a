/*
 * Mirrors the server's font package list into the local font package table. getInstance keeps one
 * lazily created manager whose buildDao names the session's font DAO, and the inherited dao,
 * insert and update do the writing. setFontPackages matches each response package against one
 * snapshot of all stored rows. It inserts unmatched packages at once and batches matched ones into
 * a single update at the end.
 */
package app.database.manager;

import android.text.TextUtils;

import com.syneno.photocollage.database.greendao.FontPackageInfoDao;
import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseFontPackage;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class FontPackageManager extends AbstractPackageManager {

    public static FontPackageManager instance;

    public static FontPackageManager getInstance() {
        if (instance == null)
            instance = new FontPackageManager();
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.fontPackageInfoDao;
    }

    /**
     * Runs an unfiltered query, so every stored row is returned; setFontPackages matches against
     * this full snapshot.
     */
    public List<FontPackageInfo> getAllFontPackages() {
        FontPackageInfoDao fontPackageInfoDao = (FontPackageInfoDao) dao;
        return fontPackageInfoDao.queryBuilder().list();
    }

    /**
     * Stores the server's font package list: the row matching a package by name or id takes its
     * fields, and a package without a row is inserted. The download and unlock state stay as they
     * are.
     */
    public boolean setFontPackages(List<ResponseFontPackage> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        ArrayList<FontPackageInfo> updatePackages = new ArrayList<>();
        // The snapshot is read once, so a package inserted in this loop is not seen by later
        // entries, and two new entries sharing a name become two rows.
        List<FontPackageInfo> localList = getAllFontPackages();
        for (ResponseFontPackage p : list) {
            FontPackageInfo info = null;
            for (FontPackageInfo localPackage : localList) {
                // Empty response names or ids never match. Example: response id "7", name "Serif"
                // meets a row with pgId "7", name "Old"; idEqual is true, so the row is reused and
                // renamed.
                boolean nameEqual = !TextUtils.isEmpty(p.getName()) && p.getName().equals(localPackage.getName());
                boolean idEqual = !TextUtils.isEmpty(p.getId()) && p.getId().equals(localPackage.getPgId());
                if (nameEqual || idEqual) {
                    info = localPackage;
                    break;
                }
            }
            boolean exist = info != null;
            if (!exist) {
                info = new FontPackageInfo();
            }
            // All fields are copied as given, nulls included, unlike the sticker and photo frame
            // syncs, which skip null strings.
            info.setPgId(p.getId());
            info.setName(p.getName());
            info.setShopTitle(p.getShopTitle());
            info.setShowText(p.getShowText());
            info.setBannerPath(p.getBannerPath());
            info.setFontPath(p.getFontPath());
            info.setExampleSum(p.getExampleSum());
            info.setIsNeedVip(p.isNeedVip());
            info.setIsAllowBuy(p.isAllowBuy());
            info.setIsAllowUnlock(p.isAllowUnlock());
            info.setSize(p.getSize());
            info.setPrice(p.getPrice());
            info.setPurchaseSku(p.getPurchaseSku());
            info.setSortNumber(p.getSortNumber());
            info.setFontBannerHash(p.getFontBannerHash());
            info.setFontHash(p.getFontHash());
            if (exist) {
                updatePackages.add(info);
            } else {
                insert(info);
            }
        }
        if (updatePackages.size() > 0) {
            update(updatePackages);
        }
        return true;
    }
}
