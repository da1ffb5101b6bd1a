/*
 * Maps MixBgPackageInfo objects to and from rows of the MIX_BG_PACKAGE_INFO table for greenDAO.
 * Its nine columns keep one order across Properties, both bindValues overloads and both readEntity
 * methods. The property with ordinal N is read at cursor offset+N and bound at index N+1, so a new
 * field needs matching entries in all five places. The Long id is the key and is written back
 * after insert.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.MixBgPackageInfo;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MixBgPackageInfoDao extends AbstractDao<MixBgPackageInfo, Long> {

    public static final String TABLENAME = "MIX_BG_PACKAGE_INFO";


    /**
     * Refreshes an entity already held. The id, mixBgId, mixBgPath and blendBgHash come back null
     * for NULL columns, and flags are true for any non-zero value. Times and sort number are read
     * as plain numbers with no null check.
     */
    @Override
    public void readEntity(Cursor cursor, MixBgPackageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMixBgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsNeedVip(cursor.getShort(offset + 2) != 0);
        entity.setIsAllowUnlock(cursor.getShort(offset + 3) != 0);
        entity.setMixBgPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnlockTime(cursor.getLong(offset + 5));
        entity.setSortNumber(cursor.getInt(offset + 6));
        entity.setSyncTime(cursor.getLong(offset + 7));
        entity.setBlendBgHash(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * A null id marks an entity with no row key yet.
     */
    @Override
    public boolean hasKey(MixBgPackageInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity MixBgPackageInfo.
     */
    public static class Properties {
        /**
         * BlendBgHash at ordinal 8 is the last column: read at offset+8 and bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MixBgId = new Property(1, String.class, "mixBgId", false, "MIX_BG_ID");
        public final static Property IsNeedVip = new Property(2, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static Property IsAllowUnlock = new Property(3, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static Property MixBgPath = new Property(4, String.class, "mixBgPath", false, "MIX_BG_PATH");
        public final static Property UnlockTime = new Property(5, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static Property SortNumber = new Property(6, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property SyncTime = new Property(7, long.class, "syncTime", false, "SYNC_TIME");
        public final static Property BlendBgHash = new Property(8, String.class, "blendBgHash", false, "BLEND_BG_HASH");
    }


    public MixBgPackageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds the entity into a reused SQLiteStatement for insert or update.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MixBgPackageInfo item) {
        MixBgPackageInfo entity = (MixBgPackageInfo) item;
        // After clearing, any value left unbound, such as a null string, goes in as NULL instead
        // of a stale one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mixBgId = entity.getMixBgId();
        if (mixBgId != null) {
            stmt.bindString(2, mixBgId);
        }
        // Flags are written as 1L or 0L.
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
     * Same bindings for greenDAO's DatabaseStatement wrapper; both overloads must stay identical.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, MixBgPackageInfo item) {
        MixBgPackageInfo entity = (MixBgPackageInfo) item;
        stmt.clearBindings();

        Long id = entity.getId();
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
     * Reads only the key column, null when NULL, so greenDAO can find an entity it already has.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity through the all-arguments constructor; its parameter order must match
     * the column order, e.g. unlockTime from offset+5 before sortNumber from offset+6.
     */
    @Override
    public MixBgPackageInfo readEntity(Cursor cursor, int offset) {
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

    /**
     * Stores the row id from the insert in the entity for later updates and deletes, and returns
     * it as the key.
     */
    @Override
    public Long updateKeyAfterInsert(MixBgPackageInfo item, long rowId) {
        ((MixBgPackageInfo) item).setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity rather than throwing, else its possibly null id.
     */
    @Override
    public Long getKey(MixBgPackageInfo item) {
        MixBgPackageInfo entity = (MixBgPackageInfo) item;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
