/*
 * Drives the app's download managers against a ContentServer started for each test, then checks
 * what lands in the database tables, the cache folders and a shared event log. Tests pass in
 * callbacks built by storeStickers, record or fontEvents, and each of these appends one short
 * string to events for each outcome. Results arrive after the request call returns, so each test
 * waits with FreshStart.await until the expected row or event appears, and only then asserts.
 * startServer runs before every test and stopServer after it. Some tests stop the server midway so
 * that later requests can only fail.
 */
package app.server.download;

import static org.junit.Assert.*;


import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseFontPackage;
import com.syneno.photocollage.module.server.response.ResponseFontPackages;
import com.syneno.photocollage.module.server.response.ResponseStickerPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.database.manager.ConfigService;
import app.database.manager.FramePackageManager;
import app.database.manager.PhotoFramePackageManager;
import app.database.manager.StickerPackageManager;
import app.database.manager.TemplatePackageManager;
import app.image.core.analysis.ImageUtils;
import app.server.callback.DownloadProgressCallback;
import app.server.callback.DownloadStatusCallback;
import app.server.callback.FinishCallback;
import app.server.callback.FontPackagesCallback;
import app.server.callback.StickerPackagesCallback;
import app.server.callback.TripleDownloadCallback;
import app.storage.StoragePaths;
import contentserver.ContentServer;

/** The app's download paths against the content server stand-in (stubs/server), from a fresh start each time. */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    /**
     * Assigned in startServer before each test and stopped in stopServer after it; some tests also
     * stop it early to force request failures.
     */
    private ContentServer server;
    /**
     * JUnit builds a new test instance per test method, so this log starts empty in every test.
     * Tests compare it with exact lists, which works only because each callback adds at most one
     * entry per call and onExist adds none.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = FreshStart.withServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * On success the list is saved through StickerPackageManager before "stickers" is logged, so a
     * test that has waited for that entry can read the stored packages at once.
     */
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

    /**
     * Logs "blend <id>" for each onDownload and "failed <id>" for each failure; onExist logs
     * nothing, so counting "blend " entries counts only onDownload calls.
     */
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

    /**
     * Requests three package lists in turn and waits for each table to fill before starting the
     * next request. The served data is expected to give two blend templates, two frame packages
     * and one photo-frame package in the "love" group.
     */
    @Test
    public void packageListsLandInTheirTables() throws Exception {
        // one list after the other, as the screens that show them ask (the shop lists: ShopFragmentsTest)
        BlendSync.getInstance().getMixBackgrounds(0, new PackageResponseHandler(PhotoFrameManager2.getInstance(),
                TemplatePackageManager.getInstance(), BlendSync.getInstance(), record()));
        FreshStart.await(() -> TemplatePackageManager.getInstance().dao.count() == 2);
        // await only waits; this assertion repeats the condition, so the test fails at this step
        // if the table never reaches two rows.
        assertEquals(2, TemplatePackageManager.getInstance().dao.count());

        // The null last argument passes no status callback, so the frame table is the only way to
        // see the result.
        FrameDownloader.getInstance().fetchFramePackages(0, new ServerDependencies(PhotoFrameManager2.getInstance(),
                FramePackageManager.getInstance(), FrameDownloader.getInstance(), null));
        FreshStart.await(() -> FramePackageManager.getInstance().getAllFramePackages().size() == 2);
        assertEquals(2, FramePackageManager.getInstance().getAllFramePackages().size());

        // "love" selects the group to fetch, and the same key reads the stored packages back
        // below.
        PhotoFrameManager2.getInstance().fetchPhotoFrames(false, PhotoFrameManager.getInstance(),
                PhotoFramePackageManager.getInstance(), "love", (TripleDownloadCallback) null);
        FreshStart.await(() -> PhotoFramePackageManager.getInstance().getPhotoFramePackages("love").size() == 1);
        PhotoFramePackageInfo love = PhotoFramePackageManager.getInstance().getPhotoFramePackages("love").get(0);
        assertEquals("love", love.getPgName());
        // every request after the handshake carries the key it gave
        assertEquals("#Blueprints.Collage@" + server.kiss(), server.lastHeader("CollageKey"));
    }

    /**
     * After two blend downloads, compares every PNG under each served blendbg subfolder with its
     * copy in the mixBgs cache by MD5, so a file that exists but differs still fails the test.
     */
    @Test
    public void blendBackgroundsAreDownloadedAndVerified() throws Exception {
        BlendSync.getInstance().getMixBackgrounds(0, new PackageResponseHandler(PhotoFrameManager2.getInstance(),
                TemplatePackageManager.getInstance(), BlendSync.getInstance(), record()));
        // Two onDownload calls are expected; a failure logs "failed <id>" instead, which leaves
        // this count short.
        FreshStart.await(() -> events.stream().filter(e -> e.startsWith("blend ")).count() == 2);
        assertEquals(2, events.stream().filter(e -> e.startsWith("blend ")).count());
        // The served files are listed from disk, so the check follows whatever the data folder
        // holds; only .png files are compared.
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

    /**
     * Logs "font" on onDownload and "font failed" on onFail; progress and onExist add nothing, so
     * the font test sees only the final outcome.
     */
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

    /**
     * Downloads the same font twice, first with a wrong expected hash and then with the right one,
     * checking that only the second call leaves a file.
     */
    @Test
    public void fontFileIsKeptOnlyWhenItsHashMatches() throws Exception {
        String font = "DejaVuSansMono-Oblique.ttf";
        String hash = ImageUtils.getMD5Checksum("stubs/server/data/fonts/" + font);
        File target = new File(StoragePaths.getCacheDirPath() + "fonts/" + font);

        // The expected hash has its first hex digit replaced by "0" (e.g. "9f…" becomes "0f…");
        // with this mismatch the downloader must call onFail and leave nothing at target.
        FontDownloader.getInstance().downloadFont("font_mono", font, "0" + hash.substring(1), fontEvents());
        FreshStart.await(() -> events.contains("font failed"));
        assertFalse(target.exists());

        // With the real hash the file is kept and its MD5 equals the served one; events then holds
        // both "font failed" and "font".
        FontDownloader.getInstance().downloadFont("font_mono", font, hash, fontEvents());
        FreshStart.await(() -> events.contains("font"));
        assertTrue(events.contains("font"));
        assertEquals(hash, ImageUtils.getMD5Checksum(target.getPath()));
    }

    /**
     * Clears the background colour of the first stored package and persists that change. It then
     * fetches the list again and expects setStickerPackages to write the server's colour back into
     * that row.
     */
    @Test
    public void aSecondStickerListUpdatesThePackagesStoredWithoutAColour() throws Exception {
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        FreshStart.await(() -> events.contains("stickers"));
        StickerPackageInfo stored = StickerPackageManager.getInstance().getAllStickerPackages().get(0);
        String colour = stored.getBackgroundColor();
        stored.setBackgroundColor(null);
        StickerPackageManager.getInstance().update(stored);
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        // Each storeStickers callback logs one entry per outcome, so two entries mean the second
        // request has been answered; the list check then rules out a failure.
        FreshStart.await(() -> events.size() == 2);
        assertEquals(List.of("stickers", "stickers"), events);
        assertEquals(colour, StickerPackageManager.getInstance().getAllStickerPackages().get(0).getBackgroundColor());
    }

    /**
     * After one successful list the server is stopped. The second request must call onFail and
     * leave both stored packages in place.
     */
    @Test
    public void listRequestWithTheServerStoppedFailsAndChangesNothing() throws Exception {
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        FreshStart.await(() -> events.contains("stickers"));
        server.stop();
        StickerDownloadManager.getInstance().getStickerPackages(0, storeStickers());
        FreshStart.await(() -> events.contains("stickers failed"));
        assertEquals(List.of("stickers", "stickers failed"), events);
        assertEquals(2, StickerPackageManager.getInstance().getAllStickerPackages().size());
    }

    /**
     * With the server stopped before any request, the frame and banner redownloads can only fail.
     * The font observer is then given an empty ResponseFontPackages directly.
     */
    @Test
    public void failuresBeforeAnyDownloadReachTheCaller() throws Exception {
        server.stop();
        String cache = StoragePaths.getCacheResourcePath("photoframes" + File.separator + "love.png", true);
        PhotoFrameManager.redownloadIncomplete(PhotoFrameManager.getInstance(), "love", "love.png", "0", cache, new TripleDownloadCallback() {
            public void onDownload(String unitId, String photoPath, String photoName) {
            }

            public void onExist(String unitId) {
            }

            public void onFail(String unitId, String photoName, String exception) {
                events.add("frame failed");
            }
        });
        BackgroundDownloadManager.redownloadIncompleteBackground(BackgroundDownloadManager.getInstance(), "bg", "banner.png", "0", cache, new FinishCallback() {
            public void onFinish(String unitid, String photopath, String pkgid, String unionid) {
            }

            public void onFail(String unitid, String photopath, String photoname) {
                events.add("banner failed");
            }
        });
        // Only onFail entries are logged here, so a count of two means both failures reached their
        // callbacks.
        FreshStart.await(() -> events.size() == 2);
        // a font list answer without its list
        new FontPackageObserver(FontDownloader.getInstance(), new FontPackagesCallback() {
            public void onSuccess(List<ResponseFontPackage> fontPackages) {
            }

            public void onFail() {
                events.add("fonts failed");
            }
        }, 0).onSuccess(new ResponseFontPackages());
        // No await precedes this check, so the observer must call onFail before onSuccess returns.
        assertEquals(3, events.size());
        assertTrue(events.containsAll(List.of("frame failed", "banner failed", "fonts failed")));
    }

    /**
     * An empty stored address gives an empty base URL. A later setString must show on the next
     * getBaseUrl call, so the earlier empty lookup is not reused.
     */
    @Test
    public void anAddressStoredAfterAnEmptyLookupIsUsed() throws Exception {
        ConfigService.getInstance().setString("key_server_address", "");
        assertEquals("", ServerUrlProvider.getBaseUrl());
        ConfigService.getInstance().setString("key_server_address", server.url());
        assertEquals(server.url(), ServerUrlProvider.getBaseUrl());
    }
}
