/*
 * Handles each finished frame file download for the fragment. onDownload always notifies the
 * fragment listener and closes loading. Then, when no frame already has this file path in this
 * group, it looks up the package info for the group and frame path. A frame whose title equals
 * that info's frameId in the same group gets the file path and is redrawn; otherwise a new row
 * built from the info is appended. onExist and onFail only log.
 */
package photoframe.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.database.manager.PhotoFramePackageManager;
import app.model.EditState;
import app.server.callback.TripleDownloadCallback;

import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoFrameDownloadListener implements TripleDownloadCallback {
    public final PhotoFrameFragment frameFragment;

    public PhotoFrameDownloadListener(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }

    @Override
    public void onDownload(String groupName, String framePath, String filePath) {
        Log.d("Download PhotoFrame", "Download PhotoFrame download success " + groupName + " - " + framePath);
        // The listener and closeLoading run before the argument checks, so they fire even when an
        // argument is null.
        PhotoFrameFragment.PhotoFrameListener photoFrameListener = this.frameFragment.listener;
        if (photoFrameListener != null) {
            photoFrameListener.onAsyncSuccess();
        }
        this.frameFragment.closeLoading();
        if (groupName != null && framePath != null && filePath != null) {
            ArrayList<EditState> arrayList = this.frameFragment.frames;
            boolean z = arrayList instanceof Collection;
            int i = 0;
            // Counts frames already pointing at this file in this group; any match means no frame
            // is changed or added.
            if (!z || !arrayList.isEmpty()) {
                Iterator<EditState> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    boolean z2 = false;
                    EditState itemExist = iterator.next();
                    if (Intrinsics.areEqual(itemExist.fontName, filePath) && Intrinsics.areEqual(itemExist.note, groupName)) {
                        z2 = true;
                    }
                    if (z2 && (i = i + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            if (i <= 0) {
                // info can be null, and then only frames in this group with a null title match the
                // frameId comparison, because Intrinsics.areEqual treats two nulls as equal.
                PhotoFramePackageInfo info = PhotoFramePackageManager.getInstance().getFramePgInfo(groupName, framePath);
                ArrayList<EditState> arrayList2 = this.frameFragment.frames;
                int count = 0;
                if (!(arrayList2 instanceof Collection) || !arrayList2.isEmpty()) {
                    Iterator<EditState> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        EditState existFrame = it.next();
                        boolean z3 = true;
                        boolean isSame = Intrinsics.areEqual(existFrame.title, info != null ? info.getFrameId() : null) && Intrinsics.areEqual(existFrame.note, groupName);
                        if (!isSame) {
                            z3 = false;
                        }
                        if (z3 && (count = count + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                EditState editState = null;
                // When a row for this frameId exists, the first such row gets the file path and is
                // redrawn, and no row is added.
                if (count > 0) {
                    Iterator<EditState> it2 = this.frameFragment.frames.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        EditState existFrame2 = it2.next();
                        if (Intrinsics.areEqual(existFrame2.title, info != null ? info.getFrameId() : null) && Intrinsics.areEqual(existFrame2.note, groupName)) {
                            editState = existFrame2;
                            break;
                        }
                    }
                    EditState frame = editState;
                    if (frame != null) {
                        frame.fontName = filePath;
                        // indexOf gives the row position used for the redraw notice.
                        int indexFrame = this.frameFragment.frames.indexOf(frame);
                        this.frameFragment.frames.set(indexFrame, frame);
                        RecyclerView.Adapter adapter = this.frameFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(indexFrame);
                        }
                    }
                    return;
                }
                // No row matches, so a new one is built; with null info its title is null and the
                // unlock and VIP flags are false.
                EditState editState2 = new EditState();
                editState2.width = 1;
                String frameId = null;
                if (info != null) {
                    frameId = info.getFrameId();
                }
                editState2.title = frameId;
                editState2.fontName = filePath;
                editState2.note = groupName;
                editState2.layerCount = 21;
                editState2.italic = info != null ? info.getIsAllowUnlock() : false;
                editState2.bold = info != null ? info.getIsNeedVip() : false;
                // Any recorded unlock time sets underline, unlike PackageDownloadCallback, which
                // sets it only within a day of unlocking.
                if (info != null && info.getUnlockTime() > 0) {
                    editState2.underline = true;
                }
                this.frameFragment.frames.add(editState2);
                RecyclerView.Adapter adapter2 = this.frameFragment.adapter;
                // Before any adapter exists, setAdapter is called instead of an insert notice.
                if (adapter2 == null) {
                    this.frameFragment.setAdapter();
                } else {
                    adapter2.notifyItemInserted(this.frameFragment.frames.size() - 1);
                }
            }
        }
    }

    @Override
    public void onExist(String filePath) {
        // Only logs; an already present file changes no frame.
        Log.e("Download PhotoFrame", "Download PhotoFrame download exist " + filePath);
    }

    @Override
    public void onFail(String groupName, String framePath, String filePath) {
        Log.e("Download PhotoFrame", "Download PhotoFrame download fail " + groupName + " - " + framePath);
    }
}
