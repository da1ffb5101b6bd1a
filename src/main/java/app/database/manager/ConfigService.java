/*
 * Provides a key-value settings store over CollageConfig rows, each found by its Name column and
 * holding a boolean and a string value. Every getter looks up the single row for a key and returns
 * false or an empty string when the row is absent or the lookup throws. Every setter updates the
 * row it found or inserts a new one under that key. The price and frame-tip methods are the same
 * pattern with fixed keys, and all rows go through the DAO from DatabaseManager's shared session.
 */
package app.database.manager;

import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.model.CollageConfig;

public class ConfigService extends AbstractPackageManager<CollageConfigDao, CollageConfig> {

    public static ConfigService instance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ConfigService getInstance() {

        if (instance == null) {
            instance = new ConfigService();
        }
        return instance;
    }

    @Override
    public CollageConfigDao buildDao() {
        return DatabaseManager.getInstance().daoSession.collageConfigDao;
    }

    /**
     * @return the stored boolean value, <b>false</b> if there is none
     */
    public final boolean getBoolean(String key) {

        CollageConfig item = null;
        try {
            // greenDAO's unique() throws when more than one row matches; that exception is caught
            // here, so a key stored twice reads as absent.
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq(key)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            // Returns whatever boolean the row holds; the false default applies only to a missing
            // row or a failed lookup.
            return item.getBooleanValue();
        }
        return false;
    }

    /**
     * Sets Boolean value
     *
     * @param key   config key which corresponds to name in {@link CollageConfig}
     * @param value 值
     */
    public final void setBoolean(String key, boolean value) {
        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq(key)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a failed lookup is treated as a missing entry
        try {
            // The row loaded above keeps its primary key, so update rewrites it in place.
            if (item != null) {
                item.setBooleanValue(value);
                update(item);
            } else {
                // When the lookup failed because several rows share the key, this adds one more
                // row under that name, and later lookups keep failing.
                item = new CollageConfig();
                item.setName(key);
                item.setBooleanValue(value);
                insert(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get value of key
     *
     * @param key config key
     * @return 值, or an empty string if there is none
     */
    public final String getString(String key) {

        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq(key)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            // The row's string value is returned as stored and may itself be null; the
            // empty-string default covers only a missing row or a failed lookup.
            return item.getStrValue();
        }
        return "";
    }

    /**
     * Set value of key
     * @param key config key
     * @param value 值
     */
    public final void setString(String key, String value) {
        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq(key)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // a failed lookup is treated as a missing entry
        try {
            if (item != null) {
                item.setStrValue(value);
                update(item);
            } else {
                item = new CollageConfig();
                item.setName(key);
                item.setStrValue(value);
                insert(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same result as getString("app_language"), with the query and the read in one try
     * block.
     */
    public String getLanguage() {
        try {
            CollageConfig collageConfig = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("app_language")).unique();
            if (collageConfig != null) {
                return collageConfig.getStrValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the same result as getString("key_month_price").
     */
    public String getLocalMonthPrice() {

        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_month_price")).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            return item.getStrValue();
        }
        return "";
    }

    /**
     * Gives the same result as getString("key_year_no_free_trail_price"); the inner try also
     * covers reading the value.
     */
    public String getLocalYearNoFreeTrailPrice() {

        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_year_no_free_trail_price")).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            try {
                return item.getStrValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Gives the same result as getString("key_year_price").
     */
    public String getLocalYearPrice() {
        try {
            CollageConfig collageConfig = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_year_price")).unique();
            if (collageConfig != null) {
                return collageConfig.getStrValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike setString, the update and insert here sit outside any try, so a write failure reaches
     * the caller.
     */
    public void setLocalMonthPrice(String price) {
        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_month_price")).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            item.setStrValue(price);
            update(item);

        } else {
            item = new CollageConfig();
            item.setName("key_month_price");
            item.setStrValue(price);
            insert(item);
        }
    }

    /**
     * Same pattern as setLocalMonthPrice for the year-without-trial key; write failures also reach
     * the caller.
     */
    public void setLocalYearNoFreeTrailPrice(String price) {

        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_year_no_free_trail_price")).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            item.setStrValue(price);
            update(item);
        } else {
            item = new CollageConfig();
            item.setName("key_year_no_free_trail_price");
            item.setStrValue(price);
            insert(item);
        }
    }

    /**
     * Same pattern as setLocalMonthPrice for the year key.
     */
    public void setLocalYearPrice(String price) {
        CollageConfig item = null;
        try {
            item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_year_price")).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null) {
            item.setStrValue(price);
            update(item);
        } else {
            item = new CollageConfig();
            item.setName("key_year_price");
            item.setStrValue(price);
            insert(item);
        }
    }

    /**
     * Always stores true under the frame refresh tip key, which getBoolean can then read; lookup
     * and write share one try, so any failure is only printed.
     */
    public void setShowFrameRefreshTip() {
        try {
            CollageConfig item = dao.queryBuilder()
                    .where(CollageConfigDao.Properties.Name.eq("key_is_show_frame_refresh_tip")).unique();
            if (item != null) {
                item.setBooleanValue(true);
                update(item);
            } else {
                item = new CollageConfig();
                item.setName("key_is_show_frame_refresh_tip");
                item.setBooleanValue(true);
                insert(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
