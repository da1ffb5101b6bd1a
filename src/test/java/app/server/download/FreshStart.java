/*
 * Returns the app to the state of a newly started process by clearing cached singletons, HTTP
 * clients, the server address, the cached response and the server key. It then starts a content
 * server and saves its URL as the server address. await polls a condition while running
 * Robolectric's main looper.
 */
package app.server.download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syneno.photocollage.AppApplication;

import java.util.function.BooleanSupplier;

import app.database.manager.BackgroundPackageDbService;
import app.database.manager.ConfigService;
import app.database.manager.DatabaseManager;
import app.database.manager.FontPackageManager;
import app.database.manager.FramePackageManager;
import app.database.manager.PhotoFramePackageManager;
import app.database.manager.StickerManager;
import app.database.manager.StickerPackageManager;
import app.database.manager.TemplatePackageManager;
import contentserver.ContentServer;

/** What a fresh process has: no singletons, no server key, no cached address; plus the content server it talks to. */
public final class FreshStart {

    public static ContentServer withServer() throws Exception {
        // Each listed class must have a public static field named instance, or getField throws and
        // the test fails before the server starts.
        for (Class<?> c : new Class<?>[]{DatabaseManager.class, ConfigService.class, StickerPackageManager.class,
                BackgroundPackageDbService.class, FontPackageManager.class, FramePackageManager.class,
                PhotoFramePackageManager.class, TemplatePackageManager.class, StickerManager.class, ApiClient.class,
                CachedApiClient.class, StickerDownloadManager.class, BackgroundDownloadManager.class, FontDownloader.class,
                FrameDownloader.class, BlendSync.class, PhotoFrameManager.class, PhotoFrameManager2.class}) {
            c.getField("instance").set(null, null);
        }
        // Clients and the base URL are cleared as well, so nothing built for an earlier server's
        // address is reused.
        ApiClient.httpClient = null;
        CachedApiClient.httpClient = null;
        ServerUrlProvider.baseUrl = null;
        ServerUrlProvider.configLoaded = false;
        ResponseCache.response = null;
        AppApplication.serverKey = null;
        ContentServer server = ContentServer.start();
        // getInstance builds a new ConfigService here, since its field was cleared above.
        ConfigService.getInstance().setString("key_server_address", server.url());
        return server;
    }

    /** Runs the main looper until done holds, for 15 s at the most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as done holds; at most 1500 rounds of idle plus a 10 ms sleep, about 15 s,
        // and it returns normally when time runs out.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs any tasks posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
