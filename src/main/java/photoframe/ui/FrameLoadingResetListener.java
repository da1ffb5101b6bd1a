/*
 * Reacts to a single frame file download finishing or failing. It finds the first frame in the
 * fragment's frames list whose fontName equals the file path and whose note equals the group name,
 * sets its visible flag to false and asks the adapter to redraw that row. Both handlers first
 * count matches and only search for the index when the count is positive. onDownload needs all
 * three arguments non-null, onFail does not check them, and onExist does nothing.
 */
package photoframe.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.model.EditState;
import app.server.callback.TripleDownloadCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FrameLoadingResetListener implements TripleDownloadCallback {
    public final PhotoFrameFragment frameFragment;

    public FrameLoadingResetListener(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }

    @Override
    public void onDownload(String groupName, String framePath, String filePath) {
        PhotoFrameFragment photoFrameFragment = this.frameFragment;
        // A null fragment throws here before any argument is examined.
        Objects.requireNonNull(photoFrameFragment);
        // Any null argument makes the download event a no-op.
        if (groupName != null && framePath != null && filePath != null) {
            ArrayList<EditState> arrayList = photoFrameFragment.frames;
            int count = 0;
            // An empty list skips counting, leaving count at zero so nothing changes.
            if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                Iterator<EditState> it = arrayList.iterator();
                while (it.hasNext()) {
                    EditState existFrame = it.next();
                    boolean isExist = Intrinsics.areEqual(existFrame.fontName, filePath) && Intrinsics.areEqual(existFrame.note, groupName);
                    // The counter only goes negative after passing Integer.MAX_VALUE matches,
                    // which raises Kotlin's count overflow error.
                    if (isExist && (count = count + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            if (count > 0) {
                // Index of the first frame with this file and group, or -1
                Iterator<EditState> it2 = photoFrameFragment.frames.iterator();
                int index = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        index = -1;
                        break;
                    }
                    EditState existFrame = it2.next();
                    Intrinsics.checkExpressionValueIsNotNull(existFrame, "frame");
                    if (Intrinsics.areEqual(existFrame.fontName, filePath) && Intrinsics.areEqual(existFrame.note, groupName)) {
                        break;
                    }
                    index++;
                }
                int indexFrame = index;
                // Example: frames A(p1, g) and B(p2, g) with filePath p2 and group g give count 1
                // and index 1, so B is hidden and row 1 is redrawn.
                if (indexFrame > -1) {
                    EditState frame = photoFrameFragment.frames.get(indexFrame);
                    Intrinsics.checkExpressionValueIsNotNull(frame, "listFrames.get(indexFrame)");
                    frame.visible = false;
                    RecyclerView.Adapter adapter = photoFrameFragment.adapter;
                    // Without an adapter the flag is still changed but no row is refreshed.
                    if (adapter != null) {
                        adapter.notifyItemChanged(indexFrame);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * A file that already exists leaves every frame untouched.
     */
    @Override
    public void onExist(String filePath) {
    }

    @Override
    public void onFail(String groupName, String framePath, String filePath) {
        // Arguments are compared with Intrinsics.areEqual, which treats two nulls as equal, so a
        // null filePath and group match frames whose fontName and note are both null.
        ArrayList<EditState> arrayList = this.frameFragment.frames;
        int count = 0;
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator<EditState> it = arrayList.iterator();
            while (it.hasNext()) {
                EditState existFrame = it.next();
                boolean isExist = Intrinsics.areEqual(existFrame.fontName, filePath) && Intrinsics.areEqual(existFrame.note, groupName);
                if (isExist && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        if (count > 0) {
            Iterator<EditState> it2 = this.frameFragment.frames.iterator();
            int index = 0;
            while (true) {
                if (!it2.hasNext()) {
                    index = -1;
                    break;
                }
                EditState existFrame = it2.next();
                Intrinsics.checkExpressionValueIsNotNull(existFrame, "frame");
                if (Intrinsics.areEqual(existFrame.fontName, filePath) && Intrinsics.areEqual(existFrame.note, groupName)) {
                    break;
                }
                index++;
            }
            int indexFrame = index;
            if (indexFrame > -1) {
                EditState frame = this.frameFragment.frames.get(indexFrame);
                Intrinsics.checkExpressionValueIsNotNull(frame, "listFrames.get(indexFrame)");
                frame.visible = false;
                RecyclerView.Adapter adapter = this.frameFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(indexFrame);
                }
            }
        }
    }
}
