/*
 * Stores CustomSticker entities in the two-column CUSTOM_STICKER table through greenDAO: the
 * nullable Long key in "_id" and a sticker path string. bindValues binds these at indexes 1 and 2,
 * readEntity reads them at offset and offset+1, and Properties records ordinals 0 and 1. After an
 * insert the row id is copied into the entity, which then reports a key.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.CustomSticker;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomStickerDao extends AbstractDao<CustomSticker, Long> {
    public static final String TABLENAME = "CUSTOM_STICKER";

    public CustomStickerDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Clearing first matters because null values are not bound: a null id or path stays NULL, and
     * a null id lets the insert pick the row id.
     */
    @Override
    public void bindValues(SQLiteStatement statement, CustomSticker entity) {
        CustomSticker customSticker = (CustomSticker) entity;
        statement.clearBindings();
        Long id = customSticker.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String stickerPath = customSticker.getStickerPath();
        if (stickerPath != null) {
            statement.bindString(2, stickerPath);
        }
    }

    /**
     * Returns null for a null entity or for one whose id is not yet set.
     */
    @Override
    public Long getKey(CustomSticker entity) {
        CustomSticker customSticker = (CustomSticker) entity;
        if (customSticker != null) {
            return customSticker.getId();
        }
        return null;
    }

    /**
     * Creates a sticker from the two columns starting at i, and a NULL in either column gives
     * null. For example, with i = 4 the id is read from column 4 and the path from column 5.
     */
    @Override
    public CustomSticker readEntity(Cursor cursor, int i) {
        CustomSticker customSticker = new CustomSticker(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        return customSticker;
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    /**
     * Saves the row id of the insert into the entity and returns the same value.
     */
    @Override
    public Long updateKeyAfterInsert(CustomSticker entity, long rowId) {
        CustomSticker customSticker = (CustomSticker) entity;
        customSticker.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Does the same binding as the SQLiteStatement version, for greenDAO's DatabaseStatement, and
     * the two must keep the same indexes.
     */
    @Override
    public void bindValues(DatabaseStatement statement, CustomSticker entity) {
        CustomSticker customSticker = (CustomSticker) entity;
        statement.clearBindings();
        Long id = customSticker.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String stickerPath = customSticker.getStickerPath();
        if (stickerPath != null) {
            statement.bindString(2, stickerPath);
        }
    }


    /**
     * Refills an existing sticker in place from the row at offset, mapping NULL columns to null.
     */
    @Override
    public void readEntity(Cursor cursor, CustomSticker entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStickerPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public boolean hasKey(CustomSticker entity) {
        return entity.getId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinal 0 is the primary-key column "_id" and ordinal 1 is STICKER_PATH, matching the bind
     * and cursor positions used above.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property StickerPath = new Property(1, String.class, "stickerPath", false, "STICKER_PATH");
    }
}
