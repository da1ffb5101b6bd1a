/*
 * Maps FontPackageInfo objects to and from rows of the FONT_PACKAGE_INFO table for greenDAO, which
 * calls these overrides when it inserts, updates, loads and refreshes entities. The methods share
 * one contract: column position. The ordinals in Properties, the 1-based bind indexes in both
 * bindValues overloads, and the cursor offsets in both readEntity methods all follow the same
 * order of 21 columns. Adding, removing or moving a field therefore means changing all of them
 * together. The nullable Long id in column 0 is the key, and greenDAO writes it back after an
 * insert through updateKeyAfterInsert.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.FontPackageInfo;

import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments tell AbstractDao which entity this DAO builds and that keys returned by
 * readKey and getKey are Long.
 */
public class FontPackageInfoDao extends AbstractDao<FontPackageInfo, Long> {

    /**
     * Name of the SQLite table holding these rows; the column names come from the Properties
     * entries.
     */
    public static final String TABLENAME = "FONT_PACKAGE_INFO";


    /**
     * Overwrites every field of an entity the caller already holds from the current cursor row, as
     * greenDAO does on refresh. offset is the column where this entity's data starts, so with
     * offset 5 the id is read from column 5 and fontHash from column 25. The id and the string
     * fields become null when their column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, FontPackageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShowText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBannerPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFontPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // From here the primitive fields are read with no null check, so these columns are
        // expected to hold a value.
        entity.setExampleSum(cursor.getInt(offset + 7));
        // Flags are stored as integers and any non-zero value reads back as true, matching the
        // 1L/0L written in bindValues.
        entity.setIsNeedVip(cursor.getShort(offset + 8) != 0);
        entity.setIsAllowBuy(cursor.getShort(offset + 9) != 0);
        entity.setIsAllowUnlock(cursor.getShort(offset + 10) != 0);
        entity.setIsUnlocked(cursor.getShort(offset + 11) != 0);
        entity.setIsDownload(cursor.getShort(offset + 12) != 0);
        entity.setSize(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPurchaseSku(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSortNumber(cursor.getInt(offset + 16));
        entity.setUnlockTime(cursor.getLong(offset + 17));
        entity.setSyncTime(cursor.getLong(offset + 18));
        entity.setFontBannerHash(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFontHash(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /**
     * greenDAO asks this to tell whether an entity already has a row key; a null id means none has
     * been assigned yet.
     */
    @Override
    public boolean hasKey(FontPackageInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh these entities rather than treat them as
     * read-only.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity FontPackageInfo.
     */
    public static class Properties {
        /**
         * Each entry gives ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor offset and one less than the bind index, so Id at ordinal 0 binds
         * at index 1 and FontHash at ordinal 20 binds at index 21. Queries use these constants to
         * name columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PgId = new Property(1, String.class, "pgId", false, "PG_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ShopTitle = new Property(3, String.class, "shopTitle", false, "SHOP_TITLE");
        public final static Property ShowText = new Property(4, String.class, "showText", false, "SHOW_TEXT");
        public final static Property BannerPath = new Property(5, String.class, "bannerPath", false, "BANNER_PATH");
        public final static Property FontPath = new Property(6, String.class, "fontPath", false, "FONT_PATH");
        public final static Property ExampleSum = new Property(7, int.class, "exampleSum", false, "EXAMPLE_SUM");
        /**
         * The five boolean properties map to integer columns holding 1 or 0.
         */
        public final static Property IsNeedVip = new Property(8, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static Property IsAllowBuy = new Property(9, boolean.class, "isAllowBuy", false, "IS_ALLOW_BUY");
        public final static Property IsAllowUnlock = new Property(10, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static Property IsUnlocked = new Property(11, boolean.class, "isUnlocked", false, "IS_UNLOCKED");
        public final static Property IsDownload = new Property(12, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property Size = new Property(13, String.class, "size", false, "SIZE");
        public final static Property Price = new Property(14, String.class, "price", false, "PRICE");
        public final static Property PurchaseSku = new Property(15, String.class, "purchaseSku", false, "PURCHASE_SKU");
        public final static Property SortNumber = new Property(16, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property UnlockTime = new Property(17, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static Property SyncTime = new Property(18, long.class, "syncTime", false, "SYNC_TIME");
        public final static Property FontBannerHash = new Property(19, String.class, "fontBannerHash", false, "FONT_BANNER_HASH");
        public final static Property FontHash = new Property(20, String.class, "fontHash", false, "FONT_HASH");
    }


    /**
     * The config and session go straight to AbstractDao, which takes the database and statements
     * from them.
     */
    public FontPackageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills a prepared insert or update statement from the entity through Android's
     * SQLiteStatement; it must bind exactly what the DatabaseStatement overload binds.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, FontPackageInfo item) {
        FontPackageInfo entity = (FontPackageInfo) item;
        // Clearing first is what makes the skipped nulls below work. Every parameter becomes NULL,
        // so an unset id or string is stored as NULL instead of a value left bound by the previous
        // entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound and thus NULL; the row id produced by the insert reaches the
        // entity via updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pgId = entity.getPgId();
        if (pgId != null) {
            stmt.bindString(2, pgId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String shopTitle = entity.getShopTitle();
        if (shopTitle != null) {
            stmt.bindString(4, shopTitle);
        }

        String showText = entity.getShowText();
        if (showText != null) {
            stmt.bindString(5, showText);
        }

        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.bindString(6, bannerPath);
        }

        String fontPath = entity.getFontPath();
        if (fontPath != null) {
            stmt.bindString(7, fontPath);
        }
        // Primitive values are always bound, so these columns never receive NULL from this method.
        stmt.bindLong(8, entity.getExampleSum());
        // true is written as 1L and false as 0L.
        stmt.bindLong(9, entity.getIsNeedVip() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsAllowBuy() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsAllowUnlock() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsUnlocked() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDownload() ? 1L : 0L);

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(14, size);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(15, price);
        }

        String purchaseSku = entity.getPurchaseSku();
        if (purchaseSku != null) {
            stmt.bindString(16, purchaseSku);
        }
        stmt.bindLong(17, entity.getSortNumber());
        stmt.bindLong(18, entity.getUnlockTime());
        stmt.bindLong(19, entity.getSyncTime());

        String fontBannerHash = entity.getFontBannerHash();
        if (fontBannerHash != null) {
            stmt.bindString(20, fontBannerHash);
        }

        String fontHash = entity.getFontHash();
        if (fontHash != null) {
            stmt.bindString(21, fontHash);
        }
    }

    /**
     * Same bindings through greenDAO's DatabaseStatement wrapper. The two overloads must stay
     * identical, or a row's contents would depend on which path wrote it.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, FontPackageInfo item) {
        FontPackageInfo entity = (FontPackageInfo) item;
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pgId = entity.getPgId();
        if (pgId != null) {
            stmt.bindString(2, pgId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String shopTitle = entity.getShopTitle();
        if (shopTitle != null) {
            stmt.bindString(4, shopTitle);
        }

        String showText = entity.getShowText();
        if (showText != null) {
            stmt.bindString(5, showText);
        }

        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.bindString(6, bannerPath);
        }

        String fontPath = entity.getFontPath();
        if (fontPath != null) {
            stmt.bindString(7, fontPath);
        }
        stmt.bindLong(8, entity.getExampleSum());
        stmt.bindLong(9, entity.getIsNeedVip() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsAllowBuy() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsAllowUnlock() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsUnlocked() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDownload() ? 1L : 0L);

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(14, size);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(15, price);
        }

        String purchaseSku = entity.getPurchaseSku();
        if (purchaseSku != null) {
           stmt.bindString(16, purchaseSku);
        }
        stmt.bindLong(17, entity.getSortNumber());
        stmt.bindLong(18, entity.getUnlockTime());
        stmt.bindLong(19, entity.getSyncTime());

        String fontBannerHash = entity.getFontBannerHash();
        if (fontBannerHash != null) {
            stmt.bindString(20, fontBannerHash);
        }

        String fontHash = entity.getFontHash();
        if (fontHash != null) {
            stmt.bindString(21, fontHash);
        }
    }

    /**
     * Reads only the key column at offset, giving null when it is NULL, so greenDAO can look up an
     * already-loaded entity before building a new one.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row with the all-fields constructor. Both sides are
     * positional, so the argument order must match the constructor's parameters as well as the
     * column order; swapping price and size, for example, would silently cross their values.
     */
    @Override
    public FontPackageInfo readEntity(Cursor cursor, int offset) {
        FontPackageInfo entity = new FontPackageInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // showText
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bannerPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fontPath
                cursor.getInt(offset + 7), // exampleSum
                cursor.getShort(offset + 8) != 0, // isNeedVip
                cursor.getShort(offset + 9) != 0, // isAllowBuy
                cursor.getShort(offset + 10) != 0, // isAllowUnlock
                cursor.getShort(offset + 11) != 0, // isUnlocked
                cursor.getShort(offset + 12) != 0, // isDownload
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // size
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // price
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // purchaseSku
                cursor.getInt(offset + 16), // sortNumber
                cursor.getLong(offset + 17), // unlockTime
                cursor.getLong(offset + 18), // syncTime
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fontBannerHash
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // fontHash
        );
        return entity;
    }

    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity lets later
     * updates and deletes find the row, and the same value is returned as the key.
     */
    @Override
    public Long updateKeyAfterInsert(FontPackageInfo item, long rowId) {
        ((FontPackageInfo) item).setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing; otherwise returns the id, which is still
     * null for an entity never inserted.
     */
    @Override
    public Long getKey(FontPackageInfo item) {
        FontPackageInfo entity = (FontPackageInfo) item;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
