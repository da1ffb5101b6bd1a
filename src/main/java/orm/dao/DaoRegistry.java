/*
 * Keeps a public, initially empty, mutable map from each class to its DAO.
 */
package orm.dao;

import java.util.HashMap;
import java.util.Map;

import orm.dao.db.DatabaseWrapper;

public class DaoRegistry {
    public final Map<Class<?>, AbstractDao<?, ?>> daos = new HashMap<>();

    public DaoRegistry(DatabaseWrapper database) {
    }
}
