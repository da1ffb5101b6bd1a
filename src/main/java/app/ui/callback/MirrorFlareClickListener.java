/*
 * Handles a click in the mirror screen's flare footer by calling isCurrentVip on the footer and
 * then leaving flare mode.
 */
package app.ui.callback;

import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.flare.FlareScrollLayout;

import kotlin.jvm.internal.Intrinsics;

public final class MirrorFlareClickListener implements View.OnClickListener {
    public final MirrorPhotoActivity activity;

    public MirrorFlareClickListener(MirrorPhotoActivity mirrorPhotoActivity) {
        this.activity = mirrorPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        FlareScrollLayout flareScrollLayout = (FlareScrollLayout) this.activity._$_findCachedViewById(R.id.footerMirrorFlare);
        Intrinsics.checkExpressionValueIsNotNull(flareScrollLayout, "footerMirrorFlare");
        flareScrollLayout.isCurrentVip();
        // setFlareMode(false) runs whatever isCurrentVip reports.
        this.activity.setFlareMode(false);
    }
}
