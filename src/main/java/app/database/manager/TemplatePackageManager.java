package app.database.manager;

import org.greenrobot.greendao.AbstractDao;

/**
 * Singleton for the mix background package table; instance creation is not synchronized.
 */
public class TemplatePackageManager extends AbstractPackageManager {

    public static TemplatePackageManager instance;

    public static TemplatePackageManager getInstance() {
        if (instance == null) {
            instance = new TemplatePackageManager();
        }
        return instance;
    }

    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.mixBgPackageInfoDao;
    }
}
