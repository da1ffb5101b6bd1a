/*
 * Describes one entity property (its position, Java type, field name, column name and key flag)
 * and builds query conditions on it.
 */
package orm.dao;

import lib.core.dao.query.WhereCondition;

public class Property {

    public final int ordinal;
    public final Class<?> type;
    public final String columnName;
    public final String name;
    public final boolean primaryKey;

    /**
     * The arguments come in a different order from the fields: name comes before primaryKey, and
     * columnName comes last.
     */
    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.ordinal = ordinal;
        this.type = type;
        this.columnName = columnName;
        this.primaryKey = primaryKey;
        this.name = name;
    }

    /**
     * Creates an "equal ('=')" condition for this property.
     */
    public WhereCondition eq(Object value) {
        // The "=?" leaves a placeholder that the condition binds to value.
        return new WhereCondition.PropertyCondition(this, "=?", value);
    }
}
