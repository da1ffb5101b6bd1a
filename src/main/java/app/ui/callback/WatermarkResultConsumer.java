/*
 * Takes the save path of a watermarked photo, hides the spinner and opens the share screen with
 * that path. A null or empty path shows a failure message instead.
 */
package app.ui.callback;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.SharePhotoActivity;
import com.syneno.photocollage.activity.WatermarkActivity;

import app.image.core.analysis.ImageUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkResultConsumer<T> implements Consumer {

    public WatermarkResultConsumer(
            final WatermarkActivity watermarkActivity) {
        this.watermarkActivity = watermarkActivity;
    }

    public final WatermarkActivity watermarkActivity;

    @Override
    public final void accept(Object o) {
        String it = (String) o;
        ProgressBar pbWatermarkPhoto = (ProgressBar) this.watermarkActivity._$_findCachedViewById(R.id.pbWatermarkPhoto);
        Intrinsics.checkExpressionValueIsNotNull(pbWatermarkPhoto, "pbWatermarkPhoto");
        // The spinner is hidden before branching, so it goes away on failure too.
        pbWatermarkPhoto.setVisibility(View.GONE);

        if (TextUtils.isEmpty(it)) {
            ImageUtils.show(R.string.loadingFailTry);
        } else if (Build.VERSION.SDK_INT >= 29) {
            WatermarkActivity ctx = this.watermarkActivity;
            Intrinsics.checkExpressionValueIsNotNull(it, "savePath");
            SharePhotoActivity.startUri(ctx, it);
        } else {
            WatermarkActivity ctx = this.watermarkActivity;
            Intrinsics.checkExpressionValueIsNotNull(it, "savePath");
            SharePhotoActivity.start(ctx, it);
            ImageUtils.scanFile(it);
        }

    }
}
