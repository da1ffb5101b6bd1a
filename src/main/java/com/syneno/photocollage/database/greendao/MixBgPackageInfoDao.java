package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.MixBgPackageInfo;

import app.database.greendao.DaoSession;

import j0.a.b.a;
import j0.a.b.f_2;
import j0.a.b.g.c;

/**
 * Maps MixBgPackageInfo rows in MIX_BG_PACKAGE_INFO; ordinals, bind indices and cursor offsets
 * must stay aligned.
 */
public class MixBgPackageInfoDao extends a {

    public static final String TABLENAME = "MIX_BG_PACKAGE_INFO";

    /**
     * Properties of entity MixBgPackageInfo.
     */
    public static class Properties {
        /**
         * Ordinal n binds at index n + 1 and reads at offset + n; for example BlendBgHash, ordinal
         * 8, binds at 9.
         */
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 MixBgId = new f_2(1, String.class, "mixBgId", false, "MIX_BG_ID");
        /**
         * Booleans are stored as 1 or 0 and read back as true when nonzero.
         */
        public final static f_2 IsNeedVip = new f_2(2, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static f_2 IsAllowUnlock = new f_2(3, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static f_2 MixBgPath = new f_2(4, String.class, "mixBgPath", false, "MIX_BG_PATH");
        public final static f_2 UnlockTime = new f_2(5, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static f_2 SortNumber = new f_2(6, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static f_2 SyncTime = new f_2(7, long.class, "syncTime", false, "SYNC_TIME");
        public final static f_2 BlendBgHash = new f_2(8, String.class, "blendBgHash", false, "BLEND_BG_HASH");
    }


    public MixBgPackageInfoDao(j0.a.b.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object item) {
        MixBgPackageInfo entity = (MixBgPackageInfo) item;
        // Clearing stops a reused statement from keeping the last row's values where a null string
        // is skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mixBgId = entity.getMixBgId();
        if (mixBgId != null) {
            stmt.bindString(2, mixBgId);
        }
        stmt.bindLong(3, entity.getIsNeedVip() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsAllowUnlock() ? 1L : 0L);

        String mixBgPath = entity.getMixBgPath();
        if (mixBgPath != null) {
            stmt.bindString(5, mixBgPath);
        }
        stmt.bindLong(6, entity.getUnlockTime());
        stmt.bindLong(7, entity.getSortNumber());
        stmt.bindLong(8, entity.getSyncTime());

        String blendBgHash = entity.getBlendBgHash();
        if (blendBgHash != null) {
            stmt.bindString(9, blendBgHash);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through field a; both must change together.
     */
    @Override
    public void bindValues(c stmt, Object item) {
        MixBgPackageInfo entity = (MixBgPackageInfo) item;
        stmt.a.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.a.bindLong(1, id);
        }

        String mixBgId = entity.getMixBgId();
        if (mixBgId != null) {
            stmt.a.bindString(2, mixBgId);
        }
        stmt.a.bindLong(3, entity.getIsNeedVip() ? 1L : 0L);
        stmt.a.bindLong(4, entity.getIsAllowUnlock() ? 1L : 0L);

        String mixBgPath = entity.getMixBgPath();
        if (mixBgPath != null) {
            stmt.a.bindString(5, mixBgPath);
        }
        stmt.a.bindLong(6, entity.getUnlockTime());
        stmt.a.bindLong(7, entity.getSortNumber());
        stmt.a.bindLong(8, entity.getSyncTime());

        String blendBgHash = entity.getBlendBgHash();
        if (blendBgHash != null) {
            stmt.a.bindString(9, blendBgHash);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Values must follow column order, since the constructor takes them by position.
        MixBgPackageInfo entity = new MixBgPackageInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mixBgId
                cursor.getShort(offset + 2) != 0, // isNeedVip
                cursor.getShort(offset + 3) != 0, // isAllowUnlock
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mixBgPath
                cursor.getLong(offset + 5), // unlockTime
                cursor.getInt(offset + 6), // sortNumber
                cursor.getLong(offset + 7), // syncTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // blendBgHash
        );
        return entity;
    }

    @Override
    public Object updateKeyAfterInsert(Object item, long rowId) {
        ((MixBgPackageInfo) item).setId(rowId);
        return rowId;
    }

    @Override
    public Object getKey(Object item) {
        MixBgPackageInfo entity = (MixBgPackageInfo) item;
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
