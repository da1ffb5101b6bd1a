/*
 * Supplies the server base URL and keeps it in the static baseUrl once a non-empty value is found.
 * Until then, each call queries the config table through ConfigService's DAO for the row named
 * "key_server_address". It returns that row's string value, or "" when the row is missing or empty
 * or the query throws.
 */
package app.server.download;

import android.text.TextUtils;

import app.database.manager.AbstractPackageManager;
import app.database.manager.ConfigService;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.model.CollageConfig;

public class ServerUrlProvider {
    public static String baseUrl;
    public static boolean configLoaded;

    public static String getBaseUrl() {
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        String value = "";
        // the stored address is looked up until one is found
        if (!configLoaded) {
            AbstractPackageManager manager = ConfigService.getInstance();
            CollageConfig collageConfig;
            try {
                // The cast assumes ConfigService's dao is a CollageConfigDao. A wrong type or any
                // query error, including more than one matching row, which unique() rejects, lands
                // in the catch and is treated like a missing row.
                CollageConfigDao configDao = (CollageConfigDao) manager.dao;
                collageConfig = configDao.queryBuilder()
                        .where(CollageConfigDao.Properties.Name.eq("key_server_address"))
                        .unique();
            } catch (Exception e) {
                e.printStackTrace();
                collageConfig = null;
            }
            if (collageConfig != null) {
                value = collageConfig.getStrValue();
            }
            // Only a stored address ends the lookups, so a failed or empty one is tried again.
            configLoaded = !TextUtils.isEmpty(value);
        }
        if (!TextUtils.isEmpty(value)) {
            baseUrl = value;
            return value;
        }
        return "";

    }
}
