/*
 * Shows a horizontal strip of selectable photo frames, builds its item list off the main thread
 * and keeps adding to it as remote frames arrive. initFrames sets up the RecyclerView and calls
 * populateFrames. That method fills frameList on an io thread, in order: a fixed first entry,
 * bundled asset groups, cached frame packages, cached photo frames for each model, resource frames
 * and bundled "_yframe" assets. It then builds the FrameAdapter on the main thread, and the first
 * completed load also starts server fetches whose callbacks append entries to frameList. Clicks go
 * through FrameItemCallback to the FrameSelectListener, record currentFrame and toggle the unlock
 * bar. On EditState, width marks the entry's source (0 resource, 1 downloaded, 3 first entry and
 * "_yframe" assets, 4 asset groups), and bold, italic and underline hold the need-VIP,
 * allow-unlock and unlocked-within-a-day flags.
 */
package com.syneno.photocollage.module.frame;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.FramePackageInfo;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.model.ElementGroup;
import app.model.EditState;
import app.database.manager.FramePackageManager;
import app.database.manager.PhotoFramePackageManager;
import app.storage.StoragePaths;
import app.frame.select.FrameAdapter;
import app.frame.select.FramePackageSortComparator;
import app.frame.select.FrameResIds;
import app.frame.select.UnlockClickListener;
import app.server.download.FrameDownloader;
import app.server.download.ServerDependencies;
import app.server.download.PhotoFrameManager;
import app.server.download.PhotoFrameManager2;
import app.server.callback.PackageListener;
import app.server.callback.TripleDownloadCallback;
import app.util.FileUtils;
import app.frame.select.TrueEmitter;
import app.frame.select.FrameAddConsumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FrameScrollLayout extends LinearLayout {
    /**
     * Both constructors inflate the same layout and bind the child views through initViews, so the
     * strip works from XML with or without a default style attribute.
     */
    public FrameScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FrameScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RecyclerView frameRecycler;
    public RelativeLayout adsUnlockLayout;
    public ImageView unlockIcon;
    public TextView unlockText;
    public FrameAdapter frameAdapter;
    /**
     * Shared item list: populateFrames swaps in a new ArrayList, fills it on an io thread and
     * hands that same reference to the adapter; downloadCallback later appends to whatever list
     * this field holds at that moment.
     */
    public List<EditState> frameList;
    /**
     * Checked by downloadCallback before it schedules any work; while true, downloaded files are
     * ignored and nothing is added to the list.
     */
    public boolean isDestroyed;

    /**
     * Set at the end of initFrames so a second call returns at once instead of reinstalling the
     * layout manager and reloading.
     */
    public boolean framesInitialized = false;
    /**
     * Set in the first load's main-thread consumer, so the server fetches start once even when
     * onVipSuccess calls populateFrames again.
     */
    public boolean framesLoaded = false;
    /**
     * Read at click time, so it may be assigned after the adapter exists; while it is null,
     * FrameItemCallback ignores item clicks.
     */
    public FrameScrollLayout.FrameSelectListener listener;
    /**
     * Created lazily by downloadCallback if still null, because a download callback can arrive
     * before initFrames has assigned it.
     */
    public PhotoFramePackageManager frameManager = null;
    /**
     * Last frame passed to onFrameClicked; getCurrentFrameBean returns it, and it stays null until
     * the first click.
     */
    public EditState currentFrame;

    /**
     * Passed inside ServerDependencies to fetchFramePackages; only its onDownload does work, and
     * the unlock-related callbacks are left empty.
     */
    public PackageListener adCallback = new FrameScrollLayoutCallback(this);

    /**
     * Adds each frame the server hands down to the list.
     */
    public static final class FrameScrollLayoutCallback implements PackageListener {
        public final FrameScrollLayout layout;

        public FrameScrollLayoutCallback(FrameScrollLayout layout) {
            this.layout = layout;
        }

        /**
         * Schedules the emission on an io thread and the FrameAddConsumer on the main thread, so
         * any change it makes to the list happens on the main thread that the RecyclerView is
         * drawn from.
         */
        @Override
        public void onDownload(String path, boolean isFirst, boolean isLast) {
            new ObservableCreate<>(new TrueEmitter(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new FrameAddConsumer(this, path, isFirst, isLast));
        }

        /**
         * This callback takes no action on unlock queries, unlock times or unlock status, so those
         * events have no effect on the strip.
         */
        @Override
        public void canUnlock(PhotoFramePackageInfo packageInfo) {
        }

        @Override
        public void returnUnlockTime(long unlockTime) {
        }

        @Override
        public void returnUnlockStatus(String packageName, String frameId, boolean status, String model) {
        }

        @Override
        public void unlockStatus(String model, String frameId, boolean status) {
        }

        @Override
        public void unlockFrameList(String list) {
        }
    }

    /**
     * Passed to every FrameAdapter this layout builds, whether created in populateFrames or in
     * downloadCallback, so clicks from either adapter reach FrameItemCallback.
     */
    public FrameAdapter.OnFrameClickListener frameItemListener = new FrameItemCallback(this);

    public static final class FrameItemCallback implements FrameAdapter.OnFrameClickListener {
        public final FrameScrollLayout layout;

        public FrameItemCallback(FrameScrollLayout layout) {
            this.layout = layout;
        }

        /**
         * Tells the listener first, then stores the frame as current, then decides the unlock bar.
         * With width 3, bold true, underline false and italic true, the bar shows the free-unlock
         * variant; italic false shows the VIP variant.
         */
        @Override
        public void onFrameClicked(EditState frame, EditState current) {
            if (layout.listener == null) return;
            layout.listener.onChanged(frame);
            layout.currentFrame = frame;

            // Hiding first means a frame that needs no unlock always clears the bar left by an
            // earlier locked frame.
            layout.showUnlock(false, false);
            if (frame != null && frame.width == 3) {
                boolean needUnlock = frame.bold;
                if (needUnlock) {
                    boolean unlockTime = frame.underline;
                    if (!unlockTime) {
                        if (frame.width == 3) {
                            boolean anim = frame.italic;
                            layout.showUnlock(true, anim);
                        }
                    }
                }
            }
        }

        @Override
        public void onUnlockClicked(EditState frame) {
            // Only frames that are not null reach the listener. Unlike onFrameClicked, listener is
            // not checked here.
            if (frame != null) layout.listener.onUnlockClick(frame);
        }
    }
    /**
     * Receives each photo frame file fetched by PhotoFrameManager2 for any model and turns it into
     * a list entry, unless the path is empty, the layout is destroyed, or the path is already
     * listed.
     */
    public TripleDownloadCallback downloadCallback = new TripleDownloadCallback() {
        @Override
        public void onDownload(final String model, final String packageName, final String filePath) {
            if (TextUtils.isEmpty(filePath)) return;
            if (isDestroyed) return;
            // The emission itself carries no data. It only moves the work onto the main thread
            // through observeOn, so the list and adapter are changed on the thread the
            // RecyclerView uses.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(true);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Boolean changed = (Boolean) o;
                            try {
                                // skip files that are already in the list
                                if (frameList != null) {
                                    // Duplicates are matched by fontName against the file path. A
                                    // file already loaded from the cache by populateFrames is
                                    // therefore not added a second time when the server reports it
                                    // again.
                                    for (EditState frame : frameList) {
                                        if (!TextUtils.isEmpty(frame.fontName) && filePath.equals(frame.fontName)) {
                                            return;
                                        }
                                    }
                                }
                                if (frameManager == null) {
                                    frameManager = PhotoFramePackageManager.getInstance();
                                }
                                // Only packages the manager knows by model and package name and
                                // that are marked frame-able become entries; otherwise the file is
                                // dropped without notice.
                                PhotoFramePackageInfo packageInfo = frameManager.getFramePgInfo(model, packageName);
                                if (packageInfo != null && packageInfo.getIsFrameAble()) {
                                    EditState frame = new EditState();
                                    frame.width = 1;
                                    frame.title = packageInfo.getFrameId();
                                    frame.bold = packageInfo.getIsNeedVip();
                                    frame.italic = packageInfo.getIsAllowUnlock();
                                    // The 24*60*60*1000 ms window is 86,400,000 ms. An unlockTime
                                    // three hours ago gives a difference of 10,800,000, inside the
                                    // window, so underline is set; a zero or negative unlockTime
                                    // never sets it.
                                    if (packageInfo.getUnlockTime() > 0 && System.currentTimeMillis() - packageInfo.getUnlockTime() < 24*60*60*1000L) {
                                        frame.underline = true;
                                    }
                                    frame.fontName = filePath;
                                    // 21 matches loadPhotoFrames, so a photo frame gets the same
                                    // layerCount whether it was cached or just downloaded; frame
                                    // packages in populateFrames use 20.
                                    frame.layerCount = 21;
                                    if (frameList == null) frameList = new ArrayList<>();
                                    frameList.add(frame);

                                    if (frameAdapter != null) {
                                        // The new item is appended at the last position, size - 1.
                                        // It is reported as an insert at that position.
                                        frameAdapter.notifyItemInserted(frameList.size() - 1);
                                        Log.d("Frame Layout", "Frame Layout downloaded " + packageName + " notify item");
                                    } else {
                                        // This branch covers a download that lands before the
                                        // first load has built an adapter. The list then holds
                                        // only what was appended so far, and the load's consumer
                                        // later replaces this adapter with its own.
                                        frameAdapter = new FrameAdapter(getContext(), frameList, frameItemListener);
                                        frameRecycler.setAdapter(frameAdapter);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while building the entry is logged and swallowed, so
                                // one bad download does not stop later callbacks.
                                Log.e("Frame Layout", "Frame Layout error " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        }

        // Failed and already-present downloads are not handled here; an already-present file still
        // appears through the cache scan in populateFrames.
        @Override
        public void onFail(final String model, final String packageName, String filePath) {
        }

        @Override
        public void onExist(String filePath) {
        }
    };

    /**
     * Hides the unlock bar and rebuilds the whole list so the new VIP state can be read again from
     * the package managers; framesLoaded keeps the server fetches from restarting.
     */
    public void onVipSuccess() {
        adsUnlockLayout.setVisibility(GONE);
        populateFrames();
    }

    /**
     * Inflating with this as root attaches the layout's views directly under this LinearLayout, so
     * the findViewById lookups search that inflated tree.
     */
    public final void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_frame_scroll, this);
        frameRecycler = contentView.findViewById(R.id.rvFrames);
        adsUnlockLayout = contentView.findViewById(R.id.rlAdsUnlockFrame);
        unlockIcon = contentView.findViewById(R.id.ivFrameUnlock);
        unlockText = contentView.findViewById(R.id.tvFrameUnlock);
        adsUnlockLayout.setOnClickListener(new UnlockClickListener(this));
    }

    /**
     * Must run before clicks matter: it installs the layout manager, fetches the photo frame
     * manager and starts the first load. Later calls are ignored.
     */
    public void initFrames(final FrameScrollLayout.FrameSelectListener listener) {
        if (framesInitialized) return;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving the strip its side-scrolling
        // list.
        linearLayoutManager.setOrientation(0);
        frameRecycler.setLayoutManager(linearLayoutManager);
        frameManager = PhotoFramePackageManager.getInstance();
        populateFrames();
        // Assigned after populateFrames returns, but the main-thread consumer that builds the
        // adapter is posted for later, so clicks that arrive before it is set are dropped.
        this.listener = listener;

        framesInitialized = true;
    }

    /**
     * Rebuilds frameList from scratch and replaces the adapter once the background scan finishes.
     * The list order is the on-screen order, so moving a block below changes where those frames
     * appear.
     */
    public final void populateFrames() {
        frameList = new ArrayList<>();
        // The fixed first entry uses width 3, the forbid drawable as height and rotation -1. It is
        // added on the calling thread, so it is always at position 0.
        EditState frame = new EditState();  // 取消
        frame.width = 3;
        frame.height = R.drawable.ic_forbid;
        frame.rotation = -1;
        frameList.add(frame);

        // Everything inside subscribe runs on an io thread and reads assets, databases and the
        // file system. If a step throws, nothing is emitted and the adapter is not rebuilt.
        Observable.create(new ObservableOnSubscribe<List<EditState>>() {

            @Override
            public void subscribe(ObservableEmitter<List<EditState>> e) throws Exception {
                // The asset groups from getAssetFrames come right after the first entry, at most
                // six of them, one per asset folder that lists files.
                final List<EditState> list = getAssetFrames();
                if (list != null && list.size() > 0) {
                    frameList.addAll(list);
                }

                List<FramePackageInfo> packageInfos = FramePackageManager.getInstance().getAllFramePackages();
                if (packageInfos.size() > 0) {
                    // Sorts ascending by sort number; for 5 and 2 the compare returns 3, so 2 goes
                    // first. Equal numbers return 0, and because Collections.sort is stable, ties
                    // keep the manager's order.
                    Collections.sort(packageInfos, new Comparator<FramePackageInfo>() {
                        @Override
                        public int compare(FramePackageInfo o1, FramePackageInfo o2) {
                            if (o1.getSortNumber() != o2.getSortNumber())
                                return o1.getSortNumber() - o2.getSortNumber();
                            return 0;
                        }
                    });
                    for (FramePackageInfo packageInfo : packageInfos) {
                        // Fragment packages and packages without a frame path never appear in the
                        // strip.
                        if (packageInfo.getIsFragment()) continue;
                        if (TextUtils.isEmpty(packageInfo.getFramePath())) continue;
                        String modelPath = "frames" + File.separator + packageInfo.getFramePath();
                        // A package is listed only if its file already sits in the cache under
                        // "frames/<framePath>"; packages not yet downloaded are skipped here and
                        // may arrive later through the server fetch.
                        String filePath = StoragePaths.getCacheResourcePath(modelPath, true);

                        if (FileUtils.INSTANCE.isExist(filePath)) {
                            EditState frame = new EditState();
                            frame.title = packageInfo.getFrameId();
                            frame.width = 1;
                            frame.fontName = filePath;
                            frame.italic = packageInfo.getIsAllowUnlock();
                            frame.bold = packageInfo.getIsNeedVip();
                            frame.layerCount = 20;
                            if (packageInfo.getUnlockTime() > 0 && System.currentTimeMillis() - packageInfo.getUnlockTime() < 24*60*60*1000L) {
                                frame.underline = true;
                            }
                            frameList.add(frame);
                        }
                    }
                }

                // add all photo frames
                List<EditState> frameInfos = loadPhotoFrames("all");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }
                // add love photo frames
                frameInfos = loadPhotoFrames("love");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }
                frameInfos = loadPhotoFrames("travel");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }
                frameInfos = loadPhotoFrames("poster");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }
                // add social frames
                frameInfos = loadPhotoFrames("social");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }
                // add festival frames
                frameInfos = loadPhotoFrames("festival");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }
                // add other frames
                frameInfos = loadPhotoFrames("other");
                if (frameInfos.size() > 0) {
                    frameList.addAll(frameInfos);
                }

                // Resource frames pair iconIds[i] as height with thumbIds[i] as rotation. If
                // thumbIds is shorter, the trailing entries keep EditState's default rotation.
                for (int i = 0; i < FrameResIds.iconIds.length; i++) {
                    EditState frame = new EditState();
                    frame.width = 0;
                    frame.height = FrameResIds.iconIds[i];
                    if (FrameResIds.thumbIds.length > i) frame.rotation = FrameResIds.thumbIds[i];
                    frameList.add(frame);
                }

                AppApplication app = AppApplication.NO_APP;
                String framePath = "photoframes";
                // Only asset names in "photoframes" that contain "_yframe" are listed, each stored
                // with width 3 and its asset path as fontName.
                String[] frames = AppApplication.instance.getAssets().list(framePath);
                if (frames != null && frames.length > 0) {
                    for (String name : frames) {
                        if (!TextUtils.isEmpty(name) && name.contains("_yframe")) {
                            EditState frame = new EditState();
                            frame.width = 3;
                            frame.fontName = framePath + "/" + name;
                            frameList.add(frame);
                        }
                    }
                }

                // Emits the same list object held in frameList, so the adapter and later download
                // appends share one list.
                e.onNext(frameList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This local shadows the field but refers to the same list emitted above,
                        // so building the adapter with it shares one list with downloadCallback.
                        List<EditState> frameList = (List<EditState>) o;
                        frameAdapter = new FrameAdapter(getContext(), frameList, frameItemListener);
                        frameRecycler.setAdapter(frameAdapter);

                        // start fetching the remote frame packages only once
                        if (!framesLoaded) {
                            framesLoaded = true;
                            PhotoFrameManager2 frameDownloadManager = PhotoFrameManager2.getInstance();
                            // The try covers only the frame-package fetch, so if it throws, the
                            // photo frame fetches below still start.
                            try {
                                FrameDownloader serverClient = FrameDownloader.getInstance();
                                FramePackageManager packageManager = FramePackageManager.getInstance();
                                serverClient.fetchFramePackages(0, new ServerDependencies(frameDownloadManager, packageManager, serverClient, adCallback));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            PhotoFrameManager downloader = PhotoFrameManager.getInstance();
                            PhotoFramePackageManager photoFrameManager = PhotoFramePackageManager.getInstance();
                            // One fetch per model, each reporting to downloadCallback. The order
                            // here differs from the local load order, but each arrival is appended
                            // at the end of the list anyway.
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "all", downloadCallback);
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "love", downloadCallback);
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "social", downloadCallback);
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "poster", downloadCallback);
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "festival", downloadCallback);
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "travel", downloadCallback);
                            frameDownloadManager.fetchPhotoFrames(true, downloader, photoFrameManager, "other", downloadCallback);
                        }
                    }
                });

    }

    /**
     * With isShow false, only the bar is hidden and the icon and text keep their last values. With
     * true, isFree selects the orange video "unlock free" style, otherwise the green VIP style.
     */
    public void showUnlock(boolean isShow, boolean isFree) {
        if (isShow) {
            adsUnlockLayout.setVisibility(VISIBLE);
            if (isFree) {
                adsUnlockLayout.setBackgroundResource(R.drawable.orange_ripple);
                unlockIcon.setImageResource(R.drawable.ic_videofill);
                unlockText.setText(R.string.unlockFree);
            } else {
                adsUnlockLayout.setBackgroundResource(R.drawable.green_corner6_ripple);
                unlockIcon.setImageResource(R.drawable.ic_vip);
                unlockText.setText(R.string.vip);
            }
        } else {
            adsUnlockLayout.setVisibility(GONE);
        }
    }

    /**
     * Builds entries for one model from cached files only. A null or empty package list gives an
     * empty list, never null, so the size checks in populateFrames are safe to call.
     */
    private List<EditState> loadPhotoFrames(String model) {
        List<EditState> frames = new ArrayList<>();
        try {
            List<PhotoFramePackageInfo> frameInfos = PhotoFramePackageManager.getInstance().getPhotoFramePackages(model);
            if (frameInfos == null || frameInfos.size() == 0) return frames;
            // FramePackageSortComparator receives this layout; the order it produces decides the
            // order of this model's block in the strip.
            Collections.sort(frameInfos, new FramePackageSortComparator(this));
            for (PhotoFramePackageInfo packageInfo : frameInfos) {
                // do not include fragment frame
                if (packageInfo.getIsFragment() || TextUtils.isEmpty(packageInfo.getFramePath()) || !packageInfo.getIsFrameAble()) continue;

                // The cache path is "photoframes/<model>/<framePath>"; for model "love" and path
                // "a.png" that is "photoframes/love/a.png" with the platform separator.
                String modelPath = "photoframes" + File.separator + model + File.separator + packageInfo.getFramePath();
                String filePath = StoragePaths.getCacheResourcePath(modelPath, true);
                // Frames whose file is not cached yet are left out here; downloadCallback adds
                // them when the download completes.
                if (FileUtils.INSTANCE.isExist(filePath)) {
                    EditState frame = new EditState();
                    frame.width = 1;
                    frame.title = packageInfo.getFrameId();
                    frame.fontName = filePath;
                    frame.italic = packageInfo.getIsAllowUnlock();
                    frame.bold = packageInfo.getIsNeedVip();
                    frame.layerCount = 21;
                    if (packageInfo.getUnlockTime() > 0 && System.currentTimeMillis() - packageInfo.getUnlockTime() < 24*60*60*1000L) {
                        frame.underline = true;
                    }
                    frames.add(frame);
                }
            }
        } catch (Exception e) {
            // An exception part-way through is swallowed, and the entries built before it are
            // still returned.
            e.printStackTrace();
        }
        return frames;
    }

    /**
     * Does nothing in this class, so calls to it have no effect on the strip.
     */
    public void setCurrentUnlockFrame(EditState frame) {
    }

    /****************************** for asset frames ******************************/

    private List<EditState> getAssetFrames() {
        // Builds one entry per bundled asset folder (smile, happyday, sunshine, doll, heart,
        // rose). Each entry holds an ElementGroup of pieces placed by the number in the file name.
        // A folder that lists nothing is skipped, and any exception returns the groups built so
        // far.
        List<EditState> list = new ArrayList<>();
        try {
            AppApplication app = AppApplication.NO_APP;
            String[] frames = AppApplication.instance.getAssets().list("frames/smile/");
            // These four values are shared across all folders, but every branch below sets all
            // four, so no value carries over from one file to the next.
            float e1x = 0, e1y = 0, e2x = 0, e2y = 0;
            if (frames != null && frames.length > 0) {
                List<ElementGroup.Element> elements = new ArrayList<>();
                for (String name : frames) {
                    if (TextUtils.isEmpty(name)) continue;
                    // Branches are tried in order 01 to 08 and the first substring match wins, so
                    // a name holding both "01" and "05" is placed as piece 01.
                    if (name.contains("01")) {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0.16625F;
                        e2y = 0.25625F;
                    } else if (name.contains("02")) {
                        e1x = 0.165F;
                        e1y = 0;
                        e2x = 0.66375F;
                        e2y = 0.25625F;
                    } else if (name.contains("03")) {
                        e1x = 0.82750F;
                        e1y = 0;
                        e2x = 0.17250F;
                        e2y = 0.25625F;
                    } else if (name.contains("04")) {
                        e1x = 0.82750F;
                        e1y = 0.255F;
                        e2x = 0.17250F;
                        e2y = 0.32875F;
                    } else if (name.contains("05")) {
                        e1x = 0.82750F;
                        e1y = 0.58250F;
                        e2x = 0.17250F;
                        e2y = 0.41750F;
                    } else if (name.contains("06")) {
                        e1x = 0.165F;
                        e1y = 0.58250F;
                        e2x = 0.66375F;
                        e2y = 0.41750F;
                    } else if (name.contains("07")) {
                        e1x = 0;
                        e1y = 0.58250F;
                        e2x = 0.16625F;
                        e2y = 0.41750F;
                    } else if (name.contains("08")) {
                        e1x = 0;
                        e1y = 0.255F;
                        e2x = 0.16625F;
                        e2y = 0.32875F;
                    } else {
                        // A name with none of 01 to 08 still becomes an element, with all four
                        // values zero.
                        e1x = 0;
                        e1y = 0;
                        e2x = 0;
                        e2y = 0;
                    }
                    // The element's text is the full asset path, folder plus file name, so the
                    // whole piece can be opened from the assets by that path.
                    ElementGroup.Element element = new ElementGroup.Element();
                    element.left = e1x;
                    element.top = e1y;
                    element.right = e2x;
                    element.bottom = e2y;
                    element.text = "frames/smile/" + name;
                    elements.add(element);
                }
                ElementGroup elementGroup = new ElementGroup();
                // count is fixed at 4 however many files the folder holds, and it is copied into
                // width, so asset groups are the entries with width 4.
                elementGroup.count = 4;
                elementGroup.elements = elements;

                EditState frame = new EditState();
                frame.elements = elementGroup;
                frame.width = elementGroup.count;
                // The group's thumbnail is a separate asset under "frames/icons", not one of the
                // pieces listed above.
                frame.fontName = "frames/icons/frame_smile.jpg";
                Log.d("FrameItemBean", "FrameItemBean " + frame.width + ", " + frame.fontName);
                list.add(frame);
            }

            // Same scheme as the smile folder, with happyday's own offsets; for "03", 0.86875 plus
            // 0.13125 is 1.0.
            frames = AppApplication.instance.getAssets().list("frames/happyday/");
            if (frames != null && frames.length > 0) {
                List<ElementGroup.Element> elements = new ArrayList<>();
                for (String name : frames) {
                    if (TextUtils.isEmpty(name)) continue;
                    if (name.contains("01")) {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0.15750F;
                        e2y = 0.20375F;
                    } else if (name.contains("02")) {
                        e1x = 0.15625F;
                        e1y = 0;
                        e2x = 0.71375F;
                        e2y = 0.20375F;
                    } else if (name.contains("03")) {
                        e1x = 0.86875F;
                        e1y = 0;
                        e2x = 0.13125F;
                        e2y = 0.20375F;
                    } else if (name.contains("04")) {
                        e1x = 0.86875F;
                        e1y = 0.2025F;
                        e2x = 0.13125F;
                        e2y = 0.385F;
                    } else if (name.contains("05")) {
                        e1x = 0.86875F;
                        e1y = 0.58625F;
                        e2x = 0.13125F;
                        e2y = 0.41375F;
                    } else if (name.contains("06")) {
                        e1x = 0.15625F;
                        e1y = 0.58625F;
                        e2x = 0.71375F;
                        e2y = 0.41375F;
                    } else if (name.contains("07")) {
                        e1x = 0;
                        e1y = 0.58625F;
                        e2x = 0.15750F;
                        e2y = 0.41375F;
                    } else if (name.contains("08")) {
                        e1x = 0;
                        e1y = 0.2025F;
                        e2x = 0.15750F;
                        e2y = 0.385F;
                    } else {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0;
                        e2y = 0;
                    }
                    ElementGroup.Element element = new ElementGroup.Element();
                    element.left = e1x;
                    element.top = e1y;
                    element.right = e2x;
                    element.bottom = e2y;
                    element.text = "frames/happyday/" + name;
                    elements.add(element);
                }
                ElementGroup elementGroup = new ElementGroup();
                elementGroup.count = 4;
                elementGroup.elements = elements;

                EditState frame = new EditState();
                frame.elements = elementGroup;
                frame.width = elementGroup.count;
                frame.fontName = "frames/icons/frame_happyday.jpg";
                list.add(frame);
            }

            // Sunshine pieces use wider side columns; for "03", 0.6725 plus 0.3275 gives 1.0.
            frames = AppApplication.instance.getAssets().list("frames/sunshine/");
            if (frames != null && frames.length > 0) {
                List<ElementGroup.Element> elements = new ArrayList<>();
                for (String name : frames) {
                    if (TextUtils.isEmpty(name)) continue;
                    if (name.contains("01")) {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0.13125F;
                        e2y = 0.37750F;
                    } else if (name.contains("02")) {
                        e1x = 0.13F;
                        e1y = 0;
                        e2x = 0.54375F;
                        e2y = 0.37750F;
                    } else if (name.contains("03")) {
                        e1x = 0.67250F;
                        e1y = 0;
                        e2x = 0.32750F;
                        e2y = 0.37750F;
                    } else if (name.contains("04")) {
                        e1x = 0.67250F;
                        e1y = 0.37625F;
                        e2x = 0.32750F;
                        e2y = 0.32500F;
                    } else if (name.contains("05")) {
                        e1x = 0.67250F;
                        e1y = 0.70000F;
                        e2x = 0.32750F;
                        e2y = 0.30000F;
                    } else if (name.contains("06")) {
                        e1x = 0.13F;
                        e1y = 0.70000F;
                        e2x = 0.54375F;
                        e2y = 0.30000F;
                    } else if (name.contains("07")) {
                        e1x = 0;
                        e1y = 0.70000F;
                        e2x = 0.13125F;
                        e2y = 0.30000F;
                    } else if (name.contains("08")) {
                        e1x = 0;
                        e1y = 0.37625F;
                        e2x = 0.13125F;
                        e2y = 0.32500F;
                    } else {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0;
                        e2y = 0;
                    }
                    ElementGroup.Element element = new ElementGroup.Element();
                    element.left = e1x;
                    element.top = e1y;
                    element.right = e2x;
                    element.bottom = e2y;
                    element.text = "frames/sunshine/" + name;
                    elements.add(element);
                }
                ElementGroup elementGroup = new ElementGroup();
                elementGroup.count = 4;
                elementGroup.elements = elements;

                EditState frame = new EditState();
                frame.elements = elementGroup;
                frame.width = elementGroup.count;
                frame.fontName = "frames/icons/frame_sunshine.jpg";
                list.add(frame);
            }

            // Doll pieces; for "05", top 0.91 plus bottom 0.09 gives 1.0 along the lower edge.
            frames = AppApplication.instance.getAssets().list("frames/doll/");
            if (frames != null && frames.length > 0) {
                List<ElementGroup.Element> elements = new ArrayList<>();
                for (String name : frames) {
                    if (TextUtils.isEmpty(name)) continue;
                    if (name.contains("01")) {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0.15875F;
                        e2y = 0.17875F;
                    } else if (name.contains("02")) {
                        e1x = 0.15750F;
                        e1y = 0;
                        e2x = 0.64375F;
                        e2y = 0.17875F;
                    } else if (name.contains("03")) {
                        e1x = 0.80000F;
                        e1y = 0.0F;
                        e2x = 0.20000F;
                        e2y = 0.17875F;
                    } else if (name.contains("04")) {
                        e1x = 0.80000F;
                        e1y = 0.17750F;
                        e2x = 0.20000F;
                        e2y = 0.73375F;
                    } else if (name.contains("05")) {
                        e1x = 0.80000F;
                        e1y = 0.91000F;
                        e2x = 0.20000F;
                        e2y = 0.09000F;
                    } else if (name.contains("06")) {
                        e1x = 0.15750F;
                        e1y = 0.91000F;
                        e2x = 0.64375F;
                        e2y = 0.09000F;
                    } else if (name.contains("07")) {
                        e1x = 0;
                        e1y = 0.91000F;
                        e2x = 0.15875F;
                        e2y = 0.09000F;
                    } else if (name.contains("08")) {
                        e1x = 0;
                        e1y = 0.17750F;
                        e2x = 0.15875F;
                        e2y = 0.73375F;
                    } else {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0;
                        e2y = 0;
                    }
                    ElementGroup.Element element = new ElementGroup.Element();
                    element.left = e1x;
                    element.top = e1y;
                    element.right = e2x;
                    element.bottom = e2y;
                    element.text = "frames/doll/" + name;
                    elements.add(element);
                }
                ElementGroup elementGroup = new ElementGroup();
                elementGroup.count = 4;
                elementGroup.elements = elements;

                EditState frame = new EditState();
                frame.elements = elementGroup;
                frame.width = elementGroup.count;
                frame.fontName = "frames/icons/frame_doll.jpg";
                list.add(frame);
            }

            // Heart pieces; for "05", top 0.88125 plus bottom 0.11875 gives 1.0.
            frames = AppApplication.instance.getAssets().list("frames/heart/");
            if (frames != null && frames.length > 0) {
                List<ElementGroup.Element> elements = new ArrayList<>();
                for (String name : frames) {
                    if (TextUtils.isEmpty(name)) continue;
                    if (name.contains("01")) {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0.12000F;
                        e2y = 0.12000F;
                    } else if (name.contains("02")) {
                        e1x = 0.11875F;
                        e1y = 0;
                        e2x = 0.76000F;
                        e2y = 0.12000F;
                    } else if (name.contains("03")) {
                        e1x = 0.87875F;
                        e1y = 0;
                        e2x = 0.12250F;
                        e2y = 0.12000F;
                    } else if (name.contains("04")) {
                        e1x = 0.87750F;
                        e1y = 0.11875F;
                        e2x = 0.12250F;
                        e2y = 0.76375F;
                    } else if (name.contains("05")) {
                        e1x = 0.87750F;
                        e1y = 0.88125F;
                        e2x = 0.12250F;
                        e2y = 0.11875F;
                    } else if (name.contains("06")) {
                        e1x = 0.11875F;
                        e1y = 0.88125F;
                        e2x = 0.76000F;
                        e2y = 0.11875F;
                    } else if (name.contains("07")) {
                        e1x = 0;
                        e1y = 0.88125F;
                        e2x = 0.12000F;
                        e2y = 0.11875F;
                    } else if (name.contains("08")) {
                        e1x = 0;
                        e1y = 0.11875F;
                        e2x = 0.12000F;
                        e2y = 0.76375F;
                    } else {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0;
                        e2y = 0;
                    }
                    ElementGroup.Element element = new ElementGroup.Element();
                    element.left = e1x;
                    element.top = e1y;
                    element.right = e2x;
                    element.bottom = e2y;
                    element.text = "frames/heart/" + name;
                    elements.add(element);
                }
                ElementGroup elementGroup = new ElementGroup();
                elementGroup.count = 4;
                elementGroup.elements = elements;

                EditState frame = new EditState();
                frame.elements = elementGroup;
                frame.width = elementGroup.count;
                frame.fontName = "frames/icons/frame_heart.jpg";
                list.add(frame);
            }

            // Rose pieces; for "03", 0.68875 plus 0.31125 gives 1.0.
            frames = AppApplication.instance.getAssets().list("frames/rose/");
            if (frames != null && frames.length > 0) {
                List<ElementGroup.Element> elements = new ArrayList<>();
                for (String name : frames) {
                    if (TextUtils.isEmpty(name)) continue;
                    if (name.contains("01")) {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0.27375F;
                        e2y = 0.30375F;
                    } else if (name.contains("02")) {
                        e1x = 0.27250F;
                        e1y = 0;
                        e2x = 0.41625F;
                        e2y = 0.30375F;
                    } else if (name.contains("03")) {
                        e1x = 0.68875F;
                        e1y = 0;
                        e2x = 0.31125F;
                        e2y = 0.30375F;
                    } else if (name.contains("04")) {
                        e1x = 0.68875F;
                        e1y = 0.30250F;
                        e2x = 0.31125F;
                        e2y = 0.39125F;
                    } else if (name.contains("05")) {
                        e1x = 0.68875F;
                        e1y = 0.69250F;
                        e2x = 0.31125F;
                        e2y = 0.30750F;
                    } else if (name.contains("06")) {
                        e1x = 0.27250F;
                        e1y = 0.69250F;
                        e2x = 0.41625F;
                        e2y = 0.30750F;
                    } else if (name.contains("07")) {
                        e1x = 0;
                        e1y = 0.69250F;
                        e2x = 0.27375F;
                        e2y = 0.30750F;
                    } else if (name.contains("08")) {
                        e1x = 0;
                        e1y = 0.30250F;
                        e2x = 0.27375F;
                        e2y = 0.39125F;
                    } else {
                        e1x = 0;
                        e1y = 0;
                        e2x = 0;
                        e2y = 0;
                    }
                    ElementGroup.Element element = new ElementGroup.Element();
                    element.left = e1x;
                    element.top = e1y;
                    element.right = e2x;
                    element.bottom = e2y;
                    element.text = "frames/rose/" + name;
                    elements.add(element);
                }
                ElementGroup elementGroup = new ElementGroup();
                elementGroup.count = 4;
                elementGroup.elements = elements;

                EditState frame = new EditState();
                frame.elements = elementGroup;
                frame.width = elementGroup.count;
                frame.fontName = "frames/icons/frame_rose.jpg";
                list.add(frame);
            }

        } catch (Exception e) {
            // One failing asset listing ends the scan; groups already added to the list are still
            // returned.
            e.printStackTrace();
        }

        return list;
    }

    /***************************** end asset frames ***************************************/

    public EditState getCurrentFrameBean() {
        // Returns the frame from the most recent click, or null before any click.
        return currentFrame;
    }

    /**
     * Callback for the host: onChanged fires on every item click, including the first entry, and
     * onUnlockClick fires only for frames that are not null.
     */
    public interface FrameSelectListener {
        void onChanged(EditState frame);
        void onUnlockClick(EditState frame);
    }

}
