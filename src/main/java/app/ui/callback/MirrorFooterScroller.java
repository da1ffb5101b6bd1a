/*
 * Runnable for the mirror screen's footer strip that runs two full scrolls 800 ms apart.
 */
package app.ui.callback;

import android.os.Handler;
import android.widget.HorizontalScrollView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;

public final class MirrorFooterScroller implements Runnable {
    public final MirrorPhotoActivity activity;

    public MirrorFooterScroller(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }

    @Override
    public final void run() {
        // Scroll to the end, then back to the start after a short delay
        ((HorizontalScrollView) this.activity._$_findCachedViewById(R.id.hsvMirrorFooter)).fullScroll(66);
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((HorizontalScrollView) MirrorFooterScroller.this.activity._$_findCachedViewById(R.id.hsvMirrorFooter)).fullScroll(17);
            }
        }, 800L);
    }
}
