package app.server.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.module.server.response.ResponseBackgroundPackage;
import com.syneno.photocollage.module.server.response.ResponseStickerPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import app.image.core.analysis.ImageUtils;
import app.server.callback.BackgroundPackagesCallback;
import app.server.callback.DownloadProgressCallback;
import app.server.callback.DownloadStatusCallback;
import app.server.callback.StickerPackagesCallback;
import app.server.callback.TripleDownloadCallback;
import app.storage.StoragePaths;
import contentserver.ContentServer;

/** The app's download paths against the content server stand-in (stubs/server), from a fresh start each time. */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    private ContentServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // a fresh process: no singletons, no server key, no cached address
        for (Class<?> c : new Class<?>[]{DatabaseManager.class, ConfigService.class, StickerPackageManager.class,
                BackgroundPackageDbService.class, FontPackageManager.class, FramePackageManager.class,
                PhotoFramePackageManager.class, TemplatePackageManager.class, StickerManager.class, ApiClient.class,
                CachedApiClient.class, StickerDownloadManager.class, BackgroundDownloadManager.class, FontDownloader.class,
                FrameDownloader.class, BlendSync.class, PhotoFrameManager.class, PhotoFrameManager2.class}) {
            c.getField("instance").set(null, null);
        }
        ApiClient.httpClient = null;
        CachedApiClient.httpClient = null;
        ServerUrlProvider.baseUrl = null;
        ServerUrlProvider.configLoaded = false;
        ResponseCache.response = null;
        AppApplication.serverKey = null;
        server = ContentServer.start();
        ConfigService.getInstance().setString("key_server_address", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerPackagesCallback storeStickers() {
        return new StickerPackagesCallback() {
            public void onSuccess(List<ResponseStickerPackage> list) {
                StickerPackageManager.getInstance().setStickerPackages(list);
                events.add("stickers");
            }

            public void onFail() {
                events.add("stickers failed");
            }
        };
    }

    private DownloadStatusCallback record() {
        return new DownloadStatusCallback() {
            public void onDownload(String id, boolean isDownload, boolean isUnLock) {
                events.add("blend " + id);
            }

            public void onExist(String id) {
            }

            public void onFail(String id) {
                events.add("failed " + id);
            }
        };
    }

    @Test
    public void packageListsLandInTheirTables() throws Exception {
        // one list after the other, as the screens that show them ask
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        await(() -> events.contains("stickers"));
        assertEquals(2, StickerPackageManager.getInstance().getAllStickerPackages().size());

        BackgroundDownloadManager.getInstance().loadPackages(0, new BackgroundPackagesCallback() {
            public void onSuccess(List<ResponseBackgroundPackage> list) {
                BackgroundPackageDbService.getInstance().setBackgroundPackages(list);
            }

            public void onFail() {
            }
        });
        await(() -> BackgroundPackageDbService.getInstance().getAllBackgroundPackages().size() == 2);
        assertEquals(2, BackgroundPackageDbService.getInstance().getAllBackgroundPackages().size());

        BlendSync.getInstance().getMixBackgrounds(0, new PackageResponseHandler(PhotoFrameManager2.getInstance(),
                TemplatePackageManager.getInstance(), BlendSync.getInstance(), record()));
        await(() -> TemplatePackageManager.getInstance().dao.count() == 2);
        assertEquals(2, TemplatePackageManager.getInstance().dao.count());

        FrameDownloader.getInstance().fetchFramePackages(0, new ServerDependencies(PhotoFrameManager2.getInstance(),
                FramePackageManager.getInstance(), FrameDownloader.getInstance(), null));
        await(() -> FramePackageManager.getInstance().getAllFramePackages().size() == 2);
        assertEquals(2, FramePackageManager.getInstance().getAllFramePackages().size());

        PhotoFrameManager2.getInstance().fetchPhotoFrames(false, PhotoFrameManager.getInstance(),
                PhotoFramePackageManager.getInstance(), "love", (TripleDownloadCallback) null);
        await(() -> PhotoFramePackageManager.getInstance().getPhotoFramePackages("love").size() == 1);
        PhotoFramePackageInfo love = PhotoFramePackageManager.getInstance().getPhotoFramePackages("love").get(0);
        assertEquals("love", love.getPgName());
        // every request after the handshake carries the key it gave
        assertEquals("#Blueprints.Collage@" + server.kiss(), server.lastHeader("CollageKey"));
    }

    @Test
    public void blendBackgroundsAreDownloadedAndVerified() throws Exception {
        BlendSync.getInstance().getMixBackgrounds(0, new PackageResponseHandler(PhotoFrameManager2.getInstance(),
                TemplatePackageManager.getInstance(), BlendSync.getInstance(), record()));
        await(() -> events.stream().filter(e -> e.startsWith("blend ")).count() == 2);
        assertEquals(2, events.stream().filter(e -> e.startsWith("blend ")).count());
        for (File served : new File("stubs/server/data/blendbg").listFiles()) {
            for (File f : served.listFiles()) {
                if (f.getName().endsWith(".png")) {
                    File cached = new File(StoragePaths.getCacheResourcePath("mixBgs" + File.separator + f.getName(), true));
                    assertTrue(cached.getPath(), cached.exists());
                    assertEquals(ImageUtils.getMD5Checksum(f.getPath()), ImageUtils.getMD5Checksum(cached.getPath()));
                }
            }
        }
    }

    private DownloadProgressCallback fontEvents() {
        return new DownloadProgressCallback() {
            public void onProgress(int progress) {
            }

            public void onDownload(String name, String id) {
                events.add("font");
            }

            public void onExist(String id) {
            }

            public void onFail() {
                events.add("font failed");
            }
        };
    }

    @Test
    public void fontFileIsKeptOnlyWhenItsHashMatches() throws Exception {
        String font = "DejaVuSansMono-Oblique.ttf";
        String hash = ImageUtils.getMD5Checksum("stubs/server/data/fonts/" + font);
        File target = new File(StoragePaths.getCacheDirPath() + "fonts/" + font);

        FontDownloader.getInstance().downloadFont("font_mono", font, "0" + hash.substring(1), fontEvents());
        await(() -> events.contains("font failed"));
        assertFalse(target.exists());

        FontDownloader.getInstance().downloadFont("font_mono", font, hash, fontEvents());
        await(() -> events.contains("font"));
        assertTrue(events.contains("font"));
        assertEquals(hash, ImageUtils.getMD5Checksum(target.getPath()));
    }

    @Test
    public void listRequestWithTheServerStoppedFailsAndChangesNothing() throws Exception {
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        await(() -> events.contains("stickers"));
        server.stop();
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        await(() -> events.contains("stickers failed"));
        assertEquals(List.of("stickers", "stickers failed"), events);
        assertEquals(2, StickerPackageManager.getInstance().getAllStickerPackages().size());
    }
}
