/*
 * Runs ShopActivity and its sticker and font detail screens against a ContentServer started before
 * each test. The sticker path goes list, detail, download, use and back to the shop, with the
 * package id carried through each Intent extra and result. The font path first stores the server's
 * font list and downloads one font. It then deletes the font file and checks that the sync button
 * fetches it again.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseFontPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.BackgroundPackageAdapter;
import app.banner.BackgroundFragment;
import app.banner.FontFragment;
import app.banner.StickerFragment;
import app.database.manager.FontPackageManager;
import app.server.callback.FontPackagesCallback;
import app.server.download.FontDownloader;
import app.server.download.FreshStart;
import app.storage.StoragePaths;
import app.util.ResUtil;
import contentserver.ContentServer;

/** the shop as Main opens it; a sticker package's detail screen downloads it and hands it back for use; a font's detail screen fetches its file again on sync. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityJobTest {

    /**
     * Started in startServer before each test and stopped after it.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = FreshStart.withServer();
        // Cleared per test so that the first click is not held back by a click from an earlier
        // test.
        ResUtil.lastClickTime = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void stickerDetailDownloadsThePackageAndTheShopReturnsIt() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)).setup().get();
        ViewPager pager = shop.findViewById(R.id.vpShop);
        // Three pages, backed by the sticker, font and background fragments checked below.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shop.getSupportFragmentManager().getFragments().stream().map(Fragment::getClass).toList()
                .containsAll(List.of(StickerFragment.class, FontFragment.class, BackgroundFragment.class)));

        StickerFragment stickers = (StickerFragment) shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StickerFragment).findFirst().get();
        RecyclerView list = stickers.getView().findViewById(R.id.rvShopPackages);
        // Waits until the list is bound and has a first row; that row's package is the one
        // clicked.
        FreshStart.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        StickerPackageInfo first = stickers.adapter.packages.get(0);
        ((BackgroundPackageAdapter.PackageViewHolder) list.findViewHolderForAdapterPosition(0)).packageCard.performClick();

        // The card starts the detail screen for a result. Its Intent is kept so that receiveResult
        // can answer this request.
        ShadowActivity.IntentForResult detailIntent = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(ShopStickerDetailActivity.class.getName(), detailIntent.intent.getComponent().getClassName());
        assertEquals(first.getId().longValue(), detailIntent.intent.getLongExtra("extra_sticker_pg_id", 0));

        // The detail screen finds the package not yet on the device and downloads it.
        ShopStickerDetailActivity detail = Robolectric.buildActivity(ShopStickerDetailActivity.class, detailIntent.intent)
                .setup().get();
        // The package folder is found from the cache path of its sticker 1.png. The files are then
        // checked under names ending in .resource, plus icon.resource.
        File folder = new File(StoragePaths.getCacheResourcePath("stickers" + File.separator + first.getName()
                + File.separator + "1.png", true)).getParentFile();
        // Both sticker paths and the icon file must be present before the checks run.
        FreshStart.await(() -> detail.stickerPaths.size() == 2 && new File(folder, "icon.resource").exists());
        assertEquals(2, detail.stickerPaths.size());
        assertTrue(new File(folder, "1.resource").exists());
        assertTrue(new File(folder, "2.resource").exists());

        // Use finishes the detail screen with RESULT_OK and the package id under
        // result_use_sticker.
        detail.findViewById(R.id.rlUseStickers).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent used = shadowOf(detail).getResultIntent();
        assertEquals(first.getId().longValue(), used.getLongExtra("result_use_sticker", 0));

        // The shop passes the package on to its caller.
        shadowOf(shop).receiveResult(detailIntent.intent, Activity.RESULT_OK, used);
        // Idling lets the shop handle the result. The shop then finishes and returns the same id
        // to its caller.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertEquals(first.getId().longValue(), shadowOf(shop).getResultIntent().getLongExtra("result_use_sticker", 0));
    }

    /**
     * Stores the font list first so that a FontPackageInfo row exists; the detail screen is opened
     * with that row's id.
     */
    @Test
    public void syncingADownloadedFontWhoseFileIsGoneDownloadsItAgain() throws Exception {
        List<String> lists = new ArrayList<>();
        FontDownloader.getInstance().fetchFontPackages(0, new FontPackagesCallback() {
            public void onSuccess(List<ResponseFontPackage> fontPackages) {
                FontPackageManager.getInstance().setFontPackages(fontPackages);
                lists.add("fonts");
            }

            public void onFail() {
            }
        });
        FreshStart.await(() -> !lists.isEmpty());
        FontPackageInfo font = FontPackageManager.getInstance().getAllFontPackages().get(0);
        ShopFontDetailActivity detail = Robolectric.buildActivity(ShopFontDetailActivity.class,
                new Intent().putExtra("extra_font_pg_id", font.getId())).setup().get();
        // Use starts the font download; getIsDownload turns true once it is done.
        detail.findViewById(R.id.rlUseFont).performClick();
        FreshStart.await(() -> detail.fontPackageInfo.getIsDownload());
        // The font file lives in the cache dir's fonts folder under fontPath. Deleting it leaves
        // the row marked downloaded but with no file.
        File file = new File(StoragePaths.getCacheDirPath() + "fonts" + File.separator + font.getFontPath());
        assertTrue(file.delete());

        // Sync must notice that the file is missing and download it again.
        detail.findViewById(R.id.ivSyncShopFontDetail).performClick();
        FreshStart.await(file::exists);
        assertTrue(file.exists());
    }
}
