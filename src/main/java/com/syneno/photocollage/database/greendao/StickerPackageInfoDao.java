/*
 * Maps StickerPackageInfo objects to rows of STICKER_PACKAGE_INFO for greenDAO's AbstractDao,
 * using the ordinal scheme listed in Properties: cursor column offset plus ordinal when reading,
 * and statement slot ordinal plus one when binding. The one field that is not a scalar, the list
 * of example paths, is kept in a single text column. Both bindValues overloads and the in-place
 * readEntity pass that list through the shared examplePathsConverter, while the constructor-based
 * readEntity splits the stored text on commas itself. The id column is the key, and
 * updateKeyAfterInsert sets it on the entity after an insert.
 */
package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.StickerPackageInfo;

import app.core.data.database.StringListConverter;
import app.database.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.List;

public class StickerPackageInfoDao extends AbstractDao<StickerPackageInfo, Long> {

    public static final String TABLENAME = "STICKER_PACKAGE_INFO";


    /**
     * Fills an existing entity from the cursor starting at offset; with offset 0, column 5 holds
     * the example paths text and column 13 holds stickerSum. Nullable text columns become null.
     * The four flags are read as shorts, so any nonzero value becomes true.
     */
    @Override
    public void readEntity(Cursor cursor, StickerPackageInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBannerPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The converter is called only when the column is not NULL, so it never receives null here
        // and a NULL column leaves examplePaths null.
        entity.setExamplePaths(cursor.isNull(offset + 5) ? null : examplePathsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setIsNeedVip(cursor.getShort(offset + 6) != 0);
        entity.setIsAllowBuy(cursor.getShort(offset + 7) != 0);
        entity.setIsAllowUnlock(cursor.getShort(offset + 8) != 0);
        entity.setIsDownload(cursor.getShort(offset + 9) != 0);
        entity.setBackgroundColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setColumnInShop(cursor.getInt(offset + 11));
        entity.setColumnInLayout(cursor.getInt(offset + 12));
        entity.setStickerSum(cursor.getInt(offset + 13));
        entity.setPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPurchaseSku(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSortNumber(cursor.getInt(offset + 16));
        entity.setCreateDate(cursor.getLong(offset + 17));
        entity.setUpdateDate(cursor.getLong(offset + 18));
        entity.setUnlockTime(cursor.getLong(offset + 19));
        entity.setSyncTime(cursor.getLong(offset + 20));
        entity.setStickerBannerHash(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * A null id means the entity has no row key yet; any non-null id counts as keyed.
     */
    @Override
    public boolean hasKey(StickerPackageInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write into existing entity objects, such as setting the
     * id after an insert or refilling fields in place.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity StickerPackageInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. A field with ordinal n is read at offset + n and bound at slot n + 1; for example,
         * Price is ordinal 14 and is bound at slot 15. Only Id is the key, and it maps to column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PgId = new Property(1, String.class, "pgId", false, "PG_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property BannerPath = new Property(3, String.class, "bannerPath", false, "BANNER_PATH");
        public final static Property IconPath = new Property(4, String.class, "iconPath", false, "ICON_PATH");
        /**
         * Declared as String because the column holds the converted text, not the List that the
         * entity exposes.
         */
        public final static Property ExamplePaths = new Property(5, String.class, "examplePaths", false, "EXAMPLE_PATHS");
        public final static Property IsNeedVip = new Property(6, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static Property IsAllowBuy = new Property(7, boolean.class, "isAllowBuy", false, "IS_ALLOW_BUY");
        public final static Property IsAllowUnlock = new Property(8, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static Property IsDownload = new Property(9, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property BackgroundColor = new Property(10, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static Property ColumnInShop = new Property(11, int.class, "columnInShop", false, "COLUMN_IN_SHOP");
        public final static Property ColumnInLayout = new Property(12, int.class, "columnInLayout", false, "COLUMN_IN_LAYOUT");
        public final static Property StickerSum = new Property(13, int.class, "stickerSum", false, "STICKER_SUM");
        public final static Property Price = new Property(14, String.class, "price", false, "PRICE");
        public final static Property PurchaseSku = new Property(15, String.class, "purchaseSku", false, "PURCHASE_SKU");
        public final static Property SortNumber = new Property(16, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property CreateDate = new Property(17, long.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(18, long.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UnlockTime = new Property(19, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static Property SyncTime = new Property(20, long.class, "syncTime", false, "SYNC_TIME");
        public final static Property StickerBannerHash = new Property(21, String.class, "stickerBannerHash", false, "STICKER_BANNER_HASH");
    }

    /**
     * One converter per DAO, shared by both bindValues overloads and the in-place readEntity. It
     * turns the entity's List<String> into the column text and back again.
     */
    public final StringListConverter examplePathsConverter = new StringListConverter();

    public StickerPackageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * clearBindings first resets every slot to NULL, so values from a previously bound entity
     * cannot leak into this row. Nullable fields are bound only when non-null; the rest are always
     * bound.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, StickerPackageInfo object) {
        StickerPackageInfo entity = (StickerPackageInfo) object;
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, slot 1 stays NULL, and updateKeyAfterInsert later copies the inserted row id
        // into the entity.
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
 
        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.bindString(4, bannerPath);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(5, iconPath);
        }
 
        List<String> examplePaths = entity.getExamplePaths();
        // Only a null list leaves slot 6 NULL and reads back as null. An empty list is still
        // passed through the converter and bound as text.
        if (examplePaths != null) {
            stmt.bindString(6, examplePathsConverter.convertToDatabaseValue(examplePaths));
        }
        // Flags are stored as 1 or 0, matching the != 0 test used when reading.
        stmt.bindLong(7, entity.getIsNeedVip() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsAllowBuy() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsAllowUnlock() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDownload() ? 1L: 0L);
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(11, backgroundColor);
        }
        stmt.bindLong(12, entity.getColumnInShop());
        stmt.bindLong(13, entity.getColumnInLayout());
        stmt.bindLong(14, entity.getStickerSum());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(15, price);
        }
 
        String purchaseSku = entity.getPurchaseSku();
        if (purchaseSku != null) {
            stmt.bindString(16, purchaseSku);
        }
        stmt.bindLong(17, entity.getSortNumber());
        stmt.bindLong(18, entity.getCreateDate());
        stmt.bindLong(19, entity.getUpdateDate());
        stmt.bindLong(20, entity.getUnlockTime());
        stmt.bindLong(21, entity.getSyncTime());
 
        String stickerBannerHash = entity.getStickerBannerHash();
        if (stickerBannerHash != null) {
            stmt.bindString(22, stickerBannerHash);
        }
    }

    /**
     * A null entity yields a null key rather than throwing.
     */
    @Override
    public Long getKey(StickerPackageInfo object) {
        StickerPackageInfo entity = (StickerPackageInfo) object;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new entity instead of filling one. Unlike the in-place readEntity, this method
     * decodes the example paths here rather than through examplePathsConverter.
     */
    @Override
    public StickerPackageInfo readEntity(Cursor cursor, int offset) {
        // example paths are stored as one comma-separated string
        List<String> examplePaths = null;
        // If the column is NULL, examplePaths stays null and the entity gets no list.
        if (!cursor.isNull(offset + 5)) {
            String examplePathsValue = cursor.getString(offset + 5);
            if (examplePathsValue != null) {
                // String.split drops trailing empty pieces, so "a.png,b.png," gives two entries,
                // while an empty string gives one empty entry. Arrays.asList returns a fixed-size
                // list backed by the array, so callers cannot add to or remove from it.
                examplePaths = Arrays.asList(examplePathsValue.split(","));
            }
        }
        // Argument order must match ordinals 0 to 21. Neighbouring values of the same type, such
        // as columnInShop and columnInLayout, or createDate through syncTime, would still compile
        // if reordered but would be stored in each other's fields.
        StickerPackageInfo entity = new StickerPackageInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bannerPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconPath
            examplePaths, // examplePaths
            cursor.getShort(offset + 6) != 0, // isNeedVip
            cursor.getShort(offset + 7) != 0, // isAllowBuy
            cursor.getShort(offset + 8) != 0, // isAllowUnlock
            cursor.getShort(offset + 9) != 0, // isDownload
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // backgroundColor
            cursor.getInt(offset + 11), // columnInShop
            cursor.getInt(offset + 12), // columnInLayout
            cursor.getInt(offset + 13), // stickerSum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // price
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // purchaseSku
            cursor.getInt(offset + 16), // sortNumber
            cursor.getLong(offset + 17), // createDate
            cursor.getLong(offset + 18), // updateDate
            cursor.getLong(offset + 19), // unlockTime
            cursor.getLong(offset + 20), // syncTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // stickerBannerHash
        );
        return entity;
    }
    
    /**
     * Stores the row id from the insert in the entity and returns it boxed as the key; for
     * example, rowId 12 sets id to 12.
     */
    @Override
    public Long updateKeyAfterInsert(StickerPackageInfo object, long rowId) {
        ((StickerPackageInfo) object).setId(rowId);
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
     * Slot order, null checks and the example-paths conversion must change in both overloads
     * together, so rows bind the same whichever statement type the base class uses.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, StickerPackageInfo object) {
        StickerPackageInfo entity = (StickerPackageInfo) object;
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
 
        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.bindString(4, bannerPath);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(5, iconPath);
        }
 
        // As in the other overload, the converter runs only for a non-null list; a null list
        // leaves slot 6 NULL.
        List<String> examplePaths = entity.getExamplePaths();
        if (examplePaths != null) {
            stmt.bindString(6, examplePathsConverter.convertToDatabaseValue(examplePaths));
        }
        stmt.bindLong(7, entity.getIsNeedVip() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsAllowBuy() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsAllowUnlock() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsDownload() ? 1L: 0L);
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(11, backgroundColor);
        }
        stmt.bindLong(12, entity.getColumnInShop());
        stmt.bindLong(13, entity.getColumnInLayout());
        stmt.bindLong(14, entity.getStickerSum());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(15, price);
        }
 
        String purchaseSku = entity.getPurchaseSku();
        if (purchaseSku != null) {
            stmt.bindString(16, purchaseSku);
        }
        stmt.bindLong(17, entity.getSortNumber());
        stmt.bindLong(18, entity.getCreateDate());
        stmt.bindLong(19, entity.getUpdateDate());
        stmt.bindLong(20, entity.getUnlockTime());
        stmt.bindLong(21, entity.getSyncTime());
 
        String stickerBannerHash = entity.getStickerBannerHash();
        if (stickerBannerHash != null) {
            stmt.bindString(22, stickerBannerHash);
        }
    }

    
}
