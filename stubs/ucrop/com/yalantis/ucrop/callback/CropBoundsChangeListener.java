// Stand-in for uCrop's library classes (com.github.yalantis:ucrop 2.2), which no registry here serves: a small working
// replacement with only the members the app calls. (The crop views are the app's own fork, in module.ucrop.)
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

/** The app's fork passes the new ratio, whether it changed, and the image's crop rect (stock uCrop: the ratio only). */
public interface CropBoundsChangeListener {
    void onCropAspectRatioChanged(float cropRatio, boolean changed, RectF imageCropRect);
}
