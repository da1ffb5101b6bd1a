package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.CollageConfig;

import app.database.greendao.DaoSession;

import j0.a.b.a;
import j0.a.b.f_2;
import j0.a.b.g.c;

/**
 * Maps CollageConfig to table COLLAGE_CONFIG: one named setting with string, long, boolean and int
 * slots. Binds are 1-based, and ordinals and cursor offsets are 0-based.
 */
public class CollageConfigDao extends a {
    public static final String TABLENAME = "COLLAGE_CONFIG";

    public CollageConfigDao(j0.a.b.i.a daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement statement, Object entity) {
        CollageConfig collageConfig = (CollageConfig) entity;
        // Clearing makes a null name or strValue bind as SQL NULL rather than a stale value.
        statement.clearBindings();
        Long id = collageConfig.getId();
        // When the id is null, SQLite picks the rowid, which updateKeyAfterInsert writes back.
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
        // The boolean is stored as 1/0 and read back as getShort != 0.
        statement.bindLong(5, collageConfig.getBooleanValue() ? 1 : 0);
        statement.bindLong(6, (long) collageConfig.getIntValue());
    }

    @Override
    public Object getKey(Object entity) {
        CollageConfig collageConfig = (CollageConfig) entity;
        if (collageConfig != null) {
            return collageConfig.getId();
        }
        return null;
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        // Columns 0..5 are read from offset i. LONG_VALUE, BOOLEAN_VALUE and INT_VALUE have no
        // null check, so NULL becomes 0 or false.
        CollageConfig collageConfig = new CollageConfig(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.getLong(i + 3), cursor.getShort(i + 4) != 0, cursor.getInt(i + 5));
        return collageConfig;
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        CollageConfig collageConfig = (CollageConfig) entity;
        // Puts the generated rowid on the entity for later updates.
        collageConfig.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public void bindValues(c statement, Object entity) {
        CollageConfig collageConfig = (CollageConfig) entity;
        statement.a.clearBindings();
        Long id = collageConfig.getId();
        if (id != null) {
            statement.a.bindLong(1, id.longValue());
        }
        String name = collageConfig.getName();
        if (name != null) {
            statement.a.bindString(2, name);
        }
        String strValue = collageConfig.getStrValue();
        if (strValue != null) {
            statement.a.bindString(3, strValue);
        }
        statement.a.bindLong(4, collageConfig.getLongValue());
        statement.a.bindLong(5, collageConfig.getBooleanValue() ? 1 : 0);
        statement.a.bindLong(6, (long) collageConfig.getIntValue());
    }

    /**
     * Ordinals equal the readEntity offsets; Id is the primary key "_id".
     */
    public static class Properties {
        public static final f_2 BooleanValue = new f_2(4, Boolean.TYPE, "booleanValue", false, "BOOLEAN_VALUE");
        public static final f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public static final f_2 IntValue = new f_2(5, Integer.TYPE, "intValue", false, "INT_VALUE");
        public static final f_2 LongValue = new f_2(3, Long.TYPE, "longValue", false, "LONG_VALUE");
        public static final f_2 Name = new f_2(1, String.class, "name", false, "NAME");
        public static final f_2 StrValue = new f_2(2, String.class, "strValue", false, "STR_VALUE");
    }
}
