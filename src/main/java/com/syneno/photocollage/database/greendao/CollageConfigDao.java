/*
 * Persists CollageConfig rows in the COLLAGE_CONFIG table through greenDAO, where each row pairs a
 * name with string, long, boolean and int value columns. bindValues writes field k to bind index
 * k+1, both readEntity overloads read it from cursor column offset+k, and Properties holds the
 * same ordinals, so all three must change together. The nullable id in "_id" is the key, and it is
 * filled from the insert's row id.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.CollageConfig;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollageConfigDao extends AbstractDao<CollageConfig, Long> {
    public static final String TABLENAME = "COLLAGE_CONFIG";

    public CollageConfigDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * clearBindings runs first because a null name or strValue is skipped rather than bound.
     * Clearing makes such a column NULL instead of keeping a value bound for an earlier entity.
     */
    @Override
    public void bindValues(SQLiteStatement statement, CollageConfig entity) {
        CollageConfig collageConfig = (CollageConfig) entity;
        statement.clearBindings();
        Long id = collageConfig.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String name = collageConfig.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
        String strValue = collageConfig.getStrValue();
        if (strValue != null) {
            statement.bindString(3, strValue);
        }
        // longValue, booleanValue and intValue are always bound, with the boolean as 1 or 0, so
        // only id, name and strValue can end up NULL.
        statement.bindLong(4, collageConfig.getLongValue());
        statement.bindLong(5, collageConfig.getBooleanValue() ? 1 : 0);
        statement.bindLong(6, (long) collageConfig.getIntValue());
    }

    @Override
    public Long getKey(CollageConfig entity) {
        CollageConfig collageConfig = (CollageConfig) entity;
        if (collageConfig != null) {
            return collageConfig.getId();
        }
        return null;
    }

    /**
     * Builds an entity from a row that starts at column i; for example, with i = 0, strValue is
     * column 2 and intValue is column 5. A NULL id, name or strValue becomes null, and
     * booleanValue is true for any non-zero value.
     */
    @Override
    public CollageConfig readEntity(Cursor cursor, int i) {
        CollageConfig collageConfig = new CollageConfig(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.getLong(i + 3), cursor.getShort(i + 4) != 0, cursor.getInt(i + 5));
        return collageConfig;
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    /**
     * Writes the new row id into the entity and returns it, so hasKey reports true afterwards.
     */
    @Override
    public Long updateKeyAfterInsert(CollageConfig entity, long rowId) {
        CollageConfig collageConfig = (CollageConfig) entity;
        collageConfig.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement, and must use the same
     * index order.
     */
    @Override
    public void bindValues(DatabaseStatement statement, CollageConfig entity) {
        CollageConfig collageConfig = (CollageConfig) entity;
        statement.clearBindings();
        Long id = collageConfig.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String name = collageConfig.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
        String strValue = collageConfig.getStrValue();
        if (strValue != null) {
            statement.bindString(3, strValue);
        }
        statement.bindLong(4, collageConfig.getLongValue());
        statement.bindLong(5, collageConfig.getBooleanValue() ? 1 : 0);
        statement.bindLong(6, (long) collageConfig.getIntValue());
    }


    /**
     * Overwrites an existing entity with the row at offset, using the same order and conversions
     * as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CollageConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStrValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongValue(cursor.getLong(offset + 3));
        entity.setBooleanValue(cursor.getShort(offset + 4) != 0);
        entity.setIntValue(cursor.getInt(offset + 5));
    }

    @Override
    public boolean hasKey(CollageConfig entity) {
        return entity.getId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals match the readEntity offsets and are the bind indexes minus one. Id is the only
     * primary-key property.
     */
    public static class Properties {
        public static final Property BooleanValue = new Property(4, Boolean.TYPE, "booleanValue", false, "BOOLEAN_VALUE");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IntValue = new Property(5, Integer.TYPE, "intValue", false, "INT_VALUE");
        public static final Property LongValue = new Property(3, Long.TYPE, "longValue", false, "LONG_VALUE");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property StrValue = new Property(2, String.class, "strValue", false, "STR_VALUE");
    }
}
