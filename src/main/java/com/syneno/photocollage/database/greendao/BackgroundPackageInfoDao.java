/*
 * Maps BackgroundPackageInfo objects to rows of the BACKGROUND_PACKAGE_INFO table, and greenDAO's
 * AbstractDao calls these overrides when it inserts, updates, loads or deletes. The seventeen
 * columns keep one fixed order: bindValues writes field k to bind index k+1, readEntity reads it
 * from cursor column offset+k, and the Properties ordinals record the same k. The nullable Long id
 * in "_id" is the key, and after an insert the new row id is written back into the entity.
 * Changing or adding a column means changing all of these places together.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BackgroundPackageInfoDao extends AbstractDao<BackgroundPackageInfo, Long> {
    /**
     * greenDAO's DaoConfig looks this constant up to name the table in the statements it generates
     * for this DAO.
     */
    public static final String TABLENAME = "BACKGROUND_PACKAGE_INFO";

    public BackgroundPackageInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Binds every column of the entity into a prepared insert or update statement. clearBindings
     * comes first because statements are reused and null fields below are skipped rather than
     * bound. Without the clear, a null name would keep the previous entity's value instead of
     * becoming NULL.
     */
    @Override
    public void bindValues(SQLiteStatement statement, BackgroundPackageInfo entity) {
        BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) entity;
        statement.clearBindings();
        Long id = backgroundPackageInfo.getId();
        // A null id stays NULL, so SQLite chooses the row id on insert, and updateKeyAfterInsert
        // then copies that id back into the entity.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String pgId = backgroundPackageInfo.getPgId();
        if (pgId != null) {
            statement.bindString(2, pgId);
        }
        String name = backgroundPackageInfo.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
        String bannerPath = backgroundPackageInfo.getBannerPath();
        if (bannerPath != null) {
            statement.bindString(4, bannerPath);
        }
        String iconPath = backgroundPackageInfo.getIconPath();
        if (iconPath != null) {
            statement.bindString(5, iconPath);
        }
        // The five flags are stored as 1 or 0, and readEntity turns any non-zero value back into
        // true.
        statement.bindLong(6, backgroundPackageInfo.getIsNeedVip() ? 1 : 0);
        statement.bindLong(7, backgroundPackageInfo.getIsAllowBuy() ? 1 : 0);
        statement.bindLong(8, backgroundPackageInfo.getIsAllowUnlock() ? 1 : 0);
        statement.bindLong(9, backgroundPackageInfo.getIsDownload() ? 1 : 0);
        statement.bindLong(10, backgroundPackageInfo.getIsFlat() ? 1 : 0);
        String price = backgroundPackageInfo.getPrice();
        if (price != null) {
            statement.bindString(11, price);
        }
        String purchaseSku = backgroundPackageInfo.getPurchaseSku();
        if (purchaseSku != null) {
            statement.bindString(12, purchaseSku);
        }
        // bgSum and sortNumber are ints widened to long, while unlockTime and syncTime are already
        // longs. All four are always bound, so these columns are never left NULL by this method.
        statement.bindLong(13, (long) backgroundPackageInfo.getBgSum());
        statement.bindLong(14, (long) backgroundPackageInfo.getSortNumber());
        statement.bindLong(15, backgroundPackageInfo.getUnlockTime());
        statement.bindLong(16, backgroundPackageInfo.getSyncTime());
        String bgBannerHash = backgroundPackageInfo.getBgBannerHash();
        if (bgBannerHash != null) {
            statement.bindString(17, bgBannerHash);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose id has not been set yet.
     */
    @Override
    public Long getKey(BackgroundPackageInfo entity) {
        BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) entity;
        if (backgroundPackageInfo != null) {
            return backgroundPackageInfo.getId();
        }
        return null;
    }

    /**
     * Builds a new entity from one cursor row whose first column sits at index i, passing values
     * in the constructor's argument order. For example, with i = 3 the id comes from column 3,
     * bgSum from column 15 and bgBannerHash from column 19. The id and the seven string columns
     * map SQL NULL to null, and primitives are read directly.
     */
    @Override
    public BackgroundPackageInfo readEntity(Cursor cursor, int i) {
        BackgroundPackageInfo backgroundPackageInfo = new BackgroundPackageInfo(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : cursor.getString(i + 3), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.getShort(i + 5) != 0, cursor.getShort(i + 6) != 0, cursor.getShort(i + 7) != 0, cursor.getShort(i + 8) != 0, cursor.getShort(i + 9) != 0, cursor.isNull(i + 10) ? null : cursor.getString(i + 10), cursor.isNull(i + 11) ? null : cursor.getString(i + 11), cursor.getInt(i + 12), cursor.getInt(i + 13), cursor.getLong(i + 14), cursor.getLong(i + 15), cursor.isNull(i + 16) ? null : cursor.getString(i + 16));
        return backgroundPackageInfo;
    }

    /**
     * Reads only the key column at index i, and gives null where the row's id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    /**
     * Stores the row id of the insert into the entity so that later update and delete calls can
     * find the row, then returns the same value.
     */
    @Override
    public Long updateKeyAfterInsert(BackgroundPackageInfo entity, long rowId) {
        BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) entity;
        backgroundPackageInfo.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Does the same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement
     * wrapper. Both overloads must keep the same index order.
     */
    @Override
    public void bindValues(DatabaseStatement statement, BackgroundPackageInfo entity) {
        BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) entity;
        statement.clearBindings();
        Long id = backgroundPackageInfo.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String pgId = backgroundPackageInfo.getPgId();
        if (pgId != null) {
            statement.bindString(2, pgId);
        }
        String name = backgroundPackageInfo.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
        String bannerPath = backgroundPackageInfo.getBannerPath();
        if (bannerPath != null) {
            statement.bindString(4, bannerPath);
        }
        String iconPath = backgroundPackageInfo.getIconPath();
        if (iconPath != null) {
            statement.bindString(5, iconPath);
        }
        statement.bindLong(6, backgroundPackageInfo.getIsNeedVip() ? 1 : 0);
        statement.bindLong(7, backgroundPackageInfo.getIsAllowBuy() ? 1 : 0);
        statement.bindLong(8, backgroundPackageInfo.getIsAllowUnlock() ? 1 : 0);
        statement.bindLong(9, backgroundPackageInfo.getIsDownload() ? 1 : 0);
        statement.bindLong(10, backgroundPackageInfo.getIsFlat() ? 1 : 0);
        String price = backgroundPackageInfo.getPrice();
        if (price != null) {
            statement.bindString(11, price);
        }
        String purchaseSku = backgroundPackageInfo.getPurchaseSku();
        if (purchaseSku != null) {
            statement.bindString(12, purchaseSku);
        }
        statement.bindLong(13, (long) backgroundPackageInfo.getBgSum());
        statement.bindLong(14, (long) backgroundPackageInfo.getSortNumber());
        statement.bindLong(15, backgroundPackageInfo.getUnlockTime());
        statement.bindLong(16, backgroundPackageInfo.getSyncTime());
        String bgBannerHash = backgroundPackageInfo.getBgBannerHash();
        if (bgBannerHash != null) {
            statement.bindString(17, bgBannerHash);
        }
    }


    /**
     * Refreshes an existing entity in place from the row at offset, with the same column order and
     * NULL handling as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, BackgroundPackageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBannerPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsNeedVip(cursor.getShort(offset + 5) != 0);
        entity.setIsAllowBuy(cursor.getShort(offset + 6) != 0);
        entity.setIsAllowUnlock(cursor.getShort(offset + 7) != 0);
        entity.setIsDownload(cursor.getShort(offset + 8) != 0);
        entity.setIsFlat(cursor.getShort(offset + 9) != 0);
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPurchaseSku(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBgSum(cursor.getInt(offset + 12));
        entity.setSortNumber(cursor.getInt(offset + 13));
        entity.setUnlockTime(cursor.getLong(offset + 14));
        entity.setSyncTime(cursor.getLong(offset + 15));
        entity.setBgBannerHash(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * An entity has a key only once its id is set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(BackgroundPackageInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Holds column metadata for queries: each ordinal equals the cursor offset used by readEntity
     * and is one less than the bind index. Only Id is flagged as the primary key, on the "_id"
     * column.
     */
    public static class Properties {
        public static final Property BannerPath = new Property(3, String.class, "bannerPath", false, "BANNER_PATH");
        public static final Property BgBannerHash = new Property(16, String.class, "bgBannerHash", false, "BG_BANNER_HASH");
        public static final Property BgSum = new Property(12, Integer.TYPE, "bgSum", false, "BG_SUM");
        public static final Property IconPath = new Property(4, String.class, "iconPath", false, "ICON_PATH");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsAllowBuy;
        public static final Property IsAllowUnlock;
        public static final Property IsDownload;
        public static final Property IsFlat;
        public static final Property IsNeedVip;
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property PgId = new Property(1, String.class, "pgId", false, "PG_ID");
        public static final Property Price = new Property(10, String.class, "price", false, "PRICE");
        public static final Property PurchaseSku = new Property(11, String.class, "purchaseSku", false, "PURCHASE_SKU");
        public static final Property SortNumber = new Property(13, Integer.TYPE, "sortNumber", false, "SORT_NUMBER");
        public static final Property SyncTime = new Property(15, Long.TYPE, "syncTime", false, "SYNC_TIME");
        public static final Property UnlockTime = new Property(14, Long.TYPE, "unlockTime", false, "UNLOCK_TIME");

        static {
            // The five Boolean properties share Boolean.TYPE and are assigned here rather than
            // inline. Their ordinals, 5 to 9, still follow the same column order.
            Class cls = Boolean.TYPE;
            IsNeedVip = new Property(5, cls, "isNeedVip", false, "IS_NEED_VIP");
            IsAllowBuy = new Property(6, cls, "isAllowBuy", false, "IS_ALLOW_BUY");
            IsAllowUnlock = new Property(7, cls, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
            IsDownload = new Property(8, cls, "isDownload", false, "IS_DOWNLOAD");
            IsFlat = new Property(9, cls, "isFlat", false, "IS_FLAT");
        }
    }
}
