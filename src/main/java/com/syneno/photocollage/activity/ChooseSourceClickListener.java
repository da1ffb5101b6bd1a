/*
 * Turns a tap on one of three source buttons into the next step of picking a layer background for
 * LayerBackgroundActivity. The source type given at construction selects the branch. Type 0 opens
 * the gallery picker, and type 1 opens a camera. Type 2 builds a plain white background item,
 * opens the poster editor and closes the host. Each branch uses the host's own request codes, so
 * the host's onActivityResult can route the result.
 */
package com.syneno.photocollage.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.syneno.photocollage.R;

import app.model.SavedItem;
import app.util.ResUtil;
import app.image.core.analysis.PermissionsKt;
import app.image.core.analysis.ImageUtils;

public final class ChooseSourceClickListener implements View.OnClickListener {
    public final int sourceType;
    /**
     * Held as Object and cast to LayerBackgroundActivity in every branch.
     */
    public final Object activity;

    public ChooseSourceClickListener(int i, Object obj) {
        this.sourceType = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.sourceType;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                SavedItem savedItem = new SavedItem();
                savedItem.order = 2;
                savedItem.layer = ResUtil.getColor(R.color.white);
                // A bgWidth or bgHeight of zero means the caller gave no size, so the item falls
                // back to a size derived from the screen.
                if (((LayerBackgroundActivity) this.activity).bgWidth != 0) {
                    savedItem.offsetX = ((LayerBackgroundActivity) this.activity).bgWidth;
                } else {
                    savedItem.offsetX = ImageUtils.getScreenWidth();
                }
                if (((LayerBackgroundActivity) this.activity).bgHeight != 0) {
                    savedItem.offsetY = ((LayerBackgroundActivity) this.activity).bgHeight;
                } else {
                    // The default height keeps a 3:4 portrait ratio. For example, a 1080 px wide
                    // screen gives 1080 * 4 / 3 = 1440.
                    savedItem.offsetY = (ImageUtils.getScreenWidth() * 4) / 3;
                }
                LayerPosterEditActivity.start((LayerBackgroundActivity) this.activity, savedItem, ((LayerBackgroundActivity) this.activity).posterEditRequestCode);
                ((LayerBackgroundActivity) this.activity).finish();
            } else if (Build.VERSION.SDK_INT > 21) {
                if (!PermissionsKt.requestCameraPermission((LayerBackgroundActivity) this.activity)) {
                    LayerBackgroundActivity layerBackgroundActivity = (LayerBackgroundActivity) this.activity;
                    int cameraRequestCode = layerBackgroundActivity.cameraRequestCode;
                    Intent intent = new Intent(layerBackgroundActivity, CameraActivity.class);
                    intent.putExtra("extra_is_return_directly", true);
                    layerBackgroundActivity.startActivityForResult(intent, cameraRequestCode);
                }
            } else {
                ((LayerBackgroundActivity) this.activity).startActivityForResult(new Intent("android.media.action.STILL_IMAGE_CAMERA"), ((LayerBackgroundActivity) this.activity).systemCameraRequestCode);
            }
        } else {
            LayerBackgroundActivity layerBackgroundActivity2 = (LayerBackgroundActivity) this.activity;
            // The gallery picker gets the same goto value 1013 that onActivityResult passes after
            // a system camera return.
            GallerySelectActivity.start(layerBackgroundActivity2, 1013, layerBackgroundActivity2.gallerySelectRequestCode);
        }
    }
}
