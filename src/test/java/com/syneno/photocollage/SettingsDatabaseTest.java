/*
 * Checks that the manifest's application is the one created, that settings are kept one row per
 * key in COLLAGE_CONFIG with separate string, boolean and int columns, and that a saved language
 * code sets the app's locale, with English for a code that is not recognised.
 */
package com.syneno.photocollage;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syneno.photocollage.database.model.CollageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

import app.database.manager.ConfigService;
import app.database.manager.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsDatabaseTest {

    /**
     * Clearing both singletons makes getInstance build them again, so each test opens the database
     * afresh.
     */
    @Before
    public void freshDatabase() {
        DatabaseManager.instance = null;
        ConfigService.instance = null;
    }

    /**
     * Reads the database file directly and read-only, so the asserts see what was written rather
     * than what the service returns. Column indexes are 0 for STR_VALUE, 1 for BOOLEAN_VALUE and 2
     * for INT_VALUE.
     */
    private Cursor rows(String name) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("sunset_photocollage.db");
        assertTrue(file.exists());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        return db.rawQuery("SELECT STR_VALUE, BOOLEAN_VALUE, INT_VALUE FROM COLLAGE_CONFIG WHERE NAME = ?", new String[]{name});
    }

    @Test
    public void manifestApplicationIsCreated() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.instance);
    }

    @Test
    public void settingsAreStoredInOneRowPerKey() {
        ConfigService config = ConfigService.getInstance();
        // Keys that were never set read as false and as an empty string, not null.
        assertFalse(config.getBoolean("key_agree_terms"));
        assertEquals("", config.getString("key_server_address"));

        config.setBoolean("key_agree_terms", true);
        config.setString("key_server_address", "http://127.0.0.1:1/");
        // A second write to the same key must update its row rather than add a new one; the row
        // count below checks this.
        config.setString("key_server_address", "http://127.0.0.1:2/");
        CollageConfig count = new CollageConfig();
        count.setName("key_count");
        count.setIntValue(7);
        // insert takes a whole CollageConfig; only its name and int value are set here.
        config.insert(count);

        assertTrue(config.getBoolean("key_agree_terms"));
        assertEquals("http://127.0.0.1:2/", config.getString("key_server_address"));
        try (Cursor c = rows("key_server_address")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("http://127.0.0.1:2/", c.getString(0));
        }
        try (Cursor c = rows("key_agree_terms")) {
            assertTrue(c.moveToFirst());
            // A stored true reads back as 1 from BOOLEAN_VALUE.
            assertEquals(1, c.getInt(1));
        }
        try (Cursor c = rows("key_count")) {
            assertTrue(c.moveToFirst());
            assertEquals(7, c.getInt(2));
        }
    }

    @Test
    public void savedLanguageSetsTheLocale() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        ConfigService.getInstance().setString("app_language", "fr");
        app.applyLocale();
        assertEquals(Locale.FRENCH, app.getResources().getConfiguration().getLocales().get(0));

        // xx is not a known code, so the locale falls back to English.
        ConfigService.getInstance().setString("app_language", "xx");
        app.applyLocale();
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
    }
}
