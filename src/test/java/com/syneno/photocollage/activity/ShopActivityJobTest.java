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
import com.syneno.photocollage.database.model.StickerPackageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import app.adapter.BackgroundPackageAdapter;
import app.banner.BackgroundFragment;
import app.banner.FontFragment;
import app.banner.StickerFragment;
import app.server.download.FreshStart;
import app.storage.StoragePaths;
import app.util.ResUtil;
import contentserver.ContentServer;

/** the shop as Main opens it; a sticker package's detail screen downloads it and hands it back for use. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityJobTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // A new content server for each test; it is stopped after each test so none outlives its
        // test.
        server = FreshStart.withServer();
        // Cleared so the first click of the test is not dropped by the last-click time.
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
        // Three pages: stickers, fonts and backgrounds.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(shop.getSupportFragmentManager().getFragments().stream().map(Fragment::getClass).toList()
                .containsAll(List.of(StickerFragment.class, FontFragment.class, BackgroundFragment.class)));

        // Found by type, since the order of the fragments is not fixed by these asserts.
        StickerFragment stickers = (StickerFragment) shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StickerFragment).findFirst().get();
        RecyclerView list = stickers.getView().findViewById(R.id.rvShopPackages);
        // The package list arrives from the server after setup; the first row must be bound before
        // it can be clicked.
        FreshStart.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Read before the click, so the expected id is the one the first card carries.
        StickerPackageInfo first = stickers.adapter.packages.get(0);
        ((BackgroundPackageAdapter.PackageViewHolder) list.findViewHolderForAdapterPosition(0)).packageCard.performClick();

        ShadowActivity.IntentForResult detailIntent = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(ShopStickerDetailActivity.class.getName(), detailIntent.intent.getComponent().getClassName());
        assertEquals(first.getId().longValue(), detailIntent.intent.getLongExtra("extra_sticker_pg_id", 0));

        // The detail screen finds the package not yet on the device and downloads it.
        ShopStickerDetailActivity detail = Robolectric.buildActivity(ShopStickerDetailActivity.class, detailIntent.intent)
                .setup().get();
        // The package folder is the parent of its first sticker's path.
        File folder = new File(StoragePaths.getCacheResourcePath("stickers" + File.separator + first.getName()
                + File.separator + "1.png", true)).getParentFile();
        // Both conditions are awaited, since the two sticker paths can be listed before the icon
        // has reached the disk.
        FreshStart.await(() -> detail.stickerPaths.size() == 2 && new File(folder, "icon.resource").exists());
        assertEquals(2, detail.stickerPaths.size());
        // Stickers are stored as ".resource" files, so these names, not "1.png", are checked.
        assertTrue(new File(folder, "1.resource").exists());
        assertTrue(new File(folder, "2.resource").exists());

        detail.findViewById(R.id.rlUseStickers).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent used = shadowOf(detail).getResultIntent();
        assertEquals(first.getId().longValue(), used.getLongExtra("result_use_sticker", 0));

        // The shop passes the package on to its caller.
        shadowOf(shop).receiveResult(detailIntent.intent, Activity.RESULT_OK, used);
        // Runs the work the result posted, which finishes the shop.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertEquals(first.getId().longValue(), shadowOf(shop).getResultIntent().getLongExtra("result_use_sticker", 0));
    }
}
