/*
 * Gives lazy single-instance access to the frame package table: buildDao names the session's frame
 * package DAO, and getAllFramePackages casts the inherited dao to that type and returns every
 * stored row through an unfiltered query.
 */
package app.database.manager;

import com.syneno.photocollage.database.greendao.FramePackageInfoDao;
import com.syneno.photocollage.database.model.FramePackageInfo;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public class FramePackageManager extends AbstractPackageManager {

    public static FramePackageManager instance;

    public static FramePackageManager getInstance() {
        if (instance == null)
            instance = new FramePackageManager();
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.framePackageInfoDao;
    }

    public List<FramePackageInfo> getAllFramePackages() {
        FramePackageInfoDao framePackageInfoDao = (FramePackageInfoDao) dao;
        return framePackageInfoDao.queryBuilder().list();
    }
}
