package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.FramePackageInfo;

import app.database.greendao.DaoSession;

import j0.a.b.a;
import j0.a.b.f_2;
import j0.a.b.g.c;

/**
 * Maps FramePackageInfo rows in FRAME_PACKAGE_INFO; Properties ordinals, bind indices minus one
 * and cursor offsets must stay aligned.
 */
public class FramePackageInfoDao extends a {

    public static final String TABLENAME = "FRAME_PACKAGE_INFO";

    /**
     * Properties of entity FramePackageInfo.
     */
    public static class Properties {
        /**
         * Ordinal n binds at index n + 1 and reads at offset + n; for example FrameWidth, ordinal
         * 11, binds at 12 and reads at offset + 11.
         */
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 FrameId = new f_2(1, String.class, "frameId", false, "FRAME_ID");
        /**
         * Boolean columns hold 1 or 0; reading treats any nonzero value as true.
         */
        public final static f_2 IsFragment = new f_2(2, boolean.class, "isFragment", false, "IS_FRAGMENT");
        public final static f_2 IsNeedVip = new f_2(3, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static f_2 IsAllowUnlock = new f_2(4, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static f_2 FrameSum = new f_2(5, int.class, "frameSum", false, "FRAME_SUM");
        public final static f_2 FramePath = new f_2(6, String.class, "framePath", false, "FRAME_PATH");
        public final static f_2 UnlockTime = new f_2(7, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static f_2 SortNumber = new f_2(8, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static f_2 SyncTime = new f_2(9, long.class, "syncTime", false, "SYNC_TIME");
        public final static f_2 FrameHash = new f_2(10, String.class, "frameHash", false, "FRAME_HASH");
        public final static f_2 FrameWidth = new f_2(11, int.class, "frameWidth", false, "FRAME_WIDTH");
        public final static f_2 FrameHeight = new f_2(12, int.class, "frameHeight", false, "FRAME_HEIGHT");
    }


    public FramePackageInfoDao(j0.a.b.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object item) {
        FramePackageInfo entity = (FramePackageInfo) item;
        // Clearing prevents a reused statement from carrying the previous row's values into slots
        // skipped for null strings.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String frameId = entity.getFrameId();
        if (frameId != null) {
            stmt.bindString(2, frameId);
        }
        // Primitive fields are always bound; only id and the string columns can be NULL.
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
     * Same column layout as the SQLiteStatement overload, via field a; keep the two in step.
     */
    @Override
    public void bindValues(c stmt, Object item) {
        FramePackageInfo entity = (FramePackageInfo) item;
        stmt.a.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.a.bindLong(1, id);
        }

        String frameId = entity.getFrameId();
        if (frameId != null) {
            stmt.a.bindString(2, frameId);
        }
        stmt.a.bindLong(3, entity.getIsFragment() ? 1L : 0L);
        stmt.a.bindLong(4, entity.getIsNeedVip() ? 1L : 0L);
        stmt.a.bindLong(5, entity.getIsAllowUnlock() ? 1L : 0L);
        stmt.a.bindLong(6, entity.getFrameSum());

        String framePath = entity.getFramePath();
        if (framePath != null) {
            stmt.a.bindString(7, framePath);
        }
        stmt.a.bindLong(8, entity.getUnlockTime());
        stmt.a.bindLong(9, entity.getSortNumber());
        stmt.a.bindLong(10, entity.getSyncTime());

        String frameHash = entity.getFrameHash();
        if (frameHash != null) {
            stmt.a.bindString(11, frameHash);
        }
        stmt.a.bindLong(12, entity.getFrameWidth());
        stmt.a.bindLong(13, entity.getFrameHeight());
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // A NULL key column yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Argument order must match the column ordinals, since the constructor takes them by
        // position.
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

    @Override
    public Object updateKeyAfterInsert(Object item, long rowId) {
        ((FramePackageInfo) item).setId(rowId);
        return rowId;
    }

    @Override
    public Object getKey(Object item) {
        FramePackageInfo entity = (FramePackageInfo) item;
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
