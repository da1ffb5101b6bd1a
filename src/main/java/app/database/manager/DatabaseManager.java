/*
 * Opens the app's database file once through DatabaseHelper and wraps the writable SQLite handle
 * for greenDAO. It builds a DaoMaster and a single DaoSession, and every manager here takes its
 * DAO from that session.
 */
package app.database.manager;

import com.syneno.photocollage.AppApplication;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.database.greendao.DaoMaster;
import app.database.greendao.DaoSession;

/**
 * struct database and create daoSession used for start operate database.
 */
public class DatabaseManager {

    public static DatabaseManager instance = null;

    public DaoSession daoSession;
    public DaoMaster daoMaster;

    public DatabaseManager() {
        DatabaseHelper helper = new DatabaseHelper(AppApplication.instance, "sunset_photocollage.db");
        StandardDatabase wrapper = new StandardDatabase(helper.getWritableDatabase());
        daoMaster = new DaoMaster(wrapper);
        // With a session identity scope, an entity loaded more than once in this session comes
        // back as the same object.
        daoSession = daoMaster.newSession(IdentityScopeType.Session);
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }
}
