/*
 * Shows the shop detail screen for one background package. onCreate reads the package id from the
 * Intent, loads the matching BackgroundPackageInfo row through greenDAO, and fills in the name,
 * background count, banner, use-button label and a three-column grid. The banner comes from the
 * local cache when that file exists and is not damaged; otherwise it is loaded from the server
 * path. The three callback fields each run a damage check on the io scheduler and act on the main
 * thread; the two download callbacks do nothing once the activity is destroyed. packageInfo,
 * backgroundPgId, imagePaths and adapter are shared between onCreate, these callbacks and the
 * helper classes that receive this activity.
 */
package com.syneno.photocollage.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.BackgroundPackageInfoDao;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.widget.CustomGridLayoutManager;

import app.ui.callback.BackgroundDownloadConsumer;
import app.ui.callback.BackgroundFileMigrator;
import app.ui.callback.BackgroundIconConsumer;
import app.ui.callback.BackgroundPathConsumer;
import app.ui.callback.BackgroundProgressListener;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.DamageCheckSubscriber;
import app.ui.callback.DamagedImageSubscriber;
import app.ui.callback.DownloadClickListener;
import app.adapter.BackgroundAdapter;
import app.database.manager.AbstractPackageManager;
import app.database.manager.BackgroundPackageDbService;
import app.image.core.analysis.ImageUtils;
import app.server.callback.DownloadCallback;
import app.server.callback.FinishCallback;
import app.storage.StoragePaths;
import app.util.FileUtils;
import app.util.ResUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import listener.IndexedClickListener;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ShopBackgroundDetailActivity extends BaseLocaleActivity {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Lazily created map from view id to View, filled and read only by _$_findCachedViewById.
    */
   public HashMap _$_findViewCache;
   /**
    * Set in onCreate from "extra_background_pg_id"; 0 means no id was passed, and then nothing is
    * loaded.
    */
   public long backgroundPgId;
   public final DownloadCallback backgroundDownloadListener;
   public final FinishCallback bannerListener;
   public final DownloadCallback downloadListener;
   /**
    * This same list object is handed to BackgroundAdapter in onCreate.
    */
   public ArrayList<String> imagePaths = new ArrayList<>();
   public BackgroundAdapter adapter;
   /**
    * Stays null when the id is 0 or no row matches; every read below checks for null first.
    */
   public BackgroundPackageInfo packageInfo;
   /**
    * Compared in onActivityResult to decide whether the use-button label is refreshed.
    */
   public final int requestCode = 801;

   public ShopBackgroundDetailActivity() {
      // When a banner file is finished, it is checked for damage off the main thread. A damaged
      // file is deleted; otherwise Glide shows it, falling back to the default shop banner on
      // error. Failures are ignored.
      bannerListener = new FinishCallback() {
         @Override
         public void onFinish(String key, String url, String name, String path) {
            DamagedImageChecker<Object> checker = new DamagedImageChecker<>(path);
            new ObservableCreate<>(checker).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
               @Override
               public void accept(Boolean damaged) {
                  if (damaged) {
                     FileUtils.INSTANCE.deleteFile(path);
                  } else {
                     RequestOptions options = new RequestOptions();
                     // Skipping both the memory and disk caches keeps Glide from showing an
                     // earlier cached image for the same path.
                     options.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                     Glide.with(ShopBackgroundDetailActivity.this).load(path).apply(options)
                             .into((ImageView) _$_findCachedViewById(R.id.ivBackgroundBanner));
                  }
               }
            });
         }

         @Override
         public void onFail(String key, String url, String message) {}
      };
      // After a download, the file is checked by DamageCheckSubscriber on the io scheduler, and
      // the result is handed on the main thread to BackgroundPathConsumer with this activity and
      // the path. A null path or a destroyed activity stops it early.
      downloadListener = new DownloadCallback() {
         @Override
         public void onDownload(String path) {
            ShopBackgroundDetailActivity activity = ShopBackgroundDetailActivity.this;
            // Prevents work against the views of an activity that has already been destroyed.
            if (activity.destroyed) {
               return;
            }
            if (path != null) {
               DamageCheckSubscriber source = new DamageCheckSubscriber<>(path);
               new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new BackgroundPathConsumer(activity, path));
            }
         }

         @Override
         public void onFail(String message) {}
      };
      // Same flow as downloadListener, but the check uses DamagedImageSubscriber and the result
      // goes to BackgroundIconConsumer.
      backgroundDownloadListener = new DownloadCallback() {
         @Override
         public void onDownload(String path) {
            ShopBackgroundDetailActivity activity = ShopBackgroundDetailActivity.this;
            if (activity.destroyed) {
               return;
            }
            if (path != null) {
               DamagedImageSubscriber source = new DamagedImageSubscriber<>(path);
               new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new BackgroundIconConsumer(activity, path));
            }
         }

         @Override
         public void onFail(String message) {}
      };
   }

   /**
    * The first call for an id runs findViewById and stores the result; later calls return the
    * stored view. A stored null reads back as null, so that id is looked up again on the next
    * call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Returns backgroundPgId to the caller under "result_use_background" with RESULT_OK, then
    * closes the screen.
    */
   public final void finishWithResult() {
      Intent intent = new Intent();
      intent.putExtra("result_use_background", this.backgroundPgId);
      this.setResult(RESULT_OK, intent);
      this.finish();
   }

   /**
    * Chooses the button label. A downloaded package always shows "use". A package that is not
    * downloaded shows "download" when it needs VIP or allows purchase, and "freeDownload"
    * otherwise. Example: isNeedVip false, isAllowBuy true, isDownload false gives "download". With
    * a null packageInfo, every test is false, so the label is "freeDownload".
    */
   public final void refreshUseButton() {
      BackgroundPackageInfo info = this.packageInfo;
      boolean defaultValue = false;
      if (info != null ? info.getIsNeedVip() : false) {
         BackgroundPackageInfo info1 = this.packageInfo;
         if (info1 != null ? info1.getIsDownload() : defaultValue) {
            ((TextView)this._$_findCachedViewById(R.id.tvBackgroundDetailUse)).setText(R.string.use);
         } else {
            ((TextView)this._$_findCachedViewById(R.id.tvBackgroundDetailUse)).setText(R.string.download);
         }
      } else {
         BackgroundPackageInfo info1 = this.packageInfo;
         if (info1 != null ? info1.getIsAllowBuy() : false) {
            BackgroundPackageInfo info2 = this.packageInfo;
            if (info2 != null ? info2.getIsDownload() : defaultValue) {
               ((TextView)this._$_findCachedViewById(R.id.tvBackgroundDetailUse)).setText(R.string.use);
            } else {
               ((TextView)this._$_findCachedViewById(R.id.tvBackgroundDetailUse)).setText(R.string.download);
            }
         } else {
            BackgroundPackageInfo info2 = this.packageInfo;
            if (info2 != null ? info2.getIsDownload() : defaultValue) {
               ((TextView)this._$_findCachedViewById(R.id.tvBackgroundDetailUse)).setText(R.string.use);
            } else {
               ((TextView)this._$_findCachedViewById(R.id.tvBackgroundDetailUse)).setText(R.string.freeDownload);
            }
         }
      }

   }

   /**
    * Clears the use area's background colour (0 is transparent) and shows the download bar reset
    * to 0. It then animates values 0 to 100 over 3000 ms with accelerate-decelerate easing,
    * passing each frame to BackgroundProgressListener.
    */
   public final void showDownloadProgress() {
      RelativeLayout useLayout = (RelativeLayout)this._$_findCachedViewById(R.id.rlUseBackgrounds);
      useLayout.setBackgroundColor(0);
      ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.pbDownloadBackgrounds);
      progressBar.setVisibility(View.VISIBLE);
      progressBar = (ProgressBar)this._$_findCachedViewById(R.id.pbDownloadBackgrounds);
      progressBar.setProgress(0);
      ValueAnimator animatorProgress = ValueAnimator.ofInt(0, 100);
      animatorProgress.setDuration(3000L);
      animatorProgress.setInterpolator(new AccelerateDecelerateInterpolator());
      animatorProgress.addUpdateListener(new BackgroundProgressListener(this));
      animatorProgress.start();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only results for request code 801 refresh the label; any other request code leaves it
      // unchanged.
      if (requestCode == this.requestCode) {
         this.refreshUseButton();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_shop_background_detail);
      this.transStatusBarLightMode(ResUtil.getColor(R.color.white));
      ((ImageView)this._$_findCachedViewById(R.id.ivBackShopBackgroundDetail)).setOnClickListener(new IndexedClickListener(0, this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.rlUseBackgrounds)).setOnClickListener(new IndexedClickListener(1, this));
      ((ImageView)this._$_findCachedViewById(R.id.ivSyncShopBgDetail)).setOnClickListener(new DownloadClickListener(this));
      // The loading spinner is shown before the lookup; the two failure branches below hide it
      // again.
      ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.pbShopBackgroundDetail);
      progressBar.setVisibility(View.VISIBLE);
      // Yields 0 when the extra is missing, which selects the empty branch.
      this.backgroundPgId = this.getIntent().getLongExtra("extra_background_pg_id", 0L);
      if (this.backgroundPgId == 0L) {
         progressBar = (ProgressBar)this._$_findCachedViewById(R.id.pbShopBackgroundDetail);
         progressBar.setVisibility(View.GONE);
      } else {
         AbstractPackageManager packageManager = BackgroundPackageDbService.getInstance();
         long id = this.backgroundPgId;
         BackgroundPackageInfoDao dao = (BackgroundPackageInfoDao)packageManager.dao;
         // Filters on the Id column; unique() returns the single matching row, or null when none
         // matches.
         QueryBuilder<BackgroundPackageInfo> queryBuilder = dao.queryBuilder();
         queryBuilder.where(BackgroundPackageInfoDao.Properties.Id.eq(id));
         this.packageInfo = (BackgroundPackageInfo)queryBuilder.unique();
         if (this.packageInfo == null) {
            progressBar = (ProgressBar)this._$_findCachedViewById(R.id.pbShopBackgroundDetail);
            progressBar.setVisibility(View.GONE);
         } else {
            TextView nameView = (TextView)this._$_findCachedViewById(R.id.tvBackgroundPgName);
            BackgroundPackageInfo info = this.packageInfo;
            nameView.setText(info != null ? info.getName() : null);
            TextView countView = (TextView)this._$_findCachedViewById(R.id.tvBackgroundCount);
            StringBuilder countText = new StringBuilder();
            info = this.packageInfo;
            // Builds text such as "12 " followed by the localized "backgrounds" string.
            countText.append(info != null ? Integer.valueOf(info.getBgSum()) : null);
            countText.append(' ');
            countText.append(this.getString(R.string.backgrounds));
            countView.setText(countText.toString());
            info = this.packageInfo;
            boolean bannerLoaded;
            if ((info != null ? info.getBannerPath() : null) != null) {
               // The cached banner path is "bgBanner", a separator and the package's bannerPath,
               // resolved by StoragePaths.getCacheResourcePath. For example, bannerPath "a.jpg"
               // gives "bgBanner/a.jpg" on a '/' file system.
               StringBuilder bannerName = new StringBuilder().append("bgBanner").append(File.separator);
               info = this.packageInfo;
               bannerName.append(info != null ? info.getBannerPath() : null);
               String bannerPath = StoragePaths.getCacheResourcePath(bannerName.toString(), true);
               FileUtils fileUtils = FileUtils.INSTANCE;
               // Uses the cached file only when it both exists and passes the damage check;
               // otherwise bannerLoaded stays false and the server copy is used.
               if (fileUtils.isExist(bannerPath) && !fileUtils.isDamagedImage(bannerPath)) {
                  RequestOptions options = new RequestOptions();
                  options.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                  Glide.with(this).asDrawable().load(bannerPath).apply(options)
                          .into((ImageView)this._$_findCachedViewById(R.id.ivBackgroundBanner));
                  bannerLoaded = true;
               } else {
                  bannerLoaded = false;
               }
            } else {
               bannerLoaded = false;
            }

            // No usable cached banner: load it from the server
            if (!bannerLoaded) {
               info = this.packageInfo;
               // The server copy lives under "BackgroundBanner/" plus bannerPath, with the default
               // banner shown as a placeholder while it loads.
               String serverFilePath = StoragePaths.getServerFilePath("BackgroundBanner/" + (info != null ? info.getBannerPath() : null));
               Glide.with(this).load(serverFilePath).placeholder(R.drawable.banner_shop_default)
                       .into((ImageView)this._$_findCachedViewById(R.id.ivBackgroundBanner));
            }

            // The label depends on packageInfo, so it can only be set after the query above.
            this.refreshUseButton();
            CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 3);
            // Orientation 1 is vertical, so items fill 3 columns per row.
            layoutManager.setOrientation(1);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvBackgroundDetails);
            recyclerView.setHasFixedSize(true);
            recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvBackgroundDetails);
            // Nested scrolling is turned off for this list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvBackgroundDetails);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the screen width minus 40 dp and a column count of 3, along
            // with the imagePaths list.
            this.adapter = new BackgroundAdapter(this, this.imagePaths, ImageUtils.getScreenWidth() - ImageUtils.dpToPx(40), 3);
            recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvBackgroundDetails);
            recyclerView.setAdapter(this.adapter);
            // BackgroundFileMigrator receives this activity and runs on the io scheduler. Whatever
            // it emits is handled on the main thread by BackgroundDownloadConsumer.
            BackgroundFileMigrator migrator = new BackgroundFileMigrator(this);
            new ObservableCreate<>(migrator).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BackgroundDownloadConsumer(this));
         }
      }

   }

   /**
    * The destroyed flag checked by the download callbacks is inherited and is not set in this
    * class.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
   }
}
