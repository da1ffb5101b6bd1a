/*
 * Maps PhotoFramePackageInfo objects to rows of the PHOTO_FRAME_PACKAGE_INFO table and back, as
 * greenDAO's AbstractDao requires. Properties fixes each field's ordinal and column name. The
 * readEntity methods read cursor column offset plus that ordinal, and the bindValues overloads
 * write the same fields to 1-based statement slots at ordinal plus one. The id column is the key:
 * getKey, hasKey and readKey expose it, and updateKeyAfterInsert copies the inserted row id into
 * the entity. All four row-mapping methods have to keep the same field order, or values land in
 * the wrong columns.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PhotoFramePackageInfoDao extends AbstractDao<PhotoFramePackageInfo, Long> {

    public static final String TABLENAME = "PHOTO_FRAME_PACKAGE_INFO";


    /**
     * Fills an existing entity in place instead of allocating a new one. The offset is the cursor
     * index of this entity's first column, so with offset 0, column 8 is frameSum. Nullable id and
     * text columns are checked with isNull and set to null. The five flags are read as shorts, so
     * any nonzero value, not only 1, becomes true.
     */
    @Override
    public void readEntity(Cursor cursor, PhotoFramePackageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFragment(cursor.getShort(offset + 3) != 0);
        entity.setIsNeedVip(cursor.getShort(offset + 4) != 0);
        entity.setIsAllowUnlock(cursor.getShort(offset + 5) != 0);
        entity.setIsFrameAble(cursor.getShort(offset + 6) != 0);
        entity.setIsBlankBg(cursor.getShort(offset + 7) != 0);
        entity.setFrameSum(cursor.getInt(offset + 8));
        entity.setFramePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSortNumber(cursor.getInt(offset + 10));
        entity.setUnlockTime(cursor.getLong(offset + 11));
        entity.setSyncTime(cursor.getLong(offset + 12));
        entity.setPhotoFrameHash(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFrameWidth(cursor.getInt(offset + 14));
        entity.setFrameHeight(cursor.getInt(offset + 15));
    }

    /**
     * A null id means the entity has no row key yet; any non-null id, including 0, counts as
     * keyed.
     */
    @Override
    public boolean hasKey(PhotoFramePackageInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write into existing entity objects, such as setting the
     * id after an insert or refilling fields through the in-place readEntity.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity PhotoFramePackageInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used when reading and one less than the bind slot
         * used when writing; for example, FrameId is ordinal 1, read at offset + 1 and bound at
         * slot 2. Only Id is flagged as key, and it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FrameId = new Property(1, String.class, "frameId", false, "FRAME_ID");
        public final static Property PgName = new Property(2, String.class, "pgName", false, "PG_NAME");
        public final static Property IsFragment = new Property(3, boolean.class, "isFragment", false, "IS_FRAGMENT");
        public final static Property IsNeedVip = new Property(4, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static Property IsAllowUnlock = new Property(5, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static Property IsFrameAble = new Property(6, boolean.class, "isFrameAble", false, "IS_FRAME_ABLE");
        public final static Property IsBlankBg = new Property(7, boolean.class, "isBlankBg", false, "IS_BLANK_BG");
        public final static Property FrameSum = new Property(8, int.class, "frameSum", false, "FRAME_SUM");
        public final static Property FramePath = new Property(9, String.class, "framePath", false, "FRAME_PATH");
        public final static Property SortNumber = new Property(10, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property UnlockTime = new Property(11, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static Property SyncTime = new Property(12, long.class, "syncTime", false, "SYNC_TIME");
        public final static Property PhotoFrameHash = new Property(13, String.class, "photoFrameHash", false, "PHOTO_FRAME_HASH");
        public final static Property FrameWidth = new Property(14, int.class, "frameWidth", false, "FRAME_WIDTH");
        public final static Property FrameHeight = new Property(15, int.class, "frameHeight", false, "FRAME_HEIGHT");
    }


    /**
     * Both arguments go unchanged to the base class, which takes the table and column setup from
     * the config.
     */
    public PhotoFramePackageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * clearBindings runs first and resets every slot to NULL, so a reused statement cannot keep a
     * value from the previous entity. Nullable fields are then bound only when non-null and
     * otherwise stay NULL. Slots are 1-based: a field with ordinal n goes to slot n + 1.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PhotoFramePackageInfo object) {
        PhotoFramePackageInfo entity = (PhotoFramePackageInfo) object;
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, slot 1 stays NULL; after an insert, updateKeyAfterInsert copies the returned
        // row id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String frameId = entity.getFrameId();
        if (frameId != null) {
            stmt.bindString(2, frameId);
        }
 
        String pgName = entity.getPgName();
        if (pgName != null) {
            stmt.bindString(3, pgName);
        }
 
        // Flags are stored as 1 or 0, which the != 0 test turns back into booleans when reading.
        stmt.bindLong(4, entity.getIsFragment() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsNeedVip() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsAllowUnlock() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsFrameAble() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsBlankBg() ? 1L: 0L);
        stmt.bindLong(9, entity.getFrameSum());
 
        String framePath = entity.getFramePath();
        if (framePath != null) {
            stmt.bindString(10, framePath);
        }
        stmt.bindLong(11, entity.getSortNumber());
        stmt.bindLong(12, entity.getUnlockTime());
        stmt.bindLong(13, entity.getSyncTime());
 
        String photoFrameHash = entity.getPhotoFrameHash();
        if (photoFrameHash != null) {
            stmt.bindString(14, photoFrameHash);
        }
        stmt.bindLong(15, entity.getFrameWidth());
        stmt.bindLong(16, entity.getFrameHeight());
    }

    /**
     * A null entity yields a null key rather than throwing.
     */
    @Override
    public Long getKey(PhotoFramePackageInfo object) {
        PhotoFramePackageInfo entity = (PhotoFramePackageInfo) object;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity through the all-arguments constructor, whose parameter order must match
     * ordinals 0 to 15. Swapping two arguments of the same type, such as frameWidth and
     * frameHeight, would still compile but store them crosswise.
     */
    @Override
    public PhotoFramePackageInfo readEntity(Cursor cursor, int offset) {
        PhotoFramePackageInfo entity = new PhotoFramePackageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // frameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pgName
            cursor.getShort(offset + 3) != 0, // isFragment
            cursor.getShort(offset + 4) != 0, // isNeedVip
            cursor.getShort(offset + 5) != 0, // isAllowUnlock
            cursor.getShort(offset + 6) != 0, // isFrameAble
            cursor.getShort(offset + 7) != 0, // isBlankBg
            cursor.getInt(offset + 8), // frameSum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // framePath
            cursor.getInt(offset + 10), // sortNumber
            cursor.getLong(offset + 11), // unlockTime
            cursor.getLong(offset + 12), // syncTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photoFrameHash
            cursor.getInt(offset + 14), // frameWidth
            cursor.getInt(offset + 15) // frameHeight
        );
        return entity;
    }
    
    /**
     * Stores the row id from the insert in the entity and returns it boxed as the key; for
     * example, rowId 7 sets id to 7.
     */
    @Override
    public Long updateKeyAfterInsert(PhotoFramePackageInfo object, long rowId) {
        ((PhotoFramePackageInfo) object).setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset + 0; a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Same binding as the SQLiteStatement overload, but for greenDAO's DatabaseStatement wrapper.
     * Any change to slot order or null handling has to be made in both overloads, so rows bind the
     * same whichever statement type the base class uses.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, PhotoFramePackageInfo object) {
        PhotoFramePackageInfo entity = (PhotoFramePackageInfo) object;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String frameId = entity.getFrameId();
        if (frameId != null) {
            stmt.bindString(2, frameId);
        }
 
        String pgName = entity.getPgName();
        if (pgName != null) {
            stmt.bindString(3, pgName);
        }
 
        stmt.bindLong(4, entity.getIsFragment() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsNeedVip() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsAllowUnlock() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsFrameAble() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsBlankBg() ? 1L: 0L);
        stmt.bindLong(9, entity.getFrameSum());
 
        String framePath = entity.getFramePath();
        if (framePath != null) {
            stmt.bindString(10, framePath);
        }
        stmt.bindLong(11, entity.getSortNumber());
        stmt.bindLong(12, entity.getUnlockTime());
        stmt.bindLong(13, entity.getSyncTime());
 
        String photoFrameHash = entity.getPhotoFrameHash();
        if (photoFrameHash != null) {
            stmt.bindString(14, photoFrameHash);
        }
        stmt.bindLong(15, entity.getFrameWidth());
        stmt.bindLong(16, entity.getFrameHeight());
    }

    
}
