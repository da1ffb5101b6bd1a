/*
 * Immutable holder that hands a DAO for entity type T to other code.
 */
package orm.dao;

public final class DaoHolder<T> {
    public final AbstractDao<T, ?> dao;

    public DaoHolder(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }
}
