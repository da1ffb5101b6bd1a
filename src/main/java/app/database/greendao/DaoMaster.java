/*
 * Sets up the SQLite schema for the collage app's eight stored entity types and is the starting
 * point for opening greenDAO sessions on it. The constructor registers each DAO class with the
 * greenDAO base class, which builds the per-table configs kept in daoConfigMap. newSession passes
 * that map to a DaoSession, which copies the configs and builds the DAOs. The nested OpenHelper
 * creates every table through createAllTables when the database file is first created, and stamps
 * the file with SCHEMA_VERSION.
 */
package app.database.greendao;

import android.content.Context;

import com.syneno.photocollage.database.greendao.BackgroundPackageInfoDao;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.greendao.CustomStickerDao;
import com.syneno.photocollage.database.greendao.FontPackageInfoDao;
import com.syneno.photocollage.database.greendao.FramePackageInfoDao;
import com.syneno.photocollage.database.greendao.MixBgPackageInfoDao;
import com.syneno.photocollage.database.greendao.PhotoFramePackageInfoDao;
import com.syneno.photocollage.database.greendao.StickerPackageInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version written into the database file by OpenHelper and also passed to the base class. The
     * constructor passes the literal 1 rather than this constant, so both must change together.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Runs one CREATE TABLE per entity, in the same order as the DAO registrations in the
     * constructor. With ifNotExists true the prefix becomes IF NOT EXISTS, so a table that already
     * exists is left as it is, columns included; with false, any existing table makes its
     * statement fail. Boolean and numeric fields are INTEGER NOT NULL, while strings are nullable
     * TEXT. Each "_id" INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted with a null
     * id gets one assigned.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint
                + "\"BACKGROUND_PACKAGE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"PG_ID\" TEXT,\"NAME\" TEXT,\"BANNER_PATH\" TEXT,\"ICON_PATH\" TEXT,\"IS_NEED_VIP\" INTEGER NOT NULL ,\"IS_ALLOW_BUY\" INTEGER NOT NULL ,\"IS_ALLOW_UNLOCK\" INTEGER NOT NULL ,\"IS_DOWNLOAD\" INTEGER NOT NULL ,\"IS_FLAT\" INTEGER NOT NULL ,\"PRICE\" TEXT,\"PURCHASE_SKU\" TEXT,\"BG_SUM\" INTEGER NOT NULL ,\"SORT_NUMBER\" INTEGER NOT NULL ,\"UNLOCK_TIME\" INTEGER NOT NULL ,\"SYNC_TIME\" INTEGER NOT NULL ,\"BG_BANNER_HASH\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"COLLAGE_CONFIG\" (\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"STR_VALUE\" TEXT,\"LONG_VALUE\" INTEGER NOT NULL ,\"BOOLEAN_VALUE\" INTEGER NOT NULL ,\"INT_VALUE\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + constraint
                + "\"CUSTOM_STICKER\" (\"_id\" INTEGER PRIMARY KEY ,\"STICKER_PATH\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"FONT_PACKAGE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"PG_ID\" TEXT,\"NAME\" TEXT,\"SHOP_TITLE\" TEXT,\"SHOW_TEXT\" TEXT,\"BANNER_PATH\" TEXT,\"FONT_PATH\" TEXT,\"EXAMPLE_SUM\" INTEGER NOT NULL ,\"IS_NEED_VIP\" INTEGER NOT NULL ,\"IS_ALLOW_BUY\" INTEGER NOT NULL ,\"IS_ALLOW_UNLOCK\" INTEGER NOT NULL ,\"IS_UNLOCKED\" INTEGER NOT NULL ,\"IS_DOWNLOAD\" INTEGER NOT NULL ,\"SIZE\" TEXT,\"PRICE\" TEXT,\"PURCHASE_SKU\" TEXT,\"SORT_NUMBER\" INTEGER NOT NULL ,\"UNLOCK_TIME\" INTEGER NOT NULL ,\"SYNC_TIME\" INTEGER NOT NULL ,\"FONT_BANNER_HASH\" TEXT,\"FONT_HASH\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"FRAME_PACKAGE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"FRAME_ID\" TEXT,\"IS_FRAGMENT\" INTEGER NOT NULL ,\"IS_NEED_VIP\" INTEGER NOT NULL ,\"IS_ALLOW_UNLOCK\" INTEGER NOT NULL ,\"FRAME_SUM\" INTEGER NOT NULL ,\"FRAME_PATH\" TEXT,\"UNLOCK_TIME\" INTEGER NOT NULL ,\"SORT_NUMBER\" INTEGER NOT NULL ,\"SYNC_TIME\" INTEGER NOT NULL ,\"FRAME_HASH\" TEXT,\"FRAME_WIDTH\" INTEGER NOT NULL ,\"FRAME_HEIGHT\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + constraint
                + "\"MIX_BG_PACKAGE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"MIX_BG_ID\" TEXT,\"IS_NEED_VIP\" INTEGER NOT NULL ,\"IS_ALLOW_UNLOCK\" INTEGER NOT NULL ,\"MIX_BG_PATH\" TEXT,\"UNLOCK_TIME\" INTEGER NOT NULL ,\"SORT_NUMBER\" INTEGER NOT NULL ,\"SYNC_TIME\" INTEGER NOT NULL ,\"BLEND_BG_HASH\" TEXT);");
        db.execSQL("CREATE TABLE " + constraint
                + "\"PHOTO_FRAME_PACKAGE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"FRAME_ID\" TEXT,\"PG_NAME\" TEXT,\"IS_FRAGMENT\" INTEGER NOT NULL ,\"IS_NEED_VIP\" INTEGER NOT NULL ,\"IS_ALLOW_UNLOCK\" INTEGER NOT NULL ,\"IS_FRAME_ABLE\" INTEGER NOT NULL ,\"IS_BLANK_BG\" INTEGER NOT NULL ,\"FRAME_SUM\" INTEGER NOT NULL ,\"FRAME_PATH\" TEXT,\"SORT_NUMBER\" INTEGER NOT NULL ,\"UNLOCK_TIME\" INTEGER NOT NULL ,\"SYNC_TIME\" INTEGER NOT NULL ,\"PHOTO_FRAME_HASH\" TEXT,\"FRAME_WIDTH\" INTEGER NOT NULL ,\"FRAME_HEIGHT\" INTEGER NOT NULL );");
        db.execSQL("CREATE TABLE " + constraint
                + "\"STICKER_PACKAGE_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"PG_ID\" TEXT,\"NAME\" TEXT,\"BANNER_PATH\" TEXT,\"ICON_PATH\" TEXT,\"EXAMPLE_PATHS\" TEXT,\"IS_NEED_VIP\" INTEGER NOT NULL ,\"IS_ALLOW_BUY\" INTEGER NOT NULL ,\"IS_ALLOW_UNLOCK\" INTEGER NOT NULL ,\"IS_DOWNLOAD\" INTEGER NOT NULL ,\"BACKGROUND_COLOR\" TEXT,\"COLUMN_IN_SHOP\" INTEGER NOT NULL ,\"COLUMN_IN_LAYOUT\" INTEGER NOT NULL ,\"STICKER_SUM\" INTEGER NOT NULL ,\"PRICE\" TEXT,\"PURCHASE_SKU\" TEXT,\"SORT_NUMBER\" INTEGER NOT NULL ,\"CREATE_DATE\" INTEGER NOT NULL ,\"UPDATE_DATE\" INTEGER NOT NULL ,\"UNLOCK_TIME\" INTEGER NOT NULL ,\"SYNC_TIME\" INTEGER NOT NULL ,\"STICKER_BANNER_HASH\" TEXT);");
    }

    public DaoMaster(Database db) {
        // Registration order mirrors createAllTables. Every DAO class that DaoSession looks up in
        // daoConfigMap must be registered here, or that lookup finds no config.
        super(db, 1);
        registerDaoClass(BackgroundPackageInfoDao.class);
        registerDaoClass(CollageConfigDao.class);
        registerDaoClass(CustomStickerDao.class);
        registerDaoClass(FontPackageInfoDao.class);
        registerDaoClass(FramePackageInfoDao.class);
        registerDaoClass(MixBgPackageInfoDao.class);
        registerDaoClass(PhotoFramePackageInfoDao.class);
        registerDaoClass(StickerPackageInfoDao.class);
    }

    /**
     * Uses the Session identity scope: within one session, loading the same key returns the same
     * cached entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None to get fresh objects on
     * every query.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is new, so the tables are created without IF NOT
            // EXISTS.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        /**
         * Adds nothing over OpenHelper except being a concrete class that can be instantiated.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
    }
}
