/*
 * Loads the fragment's frames for its current groupName from disk through
 * PhotoFrameFragment.loadGroupDiskFrames on the subscribing thread, then emits true so a
 * downstream consumer can continue. groupName is read at subscription time, not at construction.
 */
package photoframe.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDiskFrameLoader<T> implements ObservableOnSubscribe<Boolean> {
    public final PhotoFrameFragment frameFragment;

    @Override
    public final void subscribe(ObservableEmitter<Boolean> it) {
        if (it != null) {
            PhotoFrameFragment.loadGroupDiskFrames(this.frameFragment, this.frameFragment.groupName);
            it.onNext(true);
        } else {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
    }

    public GroupDiskFrameLoader(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }
}
