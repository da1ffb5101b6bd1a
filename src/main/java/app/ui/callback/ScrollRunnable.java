/*
 * Scrolls the editor footer strip fully to the right and, 800 ms later, back to the left.
 */
package app.ui.callback;

import android.os.Handler;
import android.widget.HorizontalScrollView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;

public final class ScrollRunnable implements Runnable {
    public final EditImageActivity activity;

    public ScrollRunnable(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((HorizontalScrollView) this.activity._$_findCachedViewById(R.id.hsvEditorFooter)).fullScroll(66);
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one, such as the main thread. The delayed scroll runs on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ((HorizontalScrollView) ScrollRunnable.this.activity._$_findCachedViewById(R.id.hsvEditorFooter)).fullScroll(17);
            }
        }, 800L);
    }
}
