/*
 * Shows the sticker, font and background pages in a plain host activity and checks that each one
 * stores two packages in its database manager and fetches every banner into the cache. It also
 * checks that using a sticker package downloads its images and marks it as downloaded. Before each
 * test, FreshStart clears every singleton and points the config at a newly started server. The
 * server is stopped after each test. Waits poll the main looper and then fall through to
 * assertions, so a timeout shows up as a failed assert.
 */
package app.banner;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.database.model.StickerPackageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.manager.BackgroundPackageDbService;
import app.database.manager.FontPackageManager;
import app.database.manager.StickerPackageManager;
import app.server.download.FreshStart;
import app.storage.StoragePaths;
import contentserver.ContentServer;

/** The shop's three package pages, as ShopActivity shows them, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentsTest {

    private ContentServer server;
    private FragmentActivity host;
    /**
     * Ids reported through onDownloadDone; the download test expects exactly one entry in it.
     */
    private final List<Long> downloaded = new ArrayList<>();

    /**
     * Runs before every test, so each test sees empty singletons and its own server address.
     */
    @Before
    public void open() throws Exception {
        server = FreshStart.withServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * showResources is called before the page is attached; commitNow adds it at once, and the
     * looper is then pumped until listed holds or about 15 s pass.
     */
    private void show(BannerFragment page, BooleanSupplier listed) throws InterruptedException {
        page.showResources();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        FreshStart.await(listed);
    }

    /**
     * A banner counts as fetched only when its file exists under the cache folder named for the
     * page type.
     */
    private static boolean banner(String folder, String path) {
        return new File(StoragePaths.getCacheResourcePath(folder + File.separator + path, true)).exists();
    }

    @Test
    public void pagesStoreTheirPackagesAndFetchTheBanners() throws Exception {
        // Each wait needs exactly two packages whose banners are already on disk, so the pages are
        // shown and checked one after another.
        show(new StickerFragment(), () -> StickerPackageManager.getInstance().getAllStickerPackages().stream()
                .filter(p -> banner("stickerBanner", p.getBannerPath())).count() == 2);
        show(new FontFragment(), () -> FontPackageManager.getInstance().getAllFontPackages().stream()
                .filter(p -> banner("fontBanner", p.getBannerPath())).count() == 2);
        show(new BackgroundFragment(), () -> BackgroundPackageDbService.getInstance().getAllBackgroundPackages().stream()
                .filter(p -> banner("bgBanner", p.getBannerPath())).count() == 2);

        // The package name is the assert message, so a failure names the package whose banner is
        // missing.
        for (StickerPackageInfo p : StickerPackageManager.getInstance().getAllStickerPackages()) {
            assertTrue(p.getName(), banner("stickerBanner", p.getBannerPath()));
        }
        for (FontPackageInfo p : FontPackageManager.getInstance().getAllFontPackages()) {
            assertTrue(p.getName(), banner("fontBanner", p.getBannerPath()));
        }
        for (BackgroundPackageInfo p : BackgroundPackageDbService.getInstance().getAllBackgroundPackages()) {
            assertTrue(p.getName(), banner("bgBanner", p.getBannerPath()));
        }
        // Exactly two per type; together with the wait above, this also rules out extra packages
        // that have no banner.
        assertEquals(2, StickerPackageManager.getInstance().getAllStickerPackages().size());
        assertEquals(2, FontPackageManager.getInstance().getAllFontPackages().size());
        assertEquals(2, BackgroundPackageDbService.getInstance().getAllBackgroundPackages().size());
    }

    @Test
    public void usingAStickerPackageDownloadsIt() throws Exception {
        StickerFragment page = new StickerFragment();
        // Only onDownloadDone records anything; the other callbacks are left empty.
        page.listener = new StickerFragment.OnStickerListener() {
            public void onUseStickerPackage(long id) {
            }

            public void onPackageClick(long id) {
            }

            public void onDownloadDone(long id) {
                downloaded.add(id);
            }
        };
        // Waits on the adapter's list, because the first package and its id are taken from it.
        show(page, () -> page.adapter != null && page.adapter.packages.size() == 2);
        StickerPackageInfo first = page.adapter.packages.get(0);
        // The package's folder is the parent of the path its first image would have.
        File folder = new File(StoragePaths.getCacheResourcePath("stickers" + File.separator + first.getName() + File.separator + "1.png", true)).getParentFile();

        page.downloadById(first.getId());
        // Waits until the callback has fired and the folder holds at least three entries.
        FreshStart.await(() -> downloaded.contains(first.getId()) && folder.exists() && folder.list().length >= 3);
        // Exactly one callback, for the first package and no other.
        assertEquals(List.of(first.getId()), downloaded);
        // Reads the manager's first package, the same position that first took in the adapter.
        assertTrue(StickerPackageManager.getInstance().getAllStickerPackages().get(0).getIsDownload());
        assertTrue(folder.list().length >= 3);
    }
}
