/*
 * Shows the refresh tip on the frame selection screen. It makes the tip layout visible, loads a
 * frame image from the app's assets into the tip's image view with Glide, and then records in the
 * config service that the tip has been shown.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.database.manager.ConfigService;
import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameSelectActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FrameRefreshTipRunnable implements Runnable {
    public final FrameSelectActivity activity;

    public FrameRefreshTipRunnable(FrameSelectActivity frameSelectActivity) {
        this.activity = frameSelectActivity;
    }

    @Override
    public final void run() {
        // Any exception is swallowed. Because the config call comes last, the tip is marked as
        // shown only when the display steps before it did not throw.
        try {
            RelativeLayout rlRefreshTip = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlRefreshTip);
            Intrinsics.checkExpressionValueIsNotNull(rlRefreshTip, "rlRefreshTip");
            rlRefreshTip.setVisibility(View.VISIBLE);
            Glide.with(this.activity).asDrawable().load((Object) "file:///android_asset/photoframes/photoframe_2_sky_yframe.png").into((ImageView) this.activity._$_findCachedViewById(R.id.ivRefreshImg));
            ConfigService.getInstance().setShowFrameRefreshTip();
        } catch (Exception unused) {
        }
    }
}
