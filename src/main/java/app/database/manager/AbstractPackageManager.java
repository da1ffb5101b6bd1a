/*
 * Generic base for greenDAO-backed managers: the constructor asks the subclass for its DAO through
 * buildDao and keeps it in dao. The insert, update and delete helpers pass straight through to
 * that DAO.
 */
package app.database.manager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public abstract class AbstractPackageManager<Dao extends AbstractDao<PO, Long>, PO> {

    public Dao dao;

    public AbstractPackageManager() {
        // Runs inside the superclass constructor, before subclass field initialisers, so buildDao
        // must not depend on subclass fields.
        dao = buildDao();
    }

    public abstract Dao buildDao();

    public void delete(PO entity) {
        dao.delete(entity);
    }

    public long insert(PO entity) {
        return dao.insert(entity);
    }

    public void update(PO entity) {
        dao.update(entity);
    }

    /**
     * Updates the given entities in a single transaction, matched by primary key.
     */
    public void update(List<PO> entities) {
        dao.updateInTx(entities);
    }
}
