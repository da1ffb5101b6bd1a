/*
 * Runs after the disk reload that follows a successful package fetch with no frames listed. It
 * calls setAdapter, logs, then starts downloadAll; the emitted value is not read.
 */
package photoframe.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class EmptyFramesConsumer<T> implements Consumer {
    public final PhotoFrameFragment frameFragment;

    @Override
    public void accept(Object o) {
        this.frameFragment.setAdapter();
        Log.e("Download PhotoFrame", "Download PhotoFrame package success listFrames == 0");
        this.frameFragment.downloadAll();
    }

    public EmptyFramesConsumer(PhotoFrameFragment photoFrameFragment) {
        this.frameFragment = photoFrameFragment;
    }
}
