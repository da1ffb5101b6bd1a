/*
 * On click, checks the frame's text borders, shows the frame-edit progress bar and schedules a
 * FrameExportTask for the activity 300 ms later on a new Handler.
 */
package app.ui.callback;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FrameEditClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public FrameEditClickListener(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.checkTextBorders();
        FrameEditActivity frameEditActivity = this.activity;
        ProgressBar progressBar = (ProgressBar) frameEditActivity._$_findCachedViewById(R.id.pbFrameEdit);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFrameEdit");
        progressBar.setVisibility(View.VISIBLE);
        // The Handler is bound to the thread that runs onClick, so the export runnable runs on
        // that same thread after at least 300 ms. That gives the visibility change a chance to
        // draw first.
        new Handler().postDelayed(new FrameExportTask(frameEditActivity), 300);
    }
}
