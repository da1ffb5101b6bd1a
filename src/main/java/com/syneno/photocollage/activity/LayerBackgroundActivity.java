/*
 * Lets the user pick a layer background from the gallery, a camera, a solid color or downloadable
 * background packages listed in a RecyclerView. onCreate wires the three source buttons, seeds the
 * list from the application-wide pendingItems cache and starts an asynchronous package load.
 * packageCallback stores fetched packages and merges them into both the shown list and that cache.
 * It then starts per-package downloads whose completions reach downloadCallback. Picked photos
 * pass through a chain of started activities, which onActivityResult tells apart by request code;
 * the chain ends either in a result for the caller or in LayerPosterEditActivity.
 */
package com.syneno.photocollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.module.server.response.ResponseBackgroundPackage;
import com.syneno.photocollage.widget.CustomRecyclerLayoutManager;

import app.ui.callback.BackgroundPackageLoader;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.LayerBgClickListener;
import app.ui.callback.LayerShopListConsumer;
import app.ui.callback.LayerBgDamageConsumer;
import app.ui.callback.DamagedImageChecker2;
import app.adapter.ShopBgGroupAdapter;
import app.model.ProjectEntry;
import app.model.SavedItem;
import app.database.manager.BackgroundPackageDbService;
import app.util.ResUtil;
import app.server.download.BackgroundDownloadManager;
import app.server.callback.BackgroundPackagesCallback;
import app.server.callback.DownloadCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class LayerBackgroundActivity extends BaseLocaleActivity {
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Null until onCreate runs, so the merge code checks it before sending change notifications.
     */
    public ShopBgGroupAdapter adapter;
    /**
     * The five request codes (23 to 27, set in the constructor) must stay distinct, because
     * onActivityResult picks its branch by comparing the returned code against each one.
     */
    public final int cameraRequestCode;
    public final int cropRequestCode;
    public final int gallerySelectRequestCode;
    /**
     * One-shot flag: the next cropped photo is marked visible and the flag is then cleared.
     */
    public boolean isFirstLayerPending;
    /**
     * This same list object is handed to the adapter, so entries added or changed here appear on
     * screen after the matching notify call.
     */
    public ArrayList<ProjectEntry> layerBgList;
    public final int posterEditRequestCode;
    public final int systemCameraRequestCode;
    public static final int DEFAULT_VALUE;
    /**
     * Read from extra_is_change_bg. When true, the cropped photo is returned to the caller instead
     * of opening the poster editor.
     */
    public boolean changeBgMode;
    /**
     * Requested background size from the intent extras. Zero means none was given, and
     * ChooseSourceClickListener then falls back to the screen size.
     */
    public int bgWidth;
    public int bgHeight;
    public BackgroundDownloadManager downloadManager = BackgroundDownloadManager.getInstance();
    /**
     * Handles the result of a background package request.
     */
    public final BackgroundPackagesCallback packageCallback = new BackgroundPackagesCallback() {
        @Override
        public void onSuccess(List<ResponseBackgroundPackage> list) {
            BackgroundDownloadManager backgroundDownloadManager;
            // Results can arrive after the activity is destroyed. Returning here keeps a dead
            // screen's list and adapter from being touched.
            if (LayerBackgroundActivity.this.isDestroyed()) {
                return;
            }
            // The response is stored first and then read back from the database, so what is shown
            // comes from the stored packages rather than directly from the response.
            BackgroundPackageDbService.getInstance().setBackgroundPackages(list);
            BackgroundPackageDbService dbService = BackgroundPackageDbService.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(dbService, "DbBackgroundPackageService.getInstance()");
            List<BackgroundPackageInfo> allBackgroundPackages = dbService.getAllBackgroundPackages();
            ArrayList arrayList = (ArrayList) allBackgroundPackages;
            // With no stored packages, nothing is shown and no download starts.
            if (arrayList.size() > 0) {
                if (arrayList.size() > 1) {
                    // Sorting only matters with two or more packages. SortNumberComparator orders
                    // them by sort number.
                    CollectionsKt.sortWith(allBackgroundPackages, new SortNumberComparator());
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    BackgroundPackageInfo backgroundPackageInfo = (BackgroundPackageInfo) it.next();
                    // Each package becomes a ProjectEntry carrying its name, VIP flag as pinned,
                    // unlock time as time and flat flag as hidden.
                    ProjectEntry projectEntry = new ProjectEntry();
                    Intrinsics.checkExpressionValueIsNotNull(backgroundPackageInfo, "backgroundPackageInfo");
                    projectEntry.name = backgroundPackageInfo.getName();
                    projectEntry.pinned = backgroundPackageInfo.getIsNeedVip();
                    backgroundPackageInfo.getIsAllowBuy();
                    backgroundPackageInfo.getIsAllowUnlock();
                    backgroundPackageInfo.getIsDownload();
                    backgroundPackageInfo.getPrice();
                    backgroundPackageInfo.getPurchaseSku();
                    backgroundPackageInfo.getBgSum();
                    backgroundPackageInfo.getSortNumber();
                    projectEntry.time = backgroundPackageInfo.getUnlockTime();
                    backgroundPackageInfo.getSyncTime();
                    projectEntry.hidden = backgroundPackageInfo.getIsFlat();
                    arrayList2.add(projectEntry);
                }
                LayerBackgroundActivity layerBackgroundActivity = LayerBackgroundActivity.this;
                // The shown list is merged before the cache. onCreate seeds the shown list with
                // the cache's own entry objects, so items appended here may already be present
                // when addListToCache looks for them.
                LayerBackgroundActivity.addLocalListToShow(layerBackgroundActivity, arrayList2);
                LayerBackgroundActivity.addListToCache(layerBackgroundActivity, arrayList2);
                // A download is started for every stored package, whether it was new to the list
                // or already known.
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    BackgroundPackageInfo backgroundPackageInfo2 = (BackgroundPackageInfo) it2.next();
                    backgroundDownloadManager = LayerBackgroundActivity.this.downloadManager;
                    LayerBackgroundActivity layerBackgroundActivity2 = LayerBackgroundActivity.this;
                    String str = "";
                    String pgId;
                    // A null package, id or name is passed on as an empty string, so the download
                    // manager never receives null for these arguments.
                    if (backgroundPackageInfo2 == null || (pgId = backgroundPackageInfo2.getPgId()) == null) {
                        pgId = "";
                    }
                    if (backgroundPackageInfo2 != null) {
                        String name = backgroundPackageInfo2.getName();
                        if (name != null) {
                            str = name;
                        }
                    }
                    // Completion and failure of each download are reported to downloadCallback.
                    backgroundDownloadManager.downloadBackgrounds(pgId, str, false, layerBackgroundActivity2.downloadCallback);
                }
            }
        }

        @Override
        public void onFail() {
            if (LayerBackgroundActivity.this.isDestroyed()) {
            }
        }
    };
    public final DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onFail(String str) {
        }

        @Override
        public void onDownload(String str) {
            LayerBackgroundActivity layerBackgroundActivity = LayerBackgroundActivity.this;
            // Skipped once the activity's destroyed flag is set.
            if (layerBackgroundActivity.destroyed) {
                return;
            }
            int defaultValue = LayerBackgroundActivity.DEFAULT_VALUE;
            Objects.requireNonNull(layerBackgroundActivity);
            // A null package string starts no check.
            if (str != null) {
                DamagedImageChecker2 packageBgListLoader = new DamagedImageChecker2<>(str);
                // DamagedImageChecker2 runs on an IO thread, and LayerBgDamageConsumer receives
                // its output on the main thread, together with this activity and the same string.
                new ObservableCreate<>(packageBgListLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LayerBgDamageConsumer(layerBackgroundActivity, str));
            }
        }
    };

    /**
     * Only fixes the request codes and an empty list; real setup happens in onCreate.
     */
    public LayerBackgroundActivity() {
        this.posterEditRequestCode = 23;
        this.gallerySelectRequestCode = 24;
        this.cameraRequestCode = 25;
        this.systemCameraRequestCode = 26;
        this.cropRequestCode = 27;
        this.layerBgList = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A result code of -1 is Activity.RESULT_OK, so the log shows whether the step succeeded.
        Log.d("Layer Bg", "Layer Bg activity result " + i + " ok " + (i2 == -1));
        // Any return from the platform camera, including a cancel, goes on to the gallery picker
        // with goto value 1013 under the gallery request code.
        if (i == this.systemCameraRequestCode) {
            int i3 = this.gallerySelectRequestCode;
            Intent intent2 = new Intent(this, GallerySelectActivity.class);
            intent2.putExtra("extra_goto", 1013);
            startActivityForResult(intent2, i3);
        } else if (i == this.cropRequestCode) {
            // Last step of the chain. A canceled crop leaves this activity open.
            if (i2 != -1) {
                return;
            }
            // The cropped path becomes the item's name, and the crop's is-URI flag is stored in
            // flipped.
            String stringExtra = intent != null ? intent.getStringExtra("result_photo_path") : null;
            boolean booleanExtra = intent != null ? intent.getBooleanExtra("result_is_uri", false) : false;
            SavedItem savedItem = new SavedItem();
            savedItem.order = 1;
            savedItem.name = stringExtra;
            savedItem.flipped = booleanExtra;
            // For example, with isFirstLayerPending true, this cropped photo gets visible = true
            // and the flag becomes false.
            if (this.isFirstLayerPending) {
                savedItem.visible = true;
                this.isFirstLayerPending = false;
            }
            Intent intent3 = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result_bg_bean", savedItem);
            intent3.putExtras(bundle);
            // In change mode the item goes back to the caller as result_bg_bean. Otherwise it
            // opens the poster editor under extra_layer_bg. Either way this activity then
            // finishes.
            if (this.changeBgMode) {
                setResult(RESULT_OK, intent3);
            } else {
                int i4 = this.posterEditRequestCode;
                Intent intent4 = new Intent(this, LayerPosterEditActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("extra_layer_bg", savedItem);
                intent4.putExtras(bundle2);
                startActivityForResult(intent4, i4);
            }
            finish();
        } else if (i != this.gallerySelectRequestCode) {
            if (i != this.cameraRequestCode || i2 != -1) {
                return;
            }
            String stringExtra2 = intent != null ? intent.getStringExtra("extra_photo_path") : null;
            // A missing or empty path ends the flow here.
            if (TextUtils.isEmpty(stringExtra2)) {
                return;
            }
            String str = stringExtra2 != null ? stringExtra2 : "";
            Intent intent5 = new Intent(this, RatioCropActivity.class);
            intent5.putExtra("extra_photo_path", str);
            // In-app camera photos are passed on as file paths, so the URI flag is false.
            intent5.putExtra("extra_photo_is_uri", false);
            startActivityForResult(intent5, this.cropRequestCode);
        } else if (i2 != -1) {
        } else {
            String stringExtra3 = intent != null ? intent.getStringExtra("extra_photo_path") : null;
            // The gallery reports whether its path is a URI, and that flag is forwarded to the
            // crop screen unchanged.
            boolean booleanExtra2 = intent != null ? intent.getBooleanExtra("extra_photo_is_uri", false) : false;
            if (TextUtils.isEmpty(stringExtra3)) {
                return;
            }
            String str2 = stringExtra3 != null ? stringExtra3 : "";
            Intent intent6 = new Intent(this, RatioCropActivity.class);
            intent6.putExtra("extra_photo_path", str2);
            intent6.putExtra("extra_photo_is_uri", booleanExtra2);
            startActivityForResult(intent6, this.cropRequestCode);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_layer_background);
        // Sets a white status bar through the base activity.
        transStatusBarLightMode(ResUtil.getColor(R.color.white));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlStartGalleryLayer)).setOnClickListener(new ChooseSourceClickListener(0, this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlStartCameraLayer)).setOnClickListener(new ChooseSourceClickListener(1, this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlStartColorLayer)).setOnClickListener(new ChooseSourceClickListener(2, this));
        // The application-wide pendingItems cache is copied in first, so packages loaded earlier
        // show at once. The list receives the same entry objects, not copies. Any exception here
        // is ignored, and the list then starts empty.
        try {
            AppApplication instance = AppApplication.instance;
            ArrayList<ProjectEntry> arrayList = AppApplication.pendingItems;
            if (arrayList != null && arrayList.size() > 0) {
                this.layerBgList.addAll(arrayList);
            }
        } catch (Exception unused) {
        }
        CustomRecyclerLayoutManager customRecyclerLayoutManager = new CustomRecyclerLayoutManager(this);
        // Orientation 1 is RecyclerView.VERTICAL.
        customRecyclerLayoutManager.setOrientation(1);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvLayerImageBgs);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvLayerImageBgs");
        recyclerView.setLayoutManager(customRecyclerLayoutManager);
        // The adapter gets layerBgList itself, plus a LayerBgClickListener bound to this activity.
        this.adapter = new ShopBgGroupAdapter(this, this.layerBgList, new LayerBgClickListener(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvLayerImageBgs);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvLayerImageBgs");
        recyclerView2.setAdapter(this.adapter);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pbLayerShopBgs);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLayerShopBgs");
        // The progress bar is shown before the package load starts.
        progressBar.setVisibility(View.VISIBLE);
        BackgroundPackageLoader backgroundPackageLoader = BackgroundPackageLoader.INSTANCE;
        // BackgroundPackageLoader runs on an IO thread, and LayerShopListConsumer gets its output
        // on the main thread.
        new ObservableCreate<>(backgroundPackageLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LayerShopListConsumer(this));
        // The button listeners read bgWidth and bgHeight only when tapped, so setting them after
        // the listeners are attached still takes effect.
        this.changeBgMode = getIntent().getBooleanExtra("extra_is_change_bg", false);
        this.bgWidth = getIntent().getIntExtra("extra_bg_width", 0);
        this.bgHeight = getIntent().getIntExtra("extra_bg_height", 0);
    }

    // Adds unknown packages to the shown list and appends unseen backgrounds to packages already shown.
    public static final void addLocalListToShow(LayerBackgroundActivity layerBackgroundActivity, List<ProjectEntry> list) {
        // A null activity throws before the try block, so that error is not swallowed.
        Objects.requireNonNull(layerBackgroundActivity);
        // Any exception inside ends the whole merge silently, leaving the entries after the
        // failing one unmerged.
        try {
            for (ProjectEntry projectEntry : list) {
                String str = projectEntry.name;
                // Entries with a null or empty name are skipped, since the name is the key used to
                // match packages.
                if (!TextUtils.isEmpty(str)) {
                    int i = 0;
                    // Counts shown entries with the same name. A count of zero means the package
                    // is new, and a count that wraps below zero throws.
                    if (!(layerBackgroundActivity.layerBgList instanceof Collection) || !layerBackgroundActivity.layerBgList.isEmpty()) {
                        Iterator it = layerBackgroundActivity.layerBgList.iterator();
                        int i2 = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            ProjectEntry projectEntry2 = (ProjectEntry) it.next();
                            if (TextUtils.equals(projectEntry2 != null ? projectEntry2.name : null, str)) {
                                i2++;
                                if (i2 < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        i = i2;
                    }
                    if (i > 0) {
                        // Finds the first shown entry with this name. With duplicates, only that
                        // first one is merged into.
                        Object obj = null;
                        Iterator<ProjectEntry> it2 = layerBackgroundActivity.layerBgList.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            ProjectEntry next = it2.next();
                            ProjectEntry projectEntry3 = next;
                            if (Intrinsics.areEqual(projectEntry3 != null ? projectEntry3.name : null, str) || TextUtils.equals(projectEntry3 != null ? projectEntry3.name : null, str)) {
                                obj = next;
                                break;
                            }
                        }
                        ProjectEntry projectEntry4 = (ProjectEntry) obj;
                        if (projectEntry4 != null) {
                            List<SavedItem> list2 = projectEntry4.items;
                            List<SavedItem> list3 = projectEntry.items;
                            // An incoming package without items changes nothing for a known
                            // package.
                            if (list3 != null && list3.size() > 0) {
                                // Both sides have items, so they are merged item by item, using
                                // the item name as the key.
                                if (list2 != null && list2.size() != 0) {
                                    boolean z = false;
                                    for (SavedItem savedItem : list3) {
                                        Intrinsics.checkExpressionValueIsNotNull(savedItem, "layerBgBean");
                                        String str2 = savedItem.name;
                                        // Incoming items with an empty name are never added.
                                        if (!TextUtils.isEmpty(str2) && list2.size() > 0) {
                                            int i4 = 0;
                                            if (!list2.isEmpty()) {
                                                for (SavedItem savedItem2 : list2) {
                                                    if (TextUtils.equals(savedItem2 != null ? savedItem2.name : null, str2)) {
                                                        i4++;
                                                        if (i4 < 0) {
                                                            CollectionsKt.throwCountOverflow();
                                                            throw null;
                                                        }
                                                    }
                                                }
                                            }
                                            // For example, shown "Nature" holds items a and b, and
                                            // incoming "Nature" holds b and c. Item b is found
                                            // once and skipped, c is appended, z becomes true, and
                                            // one change notification follows.
                                            if (i4 > 0) {
                                                continue;
                                            } else {
                                                list2.add(savedItem);
                                                z = true;
                                            }
                                        }
                                    }
                                    if (z) {
                                        // list2 was appended to in place, so the shown entry
                                        // already holds the new items before this lookup assigns
                                        // the same list back.
                                        Object obj2 = null;
                                        Iterator<ProjectEntry> it3 = layerBackgroundActivity.layerBgList.iterator();
                                        while (true) {
                                            if (!it3.hasNext()) {
                                                break;
                                            }
                                            ProjectEntry next2 = it3.next();
                                            ProjectEntry projectEntry5 = next2;
                                            if (Intrinsics.areEqual(projectEntry5 != null ? projectEntry5.name : null, str) || TextUtils.equals(projectEntry5 != null ? projectEntry5.name : null, str)) {
                                                obj2 = next2;
                                                break;
                                            }
                                        }
                                        ProjectEntry projectEntry6 = (ProjectEntry) obj2;
                                        if (projectEntry6 != null) {
                                            projectEntry6.items = list2;
                                        }
                                        // The merged entry's position tells the adapter which row
                                        // to redraw.
                                        int indexOf = layerBackgroundActivity.layerBgList.indexOf(projectEntry4);
                                        ShopBgGroupAdapter shopBgGroupAdapter = layerBackgroundActivity.adapter;
                                        if (shopBgGroupAdapter != null) {
                                            shopBgGroupAdapter.notifyItemChanged(indexOf);
                                        }
                                    }
                                } else {
                                    // A known package with no items gets a new ArrayList holding
                                    // the incoming items, so later appends do not change the
                                    // incoming entry's own list.
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.addAll(list3);
                                    Object obj3 = null;
                                    Iterator<ProjectEntry> it4 = layerBackgroundActivity.layerBgList.iterator();
                                    while (true) {
                                        if (!it4.hasNext()) {
                                            break;
                                        }
                                        ProjectEntry next3 = it4.next();
                                        ProjectEntry projectEntry7 = next3;
                                        if (Intrinsics.areEqual(projectEntry7 != null ? projectEntry7.name : null, str) || TextUtils.equals(projectEntry7 != null ? projectEntry7.name : null, str)) {
                                            obj3 = next3;
                                            break;
                                        }
                                    }
                                    ProjectEntry projectEntry8 = (ProjectEntry) obj3;
                                    if (projectEntry8 != null) {
                                        projectEntry8.items = arrayList;
                                    }
                                    int indexOf2 = layerBackgroundActivity.layerBgList.indexOf(projectEntry4);
                                    ShopBgGroupAdapter shopBgGroupAdapter2 = layerBackgroundActivity.adapter;
                                    if (shopBgGroupAdapter2 != null) {
                                        shopBgGroupAdapter2.notifyItemChanged(indexOf2);
                                    }
                                }
                            }
                        }
                    } else {
                        // A new package is appended at the end, and the inserted row is the last
                        // index. For example, a list of size 3 after the add reports row 2.
                        layerBackgroundActivity.layerBgList.add(projectEntry);
                        ShopBgGroupAdapter shopBgGroupAdapter3 = layerBackgroundActivity.adapter;
                        if (shopBgGroupAdapter3 != null) {
                            shopBgGroupAdapter3.notifyItemInserted(layerBackgroundActivity.layerBgList.size() - 1);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    // Merges the packages into the application-wide cache the same way as addLocalListToShow.
    public static final void addListToCache(LayerBackgroundActivity layerBackgroundActivity, List<ProjectEntry> list) {
        // A null activity throws before the try block, exactly as in addLocalListToShow.
        Objects.requireNonNull(layerBackgroundActivity);
        // Any exception inside ends the cache merge silently.
        try {
            // An empty input list does nothing.
            if (list.size() > 0) {
                for (ProjectEntry projectEntry : list) {
                    String str = projectEntry.name;
                    if (!TextUtils.isEmpty(str)) {
                        AppApplication companion = AppApplication.instance;
                        // pendingItems is static on AppApplication, so it outlives this activity,
                        // and onCreate seeds layerBgList from it.
                        ArrayList<ProjectEntry> arrayList = AppApplication.pendingItems;
                        int i = 0;
                        // Counts cached entries with this name. A count of zero means the package
                        // is new to the cache.
                        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                            Iterator<ProjectEntry> it = arrayList.iterator();
                            int i2 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ProjectEntry next = it.next();
                                ProjectEntry projectEntry2 = next;
                                if (Intrinsics.areEqual(projectEntry2 != null ? projectEntry2.name : null, str) || TextUtils.equals(projectEntry2 != null ? projectEntry2.name : null, str)) {
                                    i2++;
                                    if (i2 < 0) {
                                        CollectionsKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                            i = i2;
                        }
                        if (i > 0) {
                            AppApplication companion2 = AppApplication.instance;
                            Object obj = null;
                            // Finds the first cached entry with this name, which is the one merged
                            // into.
                            Iterator<ProjectEntry> it2 = AppApplication.pendingItems.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                ProjectEntry next2 = it2.next();
                                ProjectEntry projectEntry3 = next2;
                                if (Intrinsics.areEqual(projectEntry3 != null ? projectEntry3.name : null, str) || TextUtils.equals(projectEntry3 != null ? projectEntry3.name : null, str)) {
                                    obj = next2;
                                    break;
                                }
                            }
                            ProjectEntry projectEntry4 = (ProjectEntry) obj;
                            if (projectEntry4 != null) {
                                List<SavedItem> list2 = projectEntry4.items;
                                List<SavedItem> list3 = projectEntry.items;
                                // An incoming package without items leaves the cached entry as it
                                // is.
                                if (list3 != null && list3.size() > 0) {
                                    if (list2 != null && list2.size() != 0) {
                                        boolean z = false;
                                        for (SavedItem savedItem : list3) {
                                            Intrinsics.checkExpressionValueIsNotNull(savedItem, "layerBgBean");
                                            String str2 = savedItem.name;
                                            // Item-by-item merge by name, as for the shown list;
                                            // no adapter is notified here.
                                            if (!TextUtils.isEmpty(str2) && list2.size() > 0) {
                                                int i3 = 0;
                                                if (!list2.isEmpty()) {
                                                    for (SavedItem savedItem2 : list2) {
                                                        if (TextUtils.equals(savedItem2 != null ? savedItem2.name : null, str2)) {
                                                            i3++;
                                                            if (i3 < 0) {
                                                                CollectionsKt.throwCountOverflow();
                                                                throw null;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (i3 > 0) {
                                                    continue;
                                                } else {
                                                    list2.add(savedItem);
                                                    z = true;
                                                }
                                            }
                                        }
                                        // list2 was changed in place, so the assignment below puts
                                        // back the list the entry already holds.
                                        if (z) {
                                            AppApplication companion3 = AppApplication.instance;
                                            Object obj2 = null;
                                            Iterator<ProjectEntry> it3 = AppApplication.pendingItems.iterator();
                                            while (true) {
                                                if (!it3.hasNext()) {
                                                    break;
                                                }
                                                ProjectEntry next3 = it3.next();
                                                ProjectEntry projectEntry5 = next3;
                                                if (Intrinsics.areEqual(projectEntry5 != null ? projectEntry5.name : null, str) || TextUtils.equals(projectEntry5 != null ? projectEntry5.name : null, str)) {
                                                    obj2 = next3;
                                                    break;
                                                }
                                            }
                                            ProjectEntry projectEntry6 = (ProjectEntry) obj2;
                                            if (projectEntry6 != null) {
                                                projectEntry6.items = list2;
                                            }
                                        }
                                    } else {
                                        // The copy keeps later appends to the cached entry from
                                        // changing the incoming entry's list.
                                        ArrayList arrayList2 = new ArrayList();
                                        arrayList2.addAll(list3);
                                        AppApplication companion4 = AppApplication.instance;
                                        Object obj3 = null;
                                        Iterator<ProjectEntry> it4 = AppApplication.pendingItems.iterator();
                                        while (true) {
                                            if (!it4.hasNext()) {
                                                break;
                                            }
                                            ProjectEntry next4 = it4.next();
                                            ProjectEntry projectEntry7 = next4;
                                            if (Intrinsics.areEqual(projectEntry7 != null ? projectEntry7.name : null, str) || TextUtils.equals(projectEntry7 != null ? projectEntry7.name : null, str)) {
                                                obj3 = next4;
                                                break;
                                            }
                                        }
                                        ProjectEntry projectEntry8 = (ProjectEntry) obj3;
                                        if (projectEntry8 != null) {
                                            projectEntry8.items = arrayList2;
                                        }
                                    }
                                }
                            }
                        } else {
                            AppApplication companion5 = AppApplication.instance;
                            // The same ProjectEntry object that addLocalListToShow may have just
                            // added to layerBgList goes in here, so both lists then share it.
                            AppApplication.pendingItems.add(projectEntry);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Looks up a view once and caches it by id. A null lookup is stored too, but get then returns
     * null, so findViewById runs again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    static {
        // Set once in the static initializer; onDownload copies it into a local.
        DEFAULT_VALUE = 0;
    }
}
