/*
 * Shows the frames of one group in a two-column staggered grid and keeps their files on disk in
 * step with the stored package records. loadGroupDiskFrames rebuilds frames from those records and
 * queues missing or damaged files in downloadList, which downloadAll later passes to
 * PhotoFrameManager. onViewCreated starts GroupDiskFrameLoader on an IO thread and
 * FramesLoadedConsumer on the main thread. Taps from FrameAdapter2 come back through the listener
 * built in setAdapter, which changes item flags and may start a single download. The callback
 * objects built in the constructor receive the results of fetches and downloads.
 */
package photoframe.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.PhotoFramePackageInfoDao;
import com.syneno.photocollage.database.model.FramePackageInfo;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.storage.StoragePaths;
import app.server.download.PhotoFrameManager;
import app.frame.select.FrameAdapter2;
import app.image.core.analysis.ImageUtils;
import app.database.manager.AbstractPackageManager;
import app.database.manager.FramePackageManager;
import app.database.manager.PhotoFramePackageManager;
import app.util.FileUtils;
import app.model.EditState;
import app.widget.SpaceItemDecoration;

import unnamed.SortNumberComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PhotoFrameFragment extends Fragment {
    /**
     * Type argument that asyncFrames passes to fetchPackages.
     */
    public static final int TYPE_NONE = 0;

    /**
     * Null until setAdapter succeeds; each use in the shown code checks it for null first.
     */
    public FrameAdapter2 adapter;
    /**
     * While this is true, asyncFrames returns without starting another fetch.
     */
    public boolean loading;
    /**
     * Set in onDestroy; after that, asyncFrames returns at once.
     */
    public boolean destroyed;
    public PhotoFrameListener listener;
    /**
     * Backing list handed to FrameAdapter2. In-place edits are followed by notifyItemChanged on
     * the same index.
     */
    public ArrayList<EditState> frames = new ArrayList<>();
    /**
     * Frames whose file is missing or failed the hash check. loadGroupDiskFrames appends to it and
     * downloadAll works through it; it is not cleared when frames is reloaded.
     */
    public ArrayList<PhotoFrameDownload> downloadList;
    public String groupName;
    /**
     * Receives the fetchPackages result requested in asyncFrames.
     */
    public final PackageDownloadCallback syncCallback;
    /**
     * Receives the result of the single download that onSync starts.
     */
    public final FrameLoadingResetListener downloadCallback;
    /**
     * Shared by every download that downloadAll starts.
     */
    public final PhotoFrameDownloadListener batchDownloadCallback;

    /**
     * groupName is first set to "" and then overwritten with the argument, so a null argument
     * leaves it null, and asyncFrames then skips the fetch.
     */
    public PhotoFrameFragment(String groupName) {
        new ArrayList<>();
        downloadList = new ArrayList<>();
        this.groupName = "";
        syncCallback = new PackageDownloadCallback(this);
        downloadCallback = new FrameLoadingResetListener(this);
        batchDownloadCallback = new PhotoFrameDownloadListener(this);
        this.groupName = groupName;
    }

    // Fills the frame list from the locally stored packages of the group (and, for "all", the bundled frames).
    public static final void loadGroupDiskFrames(PhotoFrameFragment fragment, String group) {
        try {
            // frames is rebuilt from scratch, while downloadList is only added to.
            fragment.frames.clear();
            List<PhotoFramePackageInfo> photoFramePackages = PhotoFramePackageManager.getInstance().getPhotoFramePackages(group);
            if (photoFramePackages != null && photoFramePackages.size() > 0) {
                // A single record needs no sort.
                if (photoFramePackages.size() > 1) {
                    Collections.sort(photoFramePackages, new SortNumberComparator<>(0));
                }
                for (PhotoFramePackageInfo info : photoFramePackages) {
                    // Records flagged as a fragment, or with an empty frame path, are skipped
                    // entirely: they are neither listed nor queued.
                    if (!info.getIsFragment() && !TextUtils.isEmpty(info.getFramePath())) {
                        String separator = File.separator;
                        // The file is expected under the cache resource path at
                        // photoframes/<group>/<framePath>. For example, group "love" and path
                        // "a.png" give photoframes/love/a.png, using the platform separator.
                        String framePath = StoragePaths.getCacheResourcePath("photoframes" + separator + group
                                + separator + info.getFramePath(), true);
                        FileUtils fileHelper = FileUtils.INSTANCE;
                        if (fileHelper.isExist(framePath)) {
                            String photoFrameHash = info.getPhotoFrameHash();
                            boolean hashMatches;
                            // An empty stored hash skips the check and treats the file as good.
                            // Otherwise the file's MD5 must equal the stored hash exactly, and an
                            // empty checksum counts as a mismatch.
                            if (!TextUtils.isEmpty(photoFrameHash)) {
                                String md5Checksum = ImageUtils.getMD5Checksum(framePath);
                                if (TextUtils.isEmpty(md5Checksum) || !Objects.equals(md5Checksum, photoFrameHash)) {
                                    Log.e("Server PhotoFrame",
                                            "Server PhotoFrame local load photoFrameHash " + photoFrameHash
                                            + " / fileHash " + md5Checksum + " ");
                                    hashMatches = false;
                                } else {
                                    hashMatches = true;
                                }
                            } else {
                                hashMatches = true;
                            }
                            if (!hashMatches) {
                                // damaged file: remove it and queue it for download again
                                fileHelper.deleteFile(framePath);
                                // Stops the same package name and path from being queued twice;
                                // the hash is not compared.
                                if (!fragment.containsFrame(info.getPgName(), info.getFramePath())) {
                                    fragment.downloadList.add(new PhotoFrameDownload(info.getPgName(), info.getFramePath(), info.getPhotoFrameHash()));
                                }
                            }
                            // A damaged frame is still listed, but fontName is set only when the
                            // hash matched, so that entry carries no file path.
                            EditState frame = new EditState();
                            frame.width = 1;
                            frame.title = info.getFrameId();
                            frame.italic = info.getIsAllowUnlock();
                            if (hashMatches) {
                                frame.fontName = framePath;
                            }
                            frame.note = info.getPgName();
                            frame.shadow = info.getIsBlankBg();
                            frame.bold = info.getIsNeedVip();
                            // layerCount 21 marks frames from group packages; onSync uses it to
                            // choose the branch that limits repeat downloads.
                            frame.layerCount = 21;
                            if (info.getUnlockTime() > 0L) {
                                // underline is true when the unlock was less than 86400000 ms ago.
                                // For example, an unlock 3 hours ago gives 10800000 < 86400000, so
                                // it is true. An unlock time of 0 or less leaves the default.
                                frame.underline = System.currentTimeMillis() - info.getUnlockTime() < 86400000L;
                            }
                            info.getFrameWidth();
                            info.getFrameHeight();
                            fragment.frames.add(frame);
                        } else {
                            // The file is absent, so the frame is listed without a path and always
                            // queued, with no duplicate check. Here any positive unlock time sets
                            // underline, whatever its age.
                            EditState frame = new EditState();
                            frame.width = 1;
                            frame.title = info.getFrameId();
                            frame.note = info.getPgName();
                            frame.shadow = info.getIsBlankBg();
                            frame.italic = info.getIsAllowUnlock();
                            frame.bold = info.getIsNeedVip();
                            frame.layerCount = 21;
                            if (info.getUnlockTime() > 0L) {
                                frame.underline = true;
                            }
                            info.getFrameWidth();
                            info.getFrameHeight();
                            fragment.frames.add(frame);
                            fragment.downloadList.add(new PhotoFrameDownload(info.getPgName(), info.getFramePath(), info.getPhotoFrameHash()));
                        }
                    }
                }
            }
            // Only the "all" group also lists the frame packages and the asset frames, appended
            // after the group's own frames.
            if (Objects.equals(group, "all")) {
                FramePackageManager service = FramePackageManager.getInstance();
                List<FramePackageInfo> allFramePackages = service.getAllFramePackages();
                // This cast needs getAllFramePackages to return an ArrayList; any other List type
                // throws ClassCastException.
                ArrayList<FramePackageInfo> framePackages = (ArrayList<FramePackageInfo>) allFramePackages;
                if (framePackages.size() > 0) {
                    if (framePackages.size() > 1) {
                        Collections.sort(allFramePackages, new SortNumberComparator<>(1));
                    }
                    for (FramePackageInfo info : framePackages) {
                        if (!info.getIsFragment() && !TextUtils.isEmpty(info.getFramePath())) {
                            // These files live under the cache directory in frames/. A record
                            // whose file is missing is dropped, not queued.
                            String framePath = StoragePaths.getCacheDirPath() + "frames" + File.separator + info.getFramePath();
                            if (FileUtils.INSTANCE.isExist(framePath)) {
                                EditState frame = new EditState();
                                frame.width = 1;
                                frame.fontName = framePath;
                                frame.bold = info.getIsNeedVip();
                                frame.italic = info.getIsAllowUnlock();
                                // layerCount 20 marks these frame-package entries; they get no
                                // title or note, and onSync only schedules a delayed reset for
                                // them.
                                frame.layerCount = 20;
                                if (info.getUnlockTime() > 0L
                                        && System.currentTimeMillis() - info.getUnlockTime() < 86400000L) {
                                    frame.underline = true;
                                }
                                info.getFrameWidth();
                                info.getFrameHeight();
                                fragment.frames.add(frame);
                            }
                        }
                    }
                }
                // Each file in the photoframes asset folder becomes a width-2 frame whose fontName
                // is its asset-relative path. AssetManager.list can throw IOException.
                String[] assetFrames = AppApplication.instance.getAssets().list("photoframes");
                if (assetFrames != null && assetFrames.length > 0) {
                    for (String assetFrame : assetFrames) {
                        EditState frame = new EditState();
                        frame.width = 2;
                        frame.fontName = "photoframes/" + assetFrame;
                        if (!assetFrame.contains("photoframe_1_tringle")
                                && !assetFrame.contains("photoframe_2_sky_yframe")
                                && !assetFrame.contains("photoframe_cute2_nobg")) {
                            assetFrame.contains("photoframe_ins1_nobg");
                        }
                        fragment.frames.add(frame);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException from AssetManager.list reach the caller as
            // the original throwable, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * loading is set before the group name is checked, and the loading view is shown before
     * PhotoFrameManager is asked for the group's packages. syncCallback receives the answer.
     */
    public void asyncFrames() {
        if (destroyed) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        showLoading();
        Log.e("Download PhotoFrame", "Download PhotoFrame async package");
        PhotoFrameManager manager = PhotoFrameManager.getInstance();
        String groupName = this.groupName;
        if (!TextUtils.isEmpty(groupName)) {
            manager.fetchPackages(TYPE_NONE, groupName, syncCallback);
        }
    }

    /**
     * The host registers here for selections; until then, onSelect taps are dropped.
     */
    public void initParams(PhotoFrameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag outlives the view, so asyncFrames can still see it when calls arrive after the
        // fragment is gone.
        destroyed = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is shown before the disk scan starts.
        showLoading();
        // GroupDiskFrameLoader runs on an IO thread, and FramesLoadedConsumer receives its result
        // on the main thread, where the adapter and views can be touched.
        Observable.create(new GroupDiskFrameLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FramesLoadedConsumer(this));
    }

    /**
     * Any exception, such as requireContext with no host, is swallowed, which can leave adapter
     * null. Each call adds another item decoration and another scroll listener.
     */
    public final void setAdapter() {
        try {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            RecyclerView rvPhotoFrames = (RecyclerView) _$_findCachedViewById(R.id.rvPhotoFrames);
            rvPhotoFrames.setLayoutManager(layoutManager);
            Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.alpha_show);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            rvPhotoFrames.setLayoutAnimation(controller);
            // The listener turns adapter events into changes of the locked and visible flags on
            // list items.
            adapter = new FrameAdapter2(getContext(), frames, new FrameAdapter2.FrameActionListener() {
                @Override
                public void onSelect(EditState frame) {
                    PhotoFrameListener listener = PhotoFrameFragment.this.listener;
                    if (listener != null) {
                        listener.onSelect(frame);
                    }
                }

                @Override
                public void onSync(EditState item) {
                    try {
                        // An item that is not in the list gives -1; frames.set then throws, and
                        // the catch drops the whole event.
                        int index = frames.indexOf(item);
                        if (item != null) {
                            // A sync clears locked, which onLongClick sets, and sets visible, then
                            // redraws the item before deciding whether to download.
                            item.locked = false;
                        }
                        if (item != null) {
                            item.visible = true;
                        }
                        if (item != null) {
                            frames.set(index, item);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        }
                        // Asset frames (width 2) and frame-package frames (layerCount 20) are
                        // never downloaded here; DelayedFrameUpdate resets visible after 3000 ms.
                        if (item != null && item.width == 2) {
                            new Handler().postDelayed(new DelayedFrameUpdate(PhotoFrameFragment.this, item, index), 3000L);
                        } else if (item != null && item.layerCount == 20) {
                            new Handler().postDelayed(new DelayedFrameUpdate(PhotoFrameFragment.this, item, index), 3000L);
                        } else if (item != null && item.layerCount == 21) {
                            // Group package frames fetch their record by frameId, which
                            // loadGroupDiskFrames stored in title, so that re-downloads can be
                            // limited.
                            AbstractPackageManager manager = PhotoFramePackageManager.getInstance();
                            String frameId = item.title;
                            PhotoFramePackageInfo pin;
                            if (!TextUtils.isEmpty(frameId)) {
                                PhotoFramePackageInfoDao dao = (PhotoFramePackageInfoDao) manager.dao;
                                // greenDAO's unique() returns null when no row matches and throws
                                // when several rows do; a throw ends up in the catch below.
                                pin = dao.queryBuilder()
                                        .where(PhotoFramePackageInfoDao.Properties.FrameId.eq(frameId))
                                        .unique();
                            } else {
                                pin = null;
                            }
                            long syncTime;
                            if (pin != null) {
                                syncTime = pin.getSyncTime();
                            } else {
                                syncTime = 0L;
                            }

                            // synced within the last 10 minutes
                            if (syncTime > 0L && System.currentTimeMillis() - syncTime < 600000) {
                                // For example, a sync 4 minutes ago gives 240000 < 600000, so only
                                // the delayed reset runs; at 11 minutes (660000) a new download
                                // starts.
                                new Handler().postDelayed(new DelayedFrameUpdate(PhotoFrameFragment.this, item, index), 3000L);
                            } else {
                                item.visible = true;
                                frames.set(index, item);
                                if (adapter != null) {
                                    adapter.notifyItemChanged(index);
                                }
                                // The sync time is stored before the download starts, so another
                                // tap within 10 minutes takes the delayed-reset branch even while
                                // the download is still running.
                                if (pin != null) {
                                    pin.setSyncTime(System.currentTimeMillis());
                                }
                                manager.update(pin);
                                // The fourth argument is true here and false in downloadAll. When
                                // no record matched, nulls are passed for the name, path and hash.
                                PhotoFrameManager.getInstance().downloadPhotoFrame(
                                        pin != null ? pin.getPgName() : null,
                                        pin != null ? pin.getFramePath() : null,
                                        pin != null ? pin.getPhotoFrameHash() : null,
                                        true,
                                        downloadCallback);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onCancelSync(EditState frame) {
                    try {
                        // Clears locked and redraws the item; visible is left unchanged.
                        int index = frames.indexOf(frame);
                        if (frame != null) {
                            frame.locked = false;
                        }
                        if (frame != null) {
                            frames.set(index, frame);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onLongClick(EditState frame) {
                    try {
                        // Sets locked, the flag that onSync and onCancelSync clear.
                        int index = frames.indexOf(frame);
                        if (frame != null) {
                            frame.locked = true;
                        }
                        if (frame != null) {
                            frames.set(index, frame);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            rvPhotoFrames.setAdapter(adapter);
            rvPhotoFrames.addItemDecoration(new SpaceItemDecoration(requireContext(), 10));
            rvPhotoFrames.addOnScrollListener(new FrameScrollListener(layoutManager));
        } catch (Exception ignored) {
        }
    }

    /**
     * True when downloadList holds an entry with exactly this package name and frame path. Null
     * arguments, an empty list and entries with null fields never match, and the hash is not
     * compared.
     */
    public final boolean containsFrame(String pgName, String frameName) {
        if (pgName == null || frameName == null) return false;
        if (downloadList == null || downloadList.size() <= 0) return false;

        // Matches are counted only to test for at least one; the loop does not stop early.
        int sz = 0;
        for (PhotoFrameDownload f : downloadList) {
            if (f.pgName != null && f.framePath != null) {
                if (f.pgName.equals(pgName) && f.framePath.equals(frameName)) {
                    sz++;
                }
            }
        }
        return (sz > 0);
    }

    /**
     * With an empty queue it logs and returns without creating an Observable.
     */
    public final void downloadAll() {
        if (downloadList == null || downloadList.size() == 0) {
            Log.e("Download PhotoFrame", "Download PhotoFrame download listDownloadList empty");
            return;
        }

        final PhotoFrameManager manager = PhotoFrameManager.getInstance();

        // The loop runs on an IO thread and calls downloadPhotoFrame once per queued entry, all
        // with batchDownloadCallback. It emits TRUE once, after the last call returns.
        ObservableOnSubscribe<Boolean> source = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> it) {
                for (PhotoFrameDownload dw : downloadList) {
                    Log.d(
                            "Download PhotoFrame",
                            "Download PhotoFrame download " + dw.pgName + " - " + dw.framePath
                    );
                    manager.downloadPhotoFrame(
                            dw.pgName,
                            dw.framePath,
                            dw.photoFrameHash,
                            false,
                            batchDownloadCallback
                    );
                }
                it.onNext(Boolean.TRUE);
            }
        };

        // The emitted value goes to IgnoreResultConsumer; the result for each frame arrives
        // through batchDownloadCallback.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IgnoreResultConsumer.INSTANCE);
    }

    /**
     * Rebinds every item, for example after item flags change. It does nothing before setAdapter
     * has created the adapter, and any exception is swallowed.
     */
    public void undateVipStatus() {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    public void _$_clearFindViewByIdCache() {
        throw null;
    }

    public View _$_findCachedViewById(int id) {
        throw null;
    }

    public void closeLoading() {
        throw null;
    }

    public void closeRetry() {
        throw null;
    }

    public void showLoading() {
        throw null;
    }

    public void showRetry() {
        throw null;
    }

    // Rethrows any throwable (including checked ones) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime; the throwable leaves here,
        // and the caller's throw of the return value is never reached.
        throw (T) thrown;
    }

    /**
     * onSelect receives each tap that FrameAdapter2 forwards while a listener is set.
     */
    public interface PhotoFrameListener {
        void onAsyncSuccess();

        void onSelect(EditState frame);
    }

    /**
     * One queued download: the package name, the frame path inside the group folder, and the
     * expected hash, all passed to downloadPhotoFrame.
     */
    public static final class PhotoFrameDownload {
        public String pgName;
        public String framePath;
        public String photoFrameHash;

        public PhotoFrameDownload(String pgName, String framePath, String photoFrameHash) {
            this.pgName = pgName;
            this.framePath = framePath;
            this.photoFrameHash = photoFrameHash;
        }
    }
}
