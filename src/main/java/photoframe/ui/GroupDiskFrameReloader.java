/*
 * Reads the fragment's groupName when subscribed and reloads that group's frames from disk via
 * PhotoFrameFragment.loadGroupDiskFrames on the subscribing thread. It then emits true so the
 * downstream consumer runs after the load; PackageDownloadCallback subscribes it on the io
 * scheduler.
 */
package photoframe.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDiskFrameReloader<T> implements ObservableOnSubscribe<Boolean> {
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

    public GroupDiskFrameReloader(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }
}
