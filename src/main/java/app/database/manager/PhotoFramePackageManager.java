/*
 * Keeps local photo frame rows, each keyed by a frame id and grouped under a package name, in step
 * with the server, and looks them up for callers. buildDao names the session's photo frame DAO,
 * and every method casts the inherited dao back to that type. Lookups query by package name alone
 * or by package name plus frame path. setPhotoFramePackages compares each response frame with one
 * snapshot of stored rows, field by field. It inserts unknown frames at once and writes only
 * changed rows in one batched update.
 */
package app.database.manager;

import android.text.TextUtils;

import com.syneno.photocollage.database.greendao.PhotoFramePackageInfoDao;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class PhotoFramePackageManager extends AbstractPackageManager {
    public static PhotoFramePackageManager instance;

    public static PhotoFramePackageManager getInstance() {
        if (instance == null) {
            instance = new PhotoFramePackageManager();
        }
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.photoFramePackageInfoDao;
    }

    /**
     * Returns null when either argument is empty or when no row has both values. greenDAO's
     * unique() throws when more than one row matches, so a package name and frame path pair must
     * identify a single frame.
     */
    public PhotoFramePackageInfo getFramePgInfo(String pgName, String framePath) {
        if (TextUtils.isEmpty(pgName) || TextUtils.isEmpty(framePath)) {
            return null;
        }
        PhotoFramePackageInfoDao photoFramePackageInfoDao = (PhotoFramePackageInfoDao) dao;
        //双条件查询
        QueryBuilder<PhotoFramePackageInfo> fastQueryuilder = photoFramePackageInfoDao.queryBuilder();
        fastQueryuilder.where(PhotoFramePackageInfoDao.Properties.PgName.eq(pgName),
                PhotoFramePackageInfoDao.Properties.FramePath.eq(framePath));
        //查询唯一
        PhotoFramePackageInfo resultInfo = fastQueryuilder.unique();
        if (resultInfo == null) {
            return null;
        }
        return resultInfo;
    }

    /**
     * 根据相框包名获取多个相框package
     */
    public List<PhotoFramePackageInfo> getPhotoFramePackages(String pgName) {

        // An empty name gives null, while a name with no rows gives an empty list, so callers must
        // handle both.
        if (TextUtils.isEmpty(pgName)) {
            return null;
        }
        PhotoFramePackageInfoDao photoFramePackageInfoDao = (PhotoFramePackageInfoDao) dao;
        QueryBuilder<PhotoFramePackageInfo> fastQueryuilder = photoFramePackageInfoDao.queryBuilder();
        fastQueryuilder.where(PhotoFramePackageInfoDao.Properties.PgName.eq(pgName));
        List<PhotoFramePackageInfo> resultList = fastQueryuilder.list();
        return resultList;
    }


    /**
     * 更新相框包集合
     */
    public boolean setPhotoFramePackages(List<ResponsePhotoFramePackage> list) {
        // An empty list returns false before any query is run.
        if (list.isEmpty()) {
            return false;
        }
        PhotoFramePackageInfoDao photoFramePackageInfoDao = (PhotoFramePackageInfoDao) dao;
        // Becomes true once any frame is inserted or any row is updated; false means every
        // response frame matched a stored row with no differing field.
        boolean result = false;
        ArrayList<PhotoFramePackageInfo> updatePackages = new ArrayList<>();

        // Every stored row is read once before the loop and matched in memory.
        ArrayList<PhotoFramePackageInfo> localList = (ArrayList<PhotoFramePackageInfo>) photoFramePackageInfoDao.queryBuilder().list();
        for (ResponsePhotoFramePackage p : list) {
            PhotoFramePackageInfo localInfo = null;
            boolean exist = false;

            // Matching is by frame id only, and both ids must be non-empty; the first matching row
            // wins because of the break below.
            for (PhotoFramePackageInfo localPhotoFrame : localList) {
                boolean frameIdEqual = (!TextUtils.isEmpty(p.getId())) && (!TextUtils.isEmpty(localPhotoFrame.getFrameId())) && p.getId().equals(localPhotoFrame.getFrameId());
                if (frameIdEqual) {
                    exist = true;

                    boolean needUpdate = false;

                    // The string fields (package name, frame path, hash) change only when the
                    // response value is non-null and differs, so a null from the server never
                    // clears a stored value.
                    needUpdate = ((localPhotoFrame.getPgName() == null && p.getPgName() != null) ||
                            (localPhotoFrame.getPgName() != null && p.getPgName() != null && !localPhotoFrame.getPgName().equals(p.getPgName())));
                    // localInfo is set to the matched row on its first change and stays that row,
                    // so each later setter edits the same object and the row is queued for update
                    // only once.
                    if (needUpdate) {
                        localPhotoFrame.setPgName(p.getPgName());
                        localInfo = localPhotoFrame;
                    }



                    //是否是 拼接 模式
                    if (localPhotoFrame.getIsFragment() != p.isFragment()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setIsFragment(p.isFragment());
                    }
                    //是否需要VIP
                    if (localPhotoFrame.getIsNeedVip() != p.isNeedVip()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setIsNeedVip(p.isNeedVip());
                    }
                    //是否允许解锁使用
                    if (localPhotoFrame.getIsAllowUnlock() != p.isAllowUnlock()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setIsAllowUnlock(p.isAllowUnlock());
                    }
                    //是否允许 自动 套用框
                    if (localPhotoFrame.getIsFrameAble() != p.isFrameAble()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setIsFrameAble(p.isFrameAble());
                    }
                    //是否空白背景
                    if (localPhotoFrame.getIsBlankBg() != p.isBlankBg()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setIsBlankBg(p.isBlankBg());
                    }
                    //框个数
                    if (localPhotoFrame.getFrameSum() != p.getFrameSum()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setFrameSum(p.getFrameSum());
                    }
                    // needUpdate is reused for the frame path and hash checks and is recomputed
                    // from scratch each time.
                    needUpdate =    (localPhotoFrame.getFramePath() == null && p.getFramePath() != null) ||
                            (localPhotoFrame.getFramePath() != null && p.getFramePath() != null && !localPhotoFrame.getFramePath().equals(p.getFramePath())) ;

                    //框的地址
                    if (needUpdate) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setFramePath(p.getFramePath());
                    }
                    //框的顺序
                    if (localPhotoFrame.getSortNumber() != p.getSortNumber()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setSortNumber(p.getSortNumber());
                    }

                    needUpdate =((localPhotoFrame.getPhotoFrameHash() == null && p.getPhotoFrameHash() != null) ||
                            (localPhotoFrame.getPhotoFrameHash() != null && p.getPhotoFrameHash() != null && !localPhotoFrame.getPhotoFrameHash().equals(p.getPhotoFrameHash())));
                    //框Hash
                    if (needUpdate) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setPhotoFrameHash(p.getPhotoFrameHash());
                    }
                    //相框宽度
                    if (localPhotoFrame.getFrameWidth() != p.getFrameWidth()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setFrameWidth(p.getFrameWidth());
                    }
                    //相框高度
                    if (localPhotoFrame.getFrameHeight() != p.getFrameHeight()) {
                        if (localInfo == null) {
                            localInfo = localPhotoFrame;
                        }
                        localInfo.setFrameHeight(p.getFrameHeight());
                    }
                    break;
                }
            }

            // Only a matched row with at least one change is queued; a matched but identical row
            // is skipped.
            if (localInfo != null) {
                updatePackages.add(localInfo);
            }

            // New rows are built from the response and inserted at once; the snapshot is not
            // refreshed, so a new frame id repeated in the response is inserted once per
            // occurrence.
            if (!exist) {
                localInfo = new PhotoFramePackageInfo();
                localInfo.setFrameId(p.getId());
                localInfo.setPgName(p.getPgName());
                localInfo.setIsFragment(p.isFragment());
                localInfo.setIsNeedVip(p.isNeedVip());
                localInfo.setIsAllowUnlock(p.isAllowUnlock());
                localInfo.setIsFrameAble(p.isFrameAble());
                localInfo.setFramePath(p.getFramePath());
                localInfo.setFrameSum(p.getFrameSum());
                localInfo.setSortNumber(p.getSortNumber());
                localInfo.setPhotoFrameHash(p.getPhotoFrameHash());
                localInfo.setFrameWidth(p.getFrameWidth());
                localInfo.setFrameHeight(p.getFrameHeight());

                insert(localInfo);
                result = true;
            }
        }
        // All changed rows are written in one update call after the loop.
        if (updatePackages.size() > 0) {
            update(updatePackages);
            result = true;
        }
        return result;
    }
}
