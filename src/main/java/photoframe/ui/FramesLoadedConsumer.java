/*
 * Once the frames stream emits, calls the fragment's setAdapter and then asyncFrames, in that
 * order; the emitted value itself is ignored.
 */
package photoframe.ui;

import io.reactivex.functions.Consumer;

public final class FramesLoadedConsumer<T> implements Consumer {
    public final PhotoFrameFragment frameFragment;

    @Override
    public void accept(Object o) {
        this.frameFragment.setAdapter();
        this.frameFragment.asyncFrames();
    }

    public FramesLoadedConsumer(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }
}
