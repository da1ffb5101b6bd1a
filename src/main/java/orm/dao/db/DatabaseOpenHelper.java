/*
 * Migrates the app's tables to a new schema by copying each table's surviving columns into a
 * temporary table, dropping and recreating every table, and then copying the rows back. onCreate
 * builds all tables directly. onUpgrade runs in a fixed order: back up each DAO's table, drop the
 * eight named tables, recreate them all, then restore and drop each backup. The backup and restore
 * loops walk the same daos array, and they find each other's tables through the shared "_TEMP"
 * suffix.
 */
package orm.dao.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.syneno.photocollage.database.greendao.BackgroundPackageInfoDao;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.greendao.CustomStickerDao;
import com.syneno.photocollage.database.greendao.FontPackageInfoDao;
import com.syneno.photocollage.database.greendao.FramePackageInfoDao;
import com.syneno.photocollage.database.greendao.MixBgPackageInfoDao;
import com.syneno.photocollage.database.greendao.PhotoFramePackageInfoDao;
import com.syneno.photocollage.database.greendao.StickerPackageInfoDao;

import app.database.manager.DatabaseHelper;
import app.database.greendao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * A null cursor factory gives SQLite's default cursors; a version higher than the stored one
     * makes onUpgrade run.
     */
    public DatabaseOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Passes true, unlike the false in onUpgrade, where each table has just been dropped.
        DaoMaster.createAllTables(new StandardDatabase(db), true);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * Copies existing rows into temporary tables, recreates all tables and
     * copies the rows back, filling new INTEGER columns with 0.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StandardDatabase database = new StandardDatabase(db);
        // The concrete subclass must be DatabaseHelper, which supplies getSqlType; any other
        // subclass fails here with a ClassCastException before any table is touched.
        DatabaseHelper databaseHelper = (DatabaseHelper) this;

        // Both loops walk this list, while the DROP statements below are a separate hard-coded
        // list of table names, so adding a DAO means updating both.
        Class<? extends AbstractDao<?, ?>> daos[] = new Class[] {
                CollageConfigDao.class, StickerPackageInfoDao.class, BackgroundPackageInfoDao.class,
                CustomStickerDao.class, FontPackageInfoDao.class, FramePackageInfoDao.class,
                PhotoFramePackageInfoDao.class, MixBgPackageInfoDao.class,
        };

        for (Class<? extends AbstractDao<?, ?>> daoClass : daos) {
            try {
                // DaoConfig reads the table name and the current schema's property list from the
                // DAO class.
                DaoConfig daoConfig = new DaoConfig(database, daoClass);
                String tableName = daoConfig.tablename;
                // A table T is backed up as T_TEMP, and the restore loop rebuilds the same name to
                // find it.
                String tempTableName = daoConfig.tablename.concat("_TEMP");
                ArrayList<String> properties = new ArrayList<>();
                StringBuilder createTableStringBuilder = new StringBuilder();
                createTableStringBuilder.append("CREATE TABLE ").append(tempTableName)
                        .append(" (");
                // The separator starts empty and becomes a comma after the first kept column, so
                // the list never starts with a comma.
                String separator = "";
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    Property property = daoConfig.properties[j];
                    String columnName = property.columnName;
                    // Only columns present in both the current schema and the live table are
                    // backed up: columns removed from the schema are left behind, and newly added
                    // ones are filled in on restore.
                    if (DatabaseHelper.getColumnNames(database, tableName).contains(columnName)) {
                        properties.add(columnName);
                        String type = null;
                        try {
                            // getSqlType maps the property's Java type to the SQL type written
                            // into the temporary column definition.
                            type = databaseHelper.getSqlType(daoConfig.properties[j].type);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        createTableStringBuilder.append(separator).append(columnName)
                                .append(" ").append(type);
                        // The key flag is carried over, so the temporary table keeps its primary
                        // key.
                        if (daoConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }
                        separator = ",";
                    }
                }
                createTableStringBuilder.append(");");
                // A temp table left by an earlier failed upgrade would make the create fail.
                database.execSQL("DROP TABLE IF EXISTS " + tempTableName);
                database.execSQL(createTableStringBuilder.toString());

                // Names the kept columns on both sides, so values line up by column name rather
                // than by table position.
                String insertTableStringBuilder = "INSERT INTO " + tempTableName + " (" +
                        TextUtils.join(",", properties) +
                        ") SELECT " +
                        TextUtils.join(",", properties) +
                        " FROM " + tableName + ";";
                database.execSQL(insertTableStringBuilder);
            } catch (SQLException e) {
                // An SQLException for one table is printed, and the loop goes on to the next DAO
                // class.
                e.printStackTrace();
            }

        }

        // These drops sit outside any try block, so an exception here leaves onUpgrade; the quotes
        // keep each name exactly as written.
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "BACKGROUND_PACKAGE_INFO" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "COLLAGE_CONFIG" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "CUSTOM_STICKER" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "FONT_PACKAGE_INFO" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "FRAME_PACKAGE_INFO" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "MIX_BG_PACKAGE_INFO" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "PHOTO_FRAME_PACKAGE_INFO" + "\"");
        database.execSQL("DROP TABLE IF EXISTS " + "\"" + "STICKER_PACKAGE_INFO" + "\"");

        // Recreates every table from the current schema after the drops above.
        DaoMaster.createAllTables(database, false);

        for (Class<? extends AbstractDao<?, ?>> daoClass : daos) {
            try {
                DaoConfig daoConfig = new DaoConfig(database, daoClass);
                String tableName = daoConfig.tablename;
                String tempTableName = daoConfig.tablename.concat("_TEMP");
                ArrayList<String> properties = new ArrayList<>();
                // values holds the SELECT expression for the entry at the same index in
                // properties, so the two lists must grow together.
                ArrayList<String> values = new ArrayList<>();
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;
                    // Columns that the backup holds are copied under their own name.
                    if (DatabaseHelper.getColumnNames(database, tempTableName).contains(columnName)) {
                        properties.add(columnName);
                        values.add(columnName);
                    } else {
                        try {
                            String columnType = databaseHelper.getSqlType(daoConfig.properties[j].type);
                            // A new INTEGER column is filled with a literal 0 aliased to its name,
                            // while a new column of any other type is left out and takes what the
                            // new table definition gives it. For example, with T_TEMP holding _id
                            // and NAME, and the schema adding COUNT INTEGER and LABEL TEXT, the
                            // restore runs INSERT INTO T (_id,NAME,COUNT) SELECT _id,NAME,0 as
                            // COUNT FROM T_TEMP; and LABEL is left unset.
                            if (columnType.equals("INTEGER")) {
                                values.add("0" + " as " + columnName);
                                properties.add(columnName);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                }

                StringBuilder insertTableStringBuilder = new StringBuilder();
                insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(TextUtils.join(",", values));
                insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");

                StringBuilder dropTableStringBuilder = new StringBuilder();
                dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);

                // The insert runs before the drop, so a backup is removed only after its rows are
                // copied back. If the insert throws, the drop is skipped and the backup remains
                // until the DROP TABLE IF EXISTS in the backup loop clears it on a later upgrade.
                database.execSQL(insertTableStringBuilder.toString());
                database.execSQL(dropTableStringBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
