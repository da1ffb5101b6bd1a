/*
 * Handles the outcome of fetching frame packages from the server for the fragment's current group.
 * A failure closes the loading and retry views, then either shows retry, when no frames are
 * listed, or starts downloadAll. A success hops to the main thread through ReadyEmitter and saves
 * the packages with PhotoFramePackageManager. It then appends an EditState row for each stored
 * package not yet listed, queues missing or changed files in downloadList and calls downloadAll.
 * When nothing is listed yet, frames are first reloaded from disk and EmptyFramesConsumer finishes
 * the work.
 */
package photoframe.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.database.manager.PhotoFramePackageManager;
import app.model.EditState;
import app.image.core.analysis.ImageUtils;
import app.server.callback.PhotoFramePackagesCallback;
import app.storage.StoragePaths;
import app.util.FileUtils;

import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PackageDownloadCallback implements PhotoFramePackagesCallback {
    public final PhotoFrameFragment frameFragment;

    public PackageDownloadCallback(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }

    @Override
    public void onFail() {
        Log.e("Download PhotoFrame", "Download PhotoFrame async package fail");
        // Loading and retry views are both closed before deciding which one, if any, to show
        // again.
        this.frameFragment.closeLoading();
        this.frameFragment.closeRetry();
        ArrayList<EditState> arrayList = this.frameFragment.frames;
        // With frames already listed the fragment can still download what it knows, so retry is
        // only shown when the list is null or empty.
        if (arrayList == null || arrayList.size() == 0) {
            this.frameFragment.showRetry();
            return;
        }
        Log.e("Download PhotoFrame", "Download PhotoFrame package fail");
        this.frameFragment.downloadAll();
    }

    @Override
    public void onSuccess(List<ResponsePhotoFramePackage> packages) {
        ReadyEmitter readyEmitter = ReadyEmitter.INSTANCE;
        // ReadyEmitter emits once on the io scheduler and the consumer runs on the Android main
        // thread, so every change to frames and the adapter below happens there.
        new ObservableCreate<>(readyEmitter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                PhotoFrameFragment photoFrameFragment = PackageDownloadCallback.this.frameFragment;
                List list = packages;
                int onComplete = PhotoFrameFragment.TYPE_NONE;
                Objects.requireNonNull(photoFrameFragment);
                // An empty or null response closes loading and returns before closeRetry and the
                // final closeLoading; retry is shown only when no frames are listed.
                if (list == null || list.size() == 0) {
                    photoFrameFragment.closeLoading();
                    ArrayList<EditState> arrayList = photoFrameFragment.frames;
                    if (arrayList == null || arrayList.size() == 0) {
                        photoFrameFragment.showRetry();
                        return;
                    }
                    return;
                }
                photoFrameFragment.closeRetry();
                // The manager's result picks the path: a successful save merges or reloads frames,
                // while a failed one goes straight to downloadAll with the current list.
                if (PhotoFramePackageManager.getInstance().setPhotoFramePackages(list)) {
                    ArrayList<EditState> arrayList2 = photoFrameFragment.frames;
                    if (arrayList2 != null && arrayList2.size() > 0) {
                        List<PhotoFramePackageInfo> listDb = PhotoFramePackageManager.getInstance().getPhotoFramePackages(photoFrameFragment.groupName);
                        if (listDb != null && listDb.size() > 0) {
                            // Each stored entry for the group is skipped when some frame's title
                            // already equals its frameId, or when it is marked as a fragment. For
                            // example, with titles f1 and f2 and entries f1, f3 (fragment) and f4,
                            // only f4 is added.
                            for (PhotoFramePackageInfo photoFrameDb : listDb) {
                                boolean hasResource = false;
                                Iterator<EditState> it = photoFrameFragment.frames.iterator();
                                while (it.hasNext()) {
                                    EditState frameExist = it.next();
                                    Intrinsics.checkExpressionValueIsNotNull(photoFrameDb, "frameDbInfo");
                                    String frameId = photoFrameDb.getFrameId();
                                    Intrinsics.checkExpressionValueIsNotNull(frameExist, "frame");
                                    if (Intrinsics.areEqual(frameId, frameExist.title)) {
                                        hasResource = true;
                                        break;
                                    }
                                }
                                if (hasResource) {
                                    continue;
                                }
                                Intrinsics.checkExpressionValueIsNotNull(photoFrameDb, "frameDbInfo");
                                if (photoFrameDb.getIsFragment()) {
                                    continue;
                                }
                                // The expected cached file lives under photoframes, then the group
                                // name, then the entry's frame path, inside the cache resource
                                // directory.
                                String framePath = StoragePaths.getCacheResourcePath("photoframes" + File.separator + photoFrameFragment.groupName + File.separator + photoFrameDb.getFramePath(), true);
                                FileUtils fileUtils = FileUtils.INSTANCE;
                                Intrinsics.checkExpressionValueIsNotNull(framePath, "framePath");
                                if (fileUtils.isExist(framePath)) {
                                    // A cached file whose hash differs from the server's is deleted and queued again
                                    String photoFrameHash = photoFrameDb.getPhotoFrameHash();
                                    // An empty server hash skips the check and the cached file is
                                    // accepted; otherwise an empty or different MD5 of the file
                                    // marks it stale.
                                    boolean isSameFile = true;
                                    if (!TextUtils.isEmpty(photoFrameHash)) {
                                        String fileHash = ImageUtils.getMD5Checksum(framePath);
                                        if (TextUtils.isEmpty(fileHash) || !Intrinsics.areEqual(fileHash, photoFrameHash)) {
                                            Log.e("Server PhotoFrame", "Server PhotoFrame on load photoFrameHash " + photoFrameHash + " / fileHash " + fileHash + " ");
                                            isSameFile = false;
                                        }
                                    }
                                    if (!isSameFile) {
                                        fileUtils.deleteFile(framePath);
                                        // A stale file is queued again only when containsFrame
                                        // returns false for that package name and frame path.
                                        if (!photoFrameFragment.containsFrame(photoFrameDb.getPgName(), photoFrameDb.getFramePath())) {
                                            photoFrameFragment.downloadList.add(new PhotoFrameFragment.PhotoFrameDownload(photoFrameDb.getPgName(), photoFrameDb.getFramePath(), photoFrameDb.getPhotoFrameHash()));
                                        }
                                    }
                                    EditState newFrameItem = new EditState();
                                    newFrameItem.width = 1;
                                    newFrameItem.title = photoFrameDb.getFrameId();
                                    newFrameItem.italic = photoFrameDb.getIsAllowUnlock();
                                    // fontName is set only for a verified file; a stale one leaves
                                    // the new row without a path.
                                    if (isSameFile) {
                                        newFrameItem.fontName = framePath;
                                    }
                                    newFrameItem.note = photoFrameDb.getPgName();
                                    newFrameItem.shadow = photoFrameDb.getIsBlankBg();
                                    newFrameItem.layerCount = 21;
                                    newFrameItem.bold = photoFrameDb.getIsNeedVip();
                                    // underline stays at its default unless an unlock time is
                                    // recorded.
                                    if (photoFrameDb.getUnlockTime() > 0) {
                                        // Unlocked less than a day ago
                                        newFrameItem.underline = System.currentTimeMillis() - photoFrameDb.getUnlockTime() < 86400000;
                                    }
                                    photoFrameDb.getFrameWidth();
                                    photoFrameDb.getFrameHeight();
                                    // The row is appended and reported at the new last index, so
                                    // with five frames after the add, item 4 is inserted.
                                    photoFrameFragment.frames.add(newFrameItem);
                                    RecyclerView.Adapter adapter = photoFrameFragment.adapter;
                                    if (adapter != null) {
                                        adapter.notifyItemInserted(photoFrameFragment.frames.size() - 1);
                                    }
                                } else {
                                    EditState newFrameItem2 = new EditState();
                                    newFrameItem2.width = 1;
                                    newFrameItem2.title = photoFrameDb.getFrameId();
                                    newFrameItem2.note = photoFrameDb.getPgName();
                                    newFrameItem2.shadow = photoFrameDb.getIsBlankBg();
                                    newFrameItem2.italic = photoFrameDb.getIsAllowUnlock();
                                    newFrameItem2.bold = photoFrameDb.getIsNeedVip();
                                    newFrameItem2.layerCount = 21;
                                    if (photoFrameDb.getUnlockTime() > 0) {
                                        newFrameItem2.underline = System.currentTimeMillis() - photoFrameDb.getUnlockTime() < 86400000;
                                    }
                                    photoFrameDb.getFrameWidth();
                                    photoFrameDb.getFrameHeight();
                                    photoFrameFragment.frames.add(newFrameItem2);
                                    RecyclerView.Adapter adapter2 = photoFrameFragment.adapter;
                                    if (adapter2 != null) {
                                        adapter2.notifyItemInserted(photoFrameFragment.frames.size() - 1);
                                    }
                                    photoFrameFragment.downloadList.add(new PhotoFrameFragment.PhotoFrameDownload(photoFrameDb.getPgName(), photoFrameDb.getFramePath(), photoFrameDb.getPhotoFrameHash()));
                                }
                            }
                        }
                        // Runs after the merge even when the database held no entries for the
                        // group.
                        Log.e("Download PhotoFrame", "Download PhotoFrame package success listFrames > 0");
                        photoFrameFragment.downloadAll();
                    } else {
                        // With no frames listed, the group's frames are reloaded from disk on the
                        // io scheduler, and EmptyFramesConsumer then calls setAdapter and
                        // downloadAll on the main thread.
                        GroupDiskFrameReloader readyEmitter = new GroupDiskFrameReloader(photoFrameFragment);
                        new ObservableCreate<>(readyEmitter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyFramesConsumer(photoFrameFragment));
                    }
                } else {
                    photoFrameFragment.downloadAll();
                }
                // Reached by every non-empty response; on the reload path it runs before the
                // asynchronous disk load finishes.
                photoFrameFragment.closeLoading();
            }
        });
    }
}
