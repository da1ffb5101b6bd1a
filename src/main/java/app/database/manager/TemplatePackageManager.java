package app.database.manager;

import org.greenrobot.greendao.AbstractDao;

/**
 * Has no getInstance, so instance stays null unless it is assigned directly.
 */
public class TemplatePackageManager extends AbstractPackageManager {

    public static TemplatePackageManager instance;

    @Override
    public AbstractDao buildDao() {
        return DaoManager.getInstance().daoSession.getTemplatePackageInfoDao();
    }
}
