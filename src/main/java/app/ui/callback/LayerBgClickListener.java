/*
 * Handles a tap on a background item in the layer background picker. Only items with order 1 are
 * acted on. A locked item gets the target width and height written into its offset fields and is
 * returned either to the caller or to a newly started poster editor, after which the picker
 * finishes. An unlocked item is sent to the ratio crop screen instead.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.editor.listener.ClickCallback;
import app.image.core.analysis.ImageUtils;
import app.model.SavedItem;

import com.syneno.photocollage.activity.LayerBackgroundActivity;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.activity.RatioCropActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class LayerBgClickListener implements ClickCallback {

    @Override
    public void onClick(Object obj) {
        // Null clicks are ignored, and non-null objects are assumed to be SavedItem, so any other
        // type throws ClassCastException.
        if (obj != null) {
            SavedItem bgBean = (SavedItem) obj;
            LayerBackgroundActivity activity = this.activity;
            int requestCode = LayerBackgroundActivity.DEFAULT_VALUE;
            Objects.requireNonNull(activity);
            // Items with any other order value do nothing.
            if (bgBean.order == 1) {
                if (bgBean.locked) {
                    int bgWidth = activity.bgWidth;
                    // A size of 0 means none was set, so the screen width is used instead.
                    if (bgWidth != 0) {
                        bgBean.offsetX = bgWidth;
                    } else {
                        bgBean.offsetX = ImageUtils.getScreenWidth();
                    }
                    int bgHeight = activity.bgHeight;
                    if (bgHeight != 0) {
                        bgBean.offsetY = bgHeight;
                    } else {
                        // The fallback height is a 3:4 portrait of the screen width, e.g. 1080 * 4
                        // / 3 = 1440. Multiplying first keeps integer division exact here.
                        bgBean.offsetY = ImageUtils.getScreenWidth() * 4 / 3;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result_bg_bean", bgBean);
                    intent.putExtras(bundle);
                    // In change-background mode the item goes back to the caller as the result.
                    // Otherwise the poster editor is opened with it under the extra_layer_bg key.
                    if (activity.changeBgMode) {
                        activity.setResult(Activity.RESULT_OK, intent);
                    } else {
                        int posterRequestCode = activity.posterEditRequestCode;
                        Intent posterIntent = new Intent(activity, LayerPosterEditActivity.class);
                        Bundle posterBundle = new Bundle();
                        posterBundle.putSerializable("extra_layer_bg", bgBean);
                        posterIntent.putExtras(posterBundle);
                        activity.startActivityForResult(posterIntent, posterRequestCode);
                    }
                    // The picker closes in both cases, so the item is delivered once and the user
                    // cannot pick again.
                    activity.finish();
                } else {
                    // the background has to be cropped before it is used
                    activity.isFirstLayerPending = bgBean.visible;
                    String bgPath = bgBean.name;
                    Intrinsics.checkExpressionValueIsNotNull(bgPath, "bgBean.bgPath");
                    int cropRequestCode = activity.cropRequestCode;
                    Intent intent = new Intent(activity, RatioCropActivity.class);
                    intent.putExtra("extra_photo_path", bgPath);
                    // The path is passed as a plain file path, not a URI.
                    intent.putExtra("extra_photo_is_uri", false);
                    activity.startActivityForResult(intent, cropRequestCode);
                }
            }
        }
    }

    public LayerBgClickListener(LayerBackgroundActivity activity) {
        this.activity = activity;
    }

    public final LayerBackgroundActivity activity;
}
