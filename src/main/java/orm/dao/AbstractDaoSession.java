/*
 * Base for a DAO session: it keeps the database the session works on and a per-session map from
 * DAO class to its DaoConfig.
 */
package orm.dao;

import java.util.HashMap;
import java.util.Map;

import lib.core.dao.config.DaoConfig;
import orm.dao.db.DatabaseWrapper;

public abstract class AbstractDaoSession {

    public final DatabaseWrapper database;
    /**
     * Starts empty in every session and is not shared between sessions.
     */
    public final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigs;

    public AbstractDaoSession(DatabaseWrapper database, int schemaVersion) {
        this.database = database;
        this.daoConfigs = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
    }
}
