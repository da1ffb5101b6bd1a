// Stand-in for uCrop's library classes (com.github.yalantis:ucrop 2.2), which no registry here serves: a small working
// replacement with only the members the app calls. (The crop views are the app's own fork, in module.ucrop.)
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
