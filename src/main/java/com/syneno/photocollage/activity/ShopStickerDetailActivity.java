/*
 * Shows one sticker package from the shop. The activity reads a package id from its launching
 * intent, loads the matching row through the sticker package DAO, and fills the name, sticker
 * count, background color, banner and a sticker grid from it. The banner comes from the local
 * cache when that file exists and is not damaged, and from the server path otherwise. A
 * StickerFileScanner source runs on the io scheduler, and its result goes to a
 * ShopStickerDownloadConsumer on the main thread. The use button's label follows the package's
 * VIP, buy and download flags, and pressing the button returns the package id to the caller.
 */
package com.syneno.photocollage.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.StickerPackageInfoDao;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.widget.CustomGridLayoutManager;

import app.adapter.BackgroundAdapter;
import app.database.manager.AbstractPackageManager;
import app.database.manager.StickerPackageManager;
import app.image.core.analysis.ImageUtils;
import app.server.callback.ExistDownloadCallback;
import app.server.callback.ResultFinishCallback;
import app.storage.StoragePaths;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.DamagedImageSubscriber2;
import app.ui.callback.ImageDamageSource;
import app.ui.callback.ShopDownloadClick;
import app.ui.callback.ShopStickerDownloadConsumer;
import app.ui.callback.ShopStickerIconConsumer;
import app.ui.callback.StickerFileScanner;
import app.ui.callback.StickerIconUpdateConsumer;
import app.ui.callback.StickerProgressListener;
import app.util.FileUtils;
import app.util.ResUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ShopStickerDetailActivity extends BaseLocaleActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Views keyed by id, filled lazily by _$_findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Id of the package to show, taken from the intent extra; 0 means the extra was absent and
     * onCreate stops early. It is also sent back as the result by returnUsedSticker.
     */
    public long stickerPackageId;
    /**
     * Row loaded in onCreate; it stays null when the id is 0 or no row matches, which is why each
     * read below checks for null.
     */
    public StickerPackageInfo packageInfo;
    public BackgroundAdapter stickerAdapter;
    /**
     * Compared in onActivityResult; only a result for 601 refreshes the use button label.
     */
    public final int requestCode = 601;
    /**
     * The grid adapter is built on this same list in onCreate.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    public final ExistDownloadCallback iconDownloadCallback;
    public final ResultFinishCallback bannerCallback;
    public final ExistDownloadCallback iconUpdateCallback;

    public ShopStickerDetailActivity() {
        // Icon download callback: a finished download is checked with ImageDamageSource on the io
        // scheduler, and the outcome goes to ShopStickerIconConsumer on the main thread. Existing
        // and failed files are ignored.
        iconDownloadCallback = new ExistDownloadCallback() {
            @Override
            public void onDownload(String path) {
                ShopStickerDetailActivity activity = ShopStickerDetailActivity.this;
                // Once the activity is destroyed, no check is started, so nothing is queued for a
                // closed screen.
                if (activity.destroyed) {
                    return;
                }
                if (path != null) {
                    ImageDamageSource imageDamageSource = new ImageDamageSource<>(path);
                    new ObservableCreate<>(imageDamageSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ShopStickerIconConsumer(activity, path));
                }
            }

            @Override
            public void onExist(String path) {
            }

            @Override
            public void onFail(String path) {
            }
        };
        // Banner download callback: the downloaded file is checked for damage off the main thread.
        // Back on the main thread, a damaged file is deleted and a sound one is loaded into the
        // banner view.
        bannerCallback = new ResultFinishCallback() {
            @Override
            public void onFinish(String url, String fileName, String folder, String path) {
                DamagedImageChecker damagedImageChecker = new DamagedImageChecker<>(path);
                new ObservableCreate<>(damagedImageChecker).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object result) {
                                // The checker's value arrives as an Object and is cast to Boolean;
                                // a null value fails the not-null check and throws.
                                Boolean isDamaged = (Boolean) result;
                                Intrinsics.checkExpressionValueIsNotNull(isDamaged, "isDamaged");
                                if (isDamaged) {
                                    FileUtils.INSTANCE.deleteFile(path);
                                } else if (!ShopStickerDetailActivity.this.destroyed) {
                                    BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                                    // Memory and disk caching are off so Glide reads the file as
                                    // it is now on disk; a load error shows the default shop
                                    // banner.
                                    requestOptions.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                                    Intrinsics.checkExpressionValueIsNotNull(Glide.with(ShopStickerDetailActivity.this).load(path).apply(requestOptions)
                                                    .into((ImageView) ShopStickerDetailActivity.this._$_findCachedViewById(R.id.ivStickerBanner)),
                                            "Glide.with(this@ShopStic\u2026ns).into(ivStickerBanner)");
                                }
                            }
                        });
            }

            @Override
            public void onFail(String url, String fileName, String folder) {
            }
        };
        // Same flow as the icon download callback, but with DamagedImageSubscriber2 as the source
        // and StickerIconUpdateConsumer on the main thread.
        iconUpdateCallback = new ExistDownloadCallback() {
            @Override
            public void onDownload(String path) {
                ShopStickerDetailActivity activity = ShopStickerDetailActivity.this;
                if (activity.destroyed) {
                    return;
                }
                if (path != null) {
                    DamagedImageSubscriber2 damagedImageSubscriber = new DamagedImageSubscriber2<>(path);
                    new ObservableCreate<>(damagedImageSubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new StickerIconUpdateConsumer(activity, path));
                }
            }

            @Override
            public void onExist(String path) {
            }

            @Override
            public void onFail(String path) {
            }
        };
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes reach the base class only.
        if (requestCode == this.requestCode) {
            updateUseButton();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sticker_detail);
        transStatusBarLightMode(ResUtil.getColor(R.color.white));
        ((ImageView) _$_findCachedViewById(R.id.ivBackShopStickerDetail)).setOnClickListener(new ShopStickerDetailActivity.StickerDownloadClickListener(0, this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlUseStickers)).setOnClickListener(new ShopStickerDetailActivity.StickerDownloadClickListener(1, this));
        ((ImageView) _$_findCachedViewById(R.id.ivSyncShopStickerDetail)).setOnClickListener(new ShopDownloadClick(this));
        ProgressBar pbShopStickerDetail = (ProgressBar) _$_findCachedViewById(R.id.pbShopStickerDetail);
        Intrinsics.checkExpressionValueIsNotNull(pbShopStickerDetail, "pbShopStickerDetail");
        // The spinner is shown first and hidden again on either early return below.
        pbShopStickerDetail.setVisibility(View.VISIBLE);
        // An intent without the extra yields 0, which is treated as no package.
        stickerPackageId = getIntent().getLongExtra("extra_sticker_pg_id", 0L);
        if (stickerPackageId == 0L) {
            ProgressBar pbShopStickerDetail2 = (ProgressBar) _$_findCachedViewById(R.id.pbShopStickerDetail);
            Intrinsics.checkExpressionValueIsNotNull(pbShopStickerDetail2, "pbShopStickerDetail");
            pbShopStickerDetail2.setVisibility(View.GONE);
            return;
        }
        AbstractPackageManager packageManager = StickerPackageManager.getInstance();
        StickerPackageInfoDao stickerPackageInfoDao = (StickerPackageInfoDao) packageManager.dao;
        QueryBuilder queryBuilder = stickerPackageInfoDao.queryBuilder();
        queryBuilder.where(StickerPackageInfoDao.Properties.Id.eq(stickerPackageId));
        // Null when no row has this id; the screen then hides the spinner and stays empty.
        packageInfo = (StickerPackageInfo) queryBuilder.unique();
        if (packageInfo == null) {
            ProgressBar pbShopStickerDetail2 = (ProgressBar) _$_findCachedViewById(R.id.pbShopStickerDetail);
            Intrinsics.checkExpressionValueIsNotNull(pbShopStickerDetail2, "pbShopStickerDetail");
            pbShopStickerDetail2.setVisibility(View.GONE);
            return;
        }
        TextView tvStickerPgName = (TextView) _$_findCachedViewById(R.id.tvStickerPgName);
        StickerPackageInfo stickerPackageInfo = packageInfo;
        tvStickerPgName.setText(stickerPackageInfo != null ? stickerPackageInfo.getName() : null);
        TextView tvStickerCount = (TextView) _$_findCachedViewById(R.id.tvStickerCount);
        StringBuilder stringBuilder = new StringBuilder();
        StickerPackageInfo stickerPackageInfo2 = packageInfo;
        // The count label is the sum, a space and the stickers string; a sum of 24 gives "24 "
        // followed by that string, and a null sum is appended as the text null.
        tvStickerCount.setText(stringBuilder.append(stickerPackageInfo2 != null ? stickerPackageInfo2.getStickerSum() : null).append(' ').append(getString(R.string.stickers)).toString());
        int color = ResUtil.getColor(R.color.white);
        // White stays the grid background when the stored color is absent or in a format
        // Color.parseColor rejects, since any exception here is swallowed.
        try {
            StickerPackageInfo stickerPackageInfo3 = packageInfo;
            color = Color.parseColor(stickerPackageInfo3 != null ? stickerPackageInfo3.getBackgroundColor() : null);
        } catch (Exception e) {
        }
        ((RecyclerView) _$_findCachedViewById(R.id.rvStickerDetails)).setBackgroundColor(color);

        // Prefer the cached banner; fall back to the server copy when it is missing or damaged
        boolean isLoaded;
        StickerPackageInfo stickerPackageInfo3 = packageInfo;
        if ((stickerPackageInfo3 != null ? stickerPackageInfo3.getBannerPath() : null) != null) {
            StringBuilder stringBuilder2 = new StringBuilder().append("stickerBanner").append(File.separator);
            StickerPackageInfo stickerPackageInfo4 = packageInfo;
            // The cache file is looked up under stickerBanner, the path separator and the stored
            // banner name.
            String bannerPath = StoragePaths.getCacheResourcePath(stringBuilder2.append(stickerPackageInfo4 != null ? stickerPackageInfo4.getBannerPath() : null).toString(), true);
            FileUtils fileUtils = FileUtils.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(bannerPath, "bannerPath");
            // Both checks must pass to use the cached copy; otherwise isLoaded is false and the
            // server copy is requested.
            if (fileUtils.isExist(bannerPath) && !fileUtils.isDamagedImage(bannerPath)) {
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                requestOptions.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                RequestBuilder requestBuilder = Glide.with(this).asDrawable();
                requestBuilder = requestBuilder.load(bannerPath);
                requestBuilder.apply(requestOptions).into((ImageView) _$_findCachedViewById(R.id.ivStickerBanner));
                isLoaded = true;
            } else {
                isLoaded = false;
            }
        } else {
            isLoaded = false;
        }
        if (!isLoaded) {
            StringBuilder stringBuilder3 = new StringBuilder().append("StickerBanner/");
            StickerPackageInfo stickerPackageInfo5 = packageInfo;
            // Used whenever no cached copy loaded, including when the banner name is null, in
            // which case the text null ends the path.
            String serverFilePath = StoragePaths.getServerFilePath(stringBuilder3.append(stickerPackageInfo5 != null ? stickerPackageInfo5.getBannerPath() : null).toString());
            ((RequestBuilder) Glide.with(this).load(serverFilePath).placeholder(R.drawable.banner_shop_default)).into((ImageView) _$_findCachedViewById(R.id.ivStickerBanner));
        }
        // Sets the use button label from the flags just loaded.
        updateUseButton();
        StickerPackageInfo stickerPackageInfo6 = packageInfo;
        // packageInfo is non-null here because of the early return, so the column count always
        // comes from getColumnInShop; the 4 only covers the null case.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, stickerPackageInfo6 != null ? stickerPackageInfo6.getColumnInShop() : 4);
        // 1 is the vertical orientation constant.
        gridLayoutManager.setOrientation(1);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        ((RecyclerView) _$_findCachedViewById(R.id.rvStickerDetails)).setHasFixedSize(true);
        RecyclerView rvStickerDetails = (RecyclerView) _$_findCachedViewById(R.id.rvStickerDetails);
        Intrinsics.checkExpressionValueIsNotNull(rvStickerDetails, "rvStickerDetails");
        rvStickerDetails.setNestedScrollingEnabled(false);
        RecyclerView rvStickerDetails2 = (RecyclerView) _$_findCachedViewById(R.id.rvStickerDetails);
        Intrinsics.checkExpressionValueIsNotNull(rvStickerDetails2, "rvStickerDetails");
        rvStickerDetails2.setLayoutManager((RecyclerView.LayoutManager) gridLayoutManager);
        ShopStickerDetailActivity shopStickerDetailActivity = this;
        ArrayList arrayList = stickerPaths;
        // The width passed to the adapter is the screen width less dpToPx(40); if that conversion
        // gives 120 on a 1080-pixel-wide screen, the adapter gets 960.
        int screenWidth = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(40);
        StickerPackageInfo stickerPackageInfo7 = packageInfo;
        stickerAdapter = new BackgroundAdapter(shopStickerDetailActivity, arrayList, screenWidth, stickerPackageInfo7 != null ? stickerPackageInfo7.getColumnInShop() : 4);
        RecyclerView rvStickerDetails3 = (RecyclerView) _$_findCachedViewById(R.id.rvStickerDetails);
        Intrinsics.checkExpressionValueIsNotNull(rvStickerDetails3, "rvStickerDetails");
        rvStickerDetails3.setAdapter((RecyclerView.Adapter) stickerAdapter);
        // Runs after the adapter is attached above, so whatever the consumer does with the grid
        // finds it in place.
        StickerFileScanner stickerFileScanner = new StickerFileScanner<>(this);
        new ObservableCreate<>(stickerFileScanner).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShopStickerDownloadConsumer(this));
    }

    /**
     * Label rules, traced: a VIP package shows use when downloaded and download otherwise. A
     * package that is not VIP but allows buying shows the same two labels. A package that is
     * neither shows use when downloaded and freeDownload otherwise. A null packageInfo reads each
     * flag as false and so shows freeDownload.
     */
    public final void updateUseButton() {
        StickerPackageInfo stickerPackageInfo = packageInfo;
        if (stickerPackageInfo != null ? stickerPackageInfo.getIsNeedVip() : false) {
            StickerPackageInfo stickerPackageInfo2 = packageInfo;
            if (stickerPackageInfo2 != null ? stickerPackageInfo2.getIsDownload() : false) {
                ((TextView) _$_findCachedViewById(R.id.tvStickerDetailUse)).setText(R.string.use);
                return;
            } else {
                ((TextView) _$_findCachedViewById(R.id.tvStickerDetailUse)).setText(R.string.download);
                return;
            }
        }

        // Reached only when the package is not VIP or packageInfo is null.
        StickerPackageInfo stickerPackageInfo3 = packageInfo;
        if (stickerPackageInfo3 != null ? stickerPackageInfo3.getIsAllowBuy() : false) {
            StickerPackageInfo stickerPackageInfo4 = packageInfo;
            if (stickerPackageInfo4 != null ? stickerPackageInfo4.getIsDownload() : false) {
                ((TextView) _$_findCachedViewById(R.id.tvStickerDetailUse)).setText(R.string.use);
            } else {
                ((TextView) _$_findCachedViewById(R.id.tvStickerDetailUse)).setText(R.string.download);
            }
        } else {
            StickerPackageInfo stickerPackageInfo5 = packageInfo;
            if (stickerPackageInfo5 != null ? stickerPackageInfo5.getIsDownload() : false) {
                ((TextView) _$_findCachedViewById(R.id.tvStickerDetailUse)).setText(R.string.use);
            } else {
                ((TextView) _$_findCachedViewById(R.id.tvStickerDetailUse)).setText(R.string.freeDownload);
            }
        }
    }

    /**
     * Makes the use area transparent, shows the download bar at 0 and animates a value from 0 to
     * 100 over 3000 ms with easing in and out. Each frame's value goes to StickerProgressListener.
     */
    public final void startProgressAnimation() {
        ((RelativeLayout) _$_findCachedViewById(R.id.rlUseStickers)).setBackgroundColor(0);
        ProgressBar pbDownloadStickers = (ProgressBar) _$_findCachedViewById(R.id.pbDownloadStickers);
        Intrinsics.checkExpressionValueIsNotNull(pbDownloadStickers, "pbDownloadStickers");
        pbDownloadStickers.setVisibility(View.VISIBLE);
        ProgressBar pbDownloadStickers2 = (ProgressBar) _$_findCachedViewById(R.id.pbDownloadStickers);
        Intrinsics.checkExpressionValueIsNotNull(pbDownloadStickers2, "pbDownloadStickers");
        pbDownloadStickers2.setProgress(0);
        ValueAnimator animatorProgress = ValueAnimator.ofInt(0, 100);
        Intrinsics.checkExpressionValueIsNotNull(animatorProgress, "animatorProgress");
        animatorProgress.setDuration(3000L);
        animatorProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorProgress.addUpdateListener(new StickerProgressListener(this));
        animatorProgress.start();
    }

    /**
     * Sends the package id under result_use_sticker with RESULT_OK, then closes the screen.
     */
    public final void returnUsedSticker() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_use_sticker", stickerPackageId);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * One listener class serves two buttons: type 0 closes the screen from the back arrow, and
     * type 1 returns the package as the result from the use area. The activity is held as an
     * Object and cast on each click.
     */
    private final static class StickerDownloadClickListener implements View.OnClickListener {
        private final int type;
        private final Object activity;

        @Override
        public void onClick(View v) {
            switch (this.type) {
                case 0:
                    ((ShopStickerDetailActivity) activity).finish();
                    break;
                case 1:
                    ((ShopStickerDetailActivity) activity).returnUsedSticker();
                    break;
                default:
                    throw null;
            }
        }

        StickerDownloadClickListener(int type, Object activity) {
            this.type = type;
            this.activity = activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks a view up once and reuses it, creating the map on first use. A null from findViewById
     * is stored too, but get then returns null again, so a missing view is searched for on every
     * call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
