/*
 * Tests the home screen against a running ContentServer. The first test writes a config JSON into
 * a temporary folder and restarts the server on that folder. It then points the stored server
 * address at it and checks which config rows the first resume writes. It also checks that the edit
 * button opens the gallery. The second test checks that the share button wraps a plain-text send
 * intent in a chooser. Rows are read back through the greenDAO DAO behind ConfigService.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.model.CollageConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.database.manager.ConfigService;
import app.server.download.FreshStart;
import contentserver.ContentServer;

/** The home hub on MainActivity: server config sync, a tool button, and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {

    /**
     * Holds the data folder the restarted server serves, and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = FreshStart.withServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one config entry: for example, entry("config_ads_type", false, 2, "") yields
     * configKey config_ads_type, booValue false, intValue 2, longValue 0, an empty strValue and
     * allowUpdate true.
     */
    private static String entry(String key, boolean boo, int value, String str) {
        return "{\"configKey\":\"" + key + "\",\"booValue\":" + boo + ",\"intValue\":" + value
                + ",\"longValue\":0,\"strValue\":\"" + str + "\",\"allowUpdate\":true}";
    }

    /**
     * unique() gives null when no row has the name, which lets the await below poll for a row that
     * has not been written yet.
     */
    private static CollageConfig row(String name) {
        return ((CollageConfigDao) ConfigService.getInstance().dao).queryBuilder()
                .where(CollageConfigDao.Properties.Name.eq(name)).unique();
    }

    @Test
    public void firstResumeStoresTheServerConfigAndEditOpensTheGallery() throws Exception {
        // The content server answers a remote config made for this test.
        File data = folder.newFolder("data");
        new File(data, "config").mkdirs();
        Files.writeString(new File(data, "config/collageConfig.json").toPath(), "{\"configs\":["
                + entry("config_allow_ads", true, 0, "") + "," + entry("config_ads_type", false, 2, "") + ","
                + entry("server_app_version_name", false, 0, "1.0.1") + ","
                + entry("server_app_version_code", false, 2, "") + ","
                + entry("server_app_package_id", false, 0, "com.syneno.photocollage") + ","
                + entry("server_app_force_update", false, 0, "") + "]}");
        // The server from Before is replaced by one serving the folder just written, and the
        // stored address makes the app ask that one.
        server.stop();
        server = ContentServer.start(data);
        ConfigService.getInstance().setString("key_server_address", server.url());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // server_app_force_update is the last entry in the JSON, so its row appearing marks the
        // sync as done.
        FreshStart.await(() -> row("server_app_force_update") != null);

        // Some keys are stored under other names: config_allow_ads becomes key_server_allow_ads,
        // and config_ads_type becomes key_ads_type.
        assertTrue(row("key_server_allow_ads").getBooleanValue());
        assertEquals(2, row("key_ads_type").getIntValue());
        assertEquals("1.0.1", ConfigService.getInstance().getString("server_app_version_name"));
        assertEquals(2, row("server_app_version_code").getIntValue());
        // the server names a higher version than the installed one: the update is offered
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("version_update_dialog"));
        assertEquals("com.syneno.photocollage", ConfigService.getInstance().getString("server_app_package_id"));
        assertFalse(row("server_app_force_update").getBooleanValue());
        // The first resume also counts one app open.
        assertEquals(1, row("key_app_open_times").getIntValue());

        // Both storage permissions are granted before the tap, so it leads straight to the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.btnStartEdit).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GallerySelectActivity.class.getName(), next.getComponent().getClassName());
        // 1004 is the gallery mode that hands one photo to the editor.
        assertEquals(1004, next.getIntExtra("extra_goto", 0));
    }

    @Test
    public void shareOffersTheShareTextInAChooser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStartShare).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's title comes from the sendTo string.
        assertEquals(main.getString(R.string.sendTo), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.shareUsText), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
