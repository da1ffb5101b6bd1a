/*
 * Keeps local sticker package rows in step with the server's list. buildDao names the session's
 * sticker package DAO. getAllStickerPackages returns every stored row through an unfiltered query,
 * and setStickerPackages matches each response package against that one snapshot by name or id.
 * Matched rows take only the fields that differ and are written together in one batched update.
 * Unmatched packages are inserted immediately with creation and update timestamps.
 */
package app.database.manager;

import android.text.TextUtils;

import com.syneno.photocollage.database.greendao.StickerPackageInfoDao;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseStickerPackage;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class StickerPackageManager extends AbstractPackageManager {
    public static StickerPackageManager instance;

    /**
     * Creates the manager on the first call and returns the same object after that.
     */
    public static StickerPackageManager getInstance() {
        if (instance == null) {
            instance = new StickerPackageManager();
        }
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.stickerPackageInfoDao;
    }

    /**
     * Casts the inherited dao to the sticker DAO; no filter is applied.
     */
    public List<StickerPackageInfo> getAllStickerPackages() {
        StickerPackageInfoDao stickerPackageInfoDao = (StickerPackageInfoDao) dao;
        return stickerPackageInfoDao.queryBuilder().list();
    }

    /**
     * 更新贴纸包列表
     */
    public boolean setStickerPackages(List<ResponseStickerPackage> list) {

        // A null or empty list returns false without reading the table.
        if (list == null || list.isEmpty()) {
            return false;
        }

        // Set once any package is inserted or any row is updated; stays false when every response
        // package matched an unchanged row.
        boolean result = false;
        ArrayList<StickerPackageInfo> updatePackages = new ArrayList<>();

        // The snapshot is read once; matching and edits happen on these in-memory rows, which are
        // the same objects later passed to update.
        List<StickerPackageInfo> localList = getAllStickerPackages();
        for (ResponseStickerPackage p : list) {
            StickerPackageInfo localInfo = null;
            boolean exist = false;

            for (StickerPackageInfo localPackage : localList) {
                // Both sides must be non-empty to match, and a match on either name or id is
                // enough; the first matching row wins.
                boolean nameEqual = (!TextUtils.isEmpty(p.getName())) && (!TextUtils.isEmpty(localPackage.getName())) && p.getName().equals(localPackage.getName());
                boolean idEqual = (!TextUtils.isEmpty(p.getId())) && (!TextUtils.isEmpty(localPackage.getPgId())) && p.getId().equals(localPackage.getPgId());
                if (nameEqual || idEqual) {
                    exist = true;

                    // Because either key can match, the other key may differ and is copied over.
                    // Example: a row named "Cats" with a null pgId meets response name "Cats", id
                    // "5"; nameEqual is true and idEqual is false, and this check sets pgId to
                    // "5".
                    boolean needUpdate = ((localPackage.getPgId() == null && p.getId() != null) ||
                            (localPackage.getPgId() != null && p.getId() != null && !localPackage.getPgId().equals(p.getId())));
                    if (needUpdate) {
                        localPackage.setPgId(p.getId());
                        // localInfo stays the matched row once set, so later setters edit that
                        // same object and the row is queued only once.
                        localInfo = localPackage;
                    }

                    // Like the id, the name, banner path and banner hash are overwritten only by a
                    // non-null differing value; a null from the server leaves them as stored.
                    needUpdate = (localPackage.getName() == null && p.getName() != null) ||
                            (localPackage.getName() != null && p.getName() != null && !localPackage.getName().equals(p.getName()));
                    if (needUpdate) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setName(p.getName());
                    }
                    // Booleans and ints are compared with !=, so any difference, including a drop
                    // to false or zero, is copied.
                    if (localPackage.getIsAllowBuy() != p.isAllowBuy()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setIsAllowBuy(p.isAllowBuy());
                    }
                    if (localPackage.getIsNeedVip() != p.isNeedVip()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setIsNeedVip(p.isNeedVip());
                    }
                    if (localPackage.getIsAllowUnlock() != p.isAllowUnlock()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setIsAllowUnlock(p.isAllowUnlock());
                    }
                    // A stored null background colour is compared safely; unlike the string fields, a
                    // null colour from the response does overwrite the stored one.
                    if (localPackage.getBackgroundColor() == null ? p.getBackgroundColor() != null
                            : !localPackage.getBackgroundColor().equals(p.getBackgroundColor())) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setBackgroundColor(p.getBackgroundColor());
                    }
                    if (localPackage.getColumnInShop() != p.getColumnInShop()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setColumnInShop(p.getColumnInShop());
                    }
                    if (localPackage.getColumnInLayout() != p.getColumnInLayout()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setColumnInLayout(p.getColumnInLayout());
                    }
                    if (localPackage.getStickerSum() != p.getStickerSum()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setStickerSum(p.getStickerSum());
                    }
                    needUpdate = (localPackage.getBannerPath() == null && p.getBannerPath() != null) ||
                            (localPackage.getBannerPath() != null && p.getBannerPath() != null && !localPackage.getBannerPath().equals(p.getBannerPath()));
                    if (needUpdate) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setBannerPath(p.getBannerPath());
                    }
                    if (localPackage.getSortNumber() != p.getSortNumber()) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setSortNumber(p.getSortNumber());
                    }

                    needUpdate = (localPackage.getStickerBannerHash() == null && p.getStickerBannerHash() != null) ||
                            (localPackage.getStickerBannerHash() != null && p.getStickerBannerHash() != null && !localPackage.getStickerBannerHash().equals(p.getStickerBannerHash()));
                    if (needUpdate) {
                        if (localInfo == null) {
                            localInfo = localPackage;
                        }
                        localInfo.setStickerBannerHash(p.getStickerBannerHash());
                    }

                    break;
                }
            }
            // Only a matched row with at least one changed field is queued for update.
            if (localInfo != null) {
                updatePackages.add(localInfo);
            }
            // New rows get both dates set to the current time, and updates to matched rows leave
            // those dates unchanged. The snapshot is not refreshed, so a new package repeated in
            // the response is inserted each time.
            if (!exist) {
                localInfo = new StickerPackageInfo();
                localInfo.setPgId(p.getId());
                localInfo.setName(p.getName());
                localInfo.setIsNeedVip(p.isNeedVip());
                localInfo.setIsAllowBuy(p.isAllowBuy());
                localInfo.setIsAllowUnlock(p.isAllowUnlock());
                localInfo.setBackgroundColor(p.getBackgroundColor());
                localInfo.setBannerPath(p.getBannerPath());
                localInfo.setColumnInShop(p.getColumnInShop());
                localInfo.setColumnInLayout(p.getColumnInLayout());
                localInfo.setStickerSum(p.getStickerSum());
                localInfo.setSortNumber(p.getSortNumber());
                localInfo.setCreateDate(System.currentTimeMillis());
                localInfo.setUpdateDate(System.currentTimeMillis());
                localInfo.setStickerBannerHash(p.getStickerBannerHash());

                insert(localInfo);
                result = true;
            }
        }
        // Matched rows are written in one update call after every response package is handled.
        if (updatePackages.size() > 0) {
            update(updatePackages);
            result = true;
        }
        return result;
    }
}
