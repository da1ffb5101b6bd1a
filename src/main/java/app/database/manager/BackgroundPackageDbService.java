/*
 * Keeps the locally stored background packages in step with a list received from the server.
 * setBackgroundPackages matches each response entry to a stored row by non-empty name and copies
 * any differing field onto that row. The changed rows are collected and written in one
 * transactional batch at the end. Unmatched entries are inserted as new rows straight away. The
 * lazily created singleton takes its DAO from DatabaseManager's session, and the method returns
 * whether anything was inserted or changed.
 */
package app.database.manager;

import android.text.TextUtils;

import com.syneno.photocollage.database.greendao.BackgroundPackageInfoDao;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseBackgroundPackage;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPackageDbService extends AbstractPackageManager<BackgroundPackageInfoDao, BackgroundPackageInfo> {

    public static BackgroundPackageDbService instance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static BackgroundPackageDbService getInstance() {
        if (instance == null) {
            instance = new BackgroundPackageDbService();
        }
        return instance;
    }

    @Override
    public BackgroundPackageInfoDao buildDao() {
        return DatabaseManager.getInstance().daoSession.backgroundPackageInfoDao;
    }

    /**
     * Loads every stored row with no filter or ordering clause.
     */
    public List<BackgroundPackageInfo> getAllBackgroundPackages() {
        return dao.queryBuilder().list();
    }

    /**
     * Example: stored rows hold A with sortNumber 1, and the response holds A with sortNumber 2
     * plus B; A's sortNumber becomes 2 and is batched, B is inserted, and the result is true.
     */
    public boolean setBackgroundPackages(List<ResponseBackgroundPackage> infos) {

        List<BackgroundPackageInfo> updateOriginList = new ArrayList<>();
        // Loaded once before the loop, so rows inserted during this call are never matched; two
        // response entries with the same new name each insert a row.
        List<BackgroundPackageInfo> originalDataList = getAllBackgroundPackages();
        boolean needUpdateBg = false;

        for (ResponseBackgroundPackage info : infos) {

            boolean isExist = false;
            boolean needReplace = false;
            BackgroundPackageInfo needToUpdate = null;

            for (BackgroundPackageInfo vipSticker : originalDataList) {
                // TextUtils.isEmpty covers null, so an entry with a null or empty name never
                // matches and always becomes a new row.
                if (!TextUtils.isEmpty(info.getName()) && !TextUtils.isEmpty(vipSticker.getName()) && info.getName().equals(vipSticker.getName())) {
                    isExist = true;
                    // The stored id is replaced only when the response id is non-null and
                    // different; a null response id never clears the stored value.
                    if ((vipSticker.getPgId() == null && info.getId() != null) || (vipSticker.getPgId() != null && info.getId() != null && !vipSticker.getPgId().equals(info.getId()))) {
                        vipSticker.setPgId(info.getId());
                        needToUpdate = vipSticker;
                    }
                    // Each field check after the first reuses the same matched row, so every
                    // change lands on one object, which is added to the batch once for this entry.
                    if (vipSticker.getIsAllowBuy() != info.isAllowBuy()) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setIsAllowBuy(info.isAllowBuy());
                    }
                    if (vipSticker.getIsNeedVip() != info.isNeedVip()) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setIsNeedVip(info.isNeedVip());
                    }
                    if (vipSticker.getIsAllowUnlock() != info.isAllowUnlock()) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setIsAllowUnlock(info.isAllowUnlock());
                    }
                    if (vipSticker.getBgSum() != info.getBgSum()) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setBgSum(info.getBgSum());
                    }
                    if (vipSticker.getIsFlat() != info.isFlat()) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setIsFlat(info.isFlat());
                    }
                    if (vipSticker.getSortNumber() != info.getSortNumber()) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setSortNumber(info.getSortNumber());
                    }
                    // As with the id, a null banner path or hash in the response keeps the stored
                    // value.
                    if ((vipSticker.getBannerPath() == null && info.getBannerPath() != null) || (vipSticker.getBannerPath() != null && info.getBannerPath() != null && !vipSticker.getBannerPath().equals(info.getBannerPath()))) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setBannerPath(info.getBannerPath());
                    }
                    if ((vipSticker.getBgBannerHash() == null && info.getBgBannerHash() != null) || (vipSticker.getBgBannerHash() != null && info.getBgBannerHash() != null && !vipSticker.getBgBannerHash().equals(info.getBgBannerHash()))) {
                        if (needToUpdate == null) {
                            needToUpdate = vipSticker;
                        }
                        needToUpdate.setBgBannerHash(info.getBgBannerHash());
                    }
                    // Stops at the first stored row with this name; any later stored rows with the
                    // same name stay untouched.
                    break;
                }
            }

            if (needToUpdate != null) {
                needReplace = true;
                updateOriginList.add(needToUpdate);
            }
            // New entries are written one at a time here, outside the batched transaction below.
            if (!isExist) {
                needReplace = true;
                BackgroundPackageInfo pkg = new BackgroundPackageInfo();
                pkg.setPgId(info.getId());
                pkg.setName(info.getName());
                pkg.setIsNeedVip(info.isNeedVip());
                pkg.setIsAllowBuy(info.isAllowBuy());
                pkg.setIsAllowUnlock(info.isAllowUnlock());
                pkg.setBgSum(info.getBgSum());
                pkg.setIsFlat(info.isFlat());
                pkg.setBannerPath(info.getBannerPath());
                pkg.setSortNumber(info.getSortNumber());
                pkg.setBgBannerHash(info.getBgBannerHash());
                insert(pkg);
            }
            if (needReplace) {
                needUpdateBg = true;
            }
        }
        // Writes every changed row in one updateInTx call; an empty response list writes nothing
        // and returns false.
        if (updateOriginList.size() > 0) {
            needUpdateBg = true;
            update(updateOriginList);
        }
        return needUpdateBg;
    }

}
