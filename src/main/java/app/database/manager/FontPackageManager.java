package app.database.manager;

import com.syneno.photocollage.database.greendao.FontPackageInfoDao;
import com.syneno.photocollage.database.model.FontPackageInfo;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public class FontPackageManager extends AbstractPackageManager {

    public static FontPackageManager instance;

    /**
     * Lazily creates the single shared manager; this is not thread-safe.
     */
    public static FontPackageManager getInstance() {
        if (instance == null)
            instance = new FontPackageManager();
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.fontPackageInfoDao;
    }

    public List<FontPackageInfo> getAllFontPackages() {
        // The cast relies on buildDao returning the font package DAO.
        FontPackageInfoDao fontPackageInfoDao = (FontPackageInfoDao) dao;
        return fontPackageInfoDao.queryBuilder().list();
    }
}
