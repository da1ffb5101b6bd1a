package com.syneno.photocollage.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syneno.photocollage.database.model.StickerPackageInfo;

import app.core.data.database.StringListConverter;
import app.database.greendao.DaoSession;

import j0.a.b.a;
import j0.a.b.f_2;
import j0.a.b.g.c;

import java.util.Arrays;
import java.util.List;

/**
 * Maps StickerPackageInfo rows in STICKER_PACKAGE_INFO to and from entities. Column order must
 * match the Properties ordinals, the bind indexes (ordinal + 1) and the readEntity offsets (offset
 * + ordinal).
 */
public class StickerPackageInfoDao extends a {

    public static final String TABLENAME = "STICKER_PACKAGE_INFO";

    /**
     * Properties of entity StickerPackageInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 PgId = new f_2(1, String.class, "pgId", false, "PG_ID");
        public final static f_2 Name = new f_2(2, String.class, "name", false, "NAME");
        public final static f_2 BannerPath = new f_2(3, String.class, "bannerPath", false, "BANNER_PATH");
        public final static f_2 IconPath = new f_2(4, String.class, "iconPath", false, "ICON_PATH");
        /**
         * A List<String> on the entity, stored in this single TEXT column.
         */
        public final static f_2 ExamplePaths = new f_2(5, String.class, "examplePaths", false, "EXAMPLE_PATHS");
        public final static f_2 IsNeedVip = new f_2(6, boolean.class, "isNeedVip", false, "IS_NEED_VIP");
        public final static f_2 IsAllowBuy = new f_2(7, boolean.class, "isAllowBuy", false, "IS_ALLOW_BUY");
        public final static f_2 IsAllowUnlock = new f_2(8, boolean.class, "isAllowUnlock", false, "IS_ALLOW_UNLOCK");
        public final static f_2 IsDownload = new f_2(9, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static f_2 BackgroundColor = new f_2(10, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static f_2 ColumnInShop = new f_2(11, int.class, "columnInShop", false, "COLUMN_IN_SHOP");
        public final static f_2 ColumnInLayout = new f_2(12, int.class, "columnInLayout", false, "COLUMN_IN_LAYOUT");
        public final static f_2 StickerSum = new f_2(13, int.class, "stickerSum", false, "STICKER_SUM");
        public final static f_2 Price = new f_2(14, String.class, "price", false, "PRICE");
        public final static f_2 PurchaseSku = new f_2(15, String.class, "purchaseSku", false, "PURCHASE_SKU");
        public final static f_2 SortNumber = new f_2(16, int.class, "sortNumber", false, "SORT_NUMBER");
        public final static f_2 CreateDate = new f_2(17, long.class, "createDate", false, "CREATE_DATE");
        public final static f_2 UpdateDate = new f_2(18, long.class, "updateDate", false, "UPDATE_DATE");
        public final static f_2 UnlockTime = new f_2(19, long.class, "unlockTime", false, "UNLOCK_TIME");
        public final static f_2 SyncTime = new f_2(20, long.class, "syncTime", false, "SYNC_TIME");
        public final static f_2 StickerBannerHash = new f_2(21, String.class, "stickerBannerHash", false, "STICKER_BANNER_HASH");
    }

    /**
     * Only used when writing. readEntity does not call it and splits the stored text itself.
     */
    public final StringListConverter examplePathsConverter = new StringListConverter();

    public StickerPackageInfoDao(j0.a.b.i.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object object) {
        StickerPackageInfo entity = (StickerPackageInfo) object;
        // Null strings and a null examplePaths list are skipped rather than bound. Clearing first
        // makes those parameters NULL instead of keeping values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the row id on insert.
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
        // A null list stays NULL in the column and reads back as null. A non-null list is stored
        // as whatever text the converter produces.
        if (examplePaths != null) {
            stmt.bindString(6, examplePathsConverter.convertToDatabaseValue(examplePaths));
        }
        // Flags are written as 1L or 0L, matching the getShort(...) != 0 reads.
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
        // Primitive int and long fields are always bound, so these columns are never NULL when
        // written here.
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

    @Override
    public Object getKey(Object object) {
        StickerPackageInfo entity = (StickerPackageInfo) object;
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // example paths are stored as one comma-separated string
        List<String> examplePaths = null;
        // Only a non-NULL column produces a list. An empty stored string splits to a one-element
        // list holding "", not an empty list. Arrays.asList returns a fixed-size list, so callers
        // cannot add to or remove from it.
        if (!cursor.isNull(offset + 5)) {
            String examplePathsValue = cursor.getString(offset + 5);
            if (examplePathsValue != null) {
                examplePaths = Arrays.asList(examplePathsValue.split(","));
            }
        }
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
    
    @Override
    public Object updateKeyAfterInsert(Object object, long rowId) {
        ((StickerPackageInfo) object).setId(rowId);
        return rowId;
    }
    
    @Override
    public Object readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public void bindValues(c stmt, Object object) {
        StickerPackageInfo entity = (StickerPackageInfo) object;
        stmt.a.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a.bindLong(1, id);
        }
 
        String pgId = entity.getPgId();
        if (pgId != null) {
            stmt.a.bindString(2, pgId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a.bindString(3, name);
        }
 
        String bannerPath = entity.getBannerPath();
        if (bannerPath != null) {
            stmt.a.bindString(4, bannerPath);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.a.bindString(5, iconPath);
        }
 
        List<String> examplePaths = entity.getExamplePaths();
        if (examplePaths != null) {
            stmt.a.bindString(6, examplePathsConverter.convertToDatabaseValue(examplePaths));
        }
        stmt.a.bindLong(7, entity.getIsNeedVip() ? 1L: 0L);
        stmt.a.bindLong(8, entity.getIsAllowBuy() ? 1L: 0L);
        stmt.a.bindLong(9, entity.getIsAllowUnlock() ? 1L: 0L);
        stmt.a.bindLong(10, entity.getIsDownload() ? 1L: 0L);
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.a.bindString(11, backgroundColor);
        }
        stmt.a.bindLong(12, entity.getColumnInShop());
        stmt.a.bindLong(13, entity.getColumnInLayout());
        stmt.a.bindLong(14, entity.getStickerSum());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.a.bindString(15, price);
        }
 
        String purchaseSku = entity.getPurchaseSku();
        if (purchaseSku != null) {
            stmt.a.bindString(16, purchaseSku);
        }
        stmt.a.bindLong(17, entity.getSortNumber());
        stmt.a.bindLong(18, entity.getCreateDate());
        stmt.a.bindLong(19, entity.getUpdateDate());
        stmt.a.bindLong(20, entity.getUnlockTime());
        stmt.a.bindLong(21, entity.getSyncTime());
 
        String stickerBannerHash = entity.getStickerBannerHash();
        if (stickerBannerHash != null) {
            stmt.a.bindString(22, stickerBannerHash);
        }
    }

    
}
