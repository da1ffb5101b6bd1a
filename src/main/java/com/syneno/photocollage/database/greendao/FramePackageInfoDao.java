/*
 * Converts FramePackageInfo objects to and from rows of FRAME_PACKAGE_INFO for greenDAO, which
 * calls these overrides while inserting, updating, loading and refreshing. All 13 columns share
 * one position scheme: the property with ordinal N is read at cursor column offset+N and bound at
 * statement index N+1. Because of this, Properties, both bindValues overloads and both readEntity
 * methods must change together. The nullable Long id at ordinal 0 is the key, and
 * updateKeyAfterInsert fills it in after an insert.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.FramePackageInfo;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FramePackageInfoDao extends AbstractDao<FramePackageInfo, Long> {

    public static final String TABLENAME = "FRAME_PACKAGE_INFO";


    /**
     * Refreshes an entity already in memory from the row starting at offset. The id, frameId,
     * framePath and frameHash become null for NULL columns, while flags, counts, times and
     * dimensions are read without a null check.
     */
    @Override
    public void readEntity(Cursor cursor, FramePackageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The three flags are integer columns in which any non-zero value means true.
        entity.setIsFragment(cursor.getShort(offset + 2) != 0);
        entity.setIsNeedVip(cursor.getShort(offset + 3) != 0);
        entity.setIsAllowUnlock(cursor.getShort(offset + 4) != 0);
        entity.setFrameSum(cursor.getInt(offset + 5));
        entity.setFramePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnlockTime(cursor.getLong(offset + 7));
        entity.setSortNumber(cursor.getInt(offset + 8));
        entity.setSyncTime(cursor.getLong(offset + 9));
        entity.setFrameHash(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFrameWidth(cursor.getInt(offset + 11));
        entity.setFrameHeight(cursor.getInt(offset + 12));
    }

    /**
     * A null id means the entity has no row key yet.
     */
    @Override
    public boolean hasKey(FramePackageInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity FramePackageInfo.
     */
    public static class Properties {
        /**
         * Ordinals are read offsets and one less than bind indexes; FrameHeight, ordinal 12, is
         * read at offset+12 and bound at index 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FrameId = new Property(1, String.class, "frameId", false, "FRAME_ID");
        public final static Property IsFragment = new Property(2, boolean.class, "isFragment", false, "IS_FRAGMENT");
        public final static Property IsNeedVip = new Property(3, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static Property IsAllowUnlock = new Property(4, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static Property FrameSum = new Property(5, int.class, "frameSum", false, "FRAME_SUM");
        public final static Property FramePath = new Property(6, String.class, "framePath", false, "FRAME_PATH");
        public final static Property UnlockTime = new Property(7, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static Property SortNumber = new Property(8, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property SyncTime = new Property(9, long.class, "syncTime", false, "SYNC_TIME");
        public final static Property FrameHash = new Property(10, String.class, "frameHash", false, "FRAME_HASH");
        public final static Property FrameWidth = new Property(11, int.class, "frameWidth", false, "FRAME_WIDTH");
        public final static Property FrameHeight = new Property(12, int.class, "frameHeight", false, "FRAME_HEIGHT");
    }


    public FramePackageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds the entity into a reused SQLiteStatement.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, FramePackageInfo item) {
        FramePackageInfo entity = (FramePackageInfo) item;
        // Clearing first leaves every null id or string as NULL rather than a value from the last
        // entity bound here.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String frameId = entity.getFrameId();
        if (frameId != null) {
            stmt.bindString(2, frameId);
        }
        // Flags are stored as 1L for true and 0L for false.
        stmt.bindLong(3, entity.getIsFragment() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsNeedVip() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsAllowUnlock() ? 1L : 0L);
        // Counts, times, sort number and dimensions are always bound, never left NULL.
        stmt.bindLong(6, entity.getFrameSum());

        String framePath = entity.getFramePath();
        if (framePath != null) {
            stmt.bindString(7, framePath);
        }
        stmt.bindLong(8, entity.getUnlockTime());
        stmt.bindLong(9, entity.getSortNumber());
        stmt.bindLong(10, entity.getSyncTime());

        String frameHash = entity.getFrameHash();
        if (frameHash != null) {
            stmt.bindString(11, frameHash);
        }
        stmt.bindLong(12, entity.getFrameWidth());
        stmt.bindLong(13, entity.getFrameHeight());
    }

    /**
     * Same bindings for greenDAO's DatabaseStatement wrapper; keep it in step with the
     * SQLiteStatement overload.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, FramePackageInfo item) {
        FramePackageInfo entity = (FramePackageInfo) item;
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String frameId = entity.getFrameId();
        if (frameId != null) {
            stmt.bindString(2, frameId);
        }
        stmt.bindLong(3, entity.getIsFragment() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsNeedVip() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsAllowUnlock() ? 1L : 0L);
        stmt.bindLong(6, entity.getFrameSum());

        String framePath = entity.getFramePath();
        if (framePath != null) {
            stmt.bindString(7, framePath);
        }
        stmt.bindLong(8, entity.getUnlockTime());
        stmt.bindLong(9, entity.getSortNumber());
        stmt.bindLong(10, entity.getSyncTime());

        String frameHash = entity.getFrameHash();
        if (frameHash != null) {
            stmt.bindString(11, frameHash);
        }
        stmt.bindLong(12, entity.getFrameWidth());
        stmt.bindLong(13, entity.getFrameHeight());
    }

    /**
     * Reads just the key column, null when NULL, for greenDAO's lookup of entities it already
     * holds.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructs a new entity through the all-arguments constructor, whose parameter order must
     * match the column order, e.g. frameWidth from offset+11 before frameHeight from offset+12.
     */
    @Override
    public FramePackageInfo readEntity(Cursor cursor, int offset) {
        FramePackageInfo entity = new FramePackageInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // frameId
                cursor.getShort(offset + 2) != 0, // isFragment
                cursor.getShort(offset + 3) != 0, // isNeedVip
                cursor.getShort(offset + 4) != 0, // isAllowUnlock
                cursor.getInt(offset + 5), // frameSum
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // framePath
                cursor.getLong(offset + 7), // unlockTime
                cursor.getInt(offset + 8), // sortNumber
                cursor.getLong(offset + 9), // syncTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // frameHash
                cursor.getInt(offset + 11), // frameWidth
                cursor.getInt(offset + 12) // frameHeight
        );
        return entity;
    }

    /**
     * Writes the row id returned by the insert into the entity so later updates and deletes target
     * that row, and returns it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(FramePackageInfo item, long rowId) {
        ((FramePackageInfo) item).setId(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity gives a null key, as does one never inserted.
     */
    @Override
    public Long getKey(FramePackageInfo item) {
        FramePackageInfo entity = (FramePackageInfo) item;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
