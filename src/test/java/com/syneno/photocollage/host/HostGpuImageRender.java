package com.syneno.photocollage.host;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Host stand-in for the GPU (test side, registered in robolectric.properties): Robolectric runs no OpenGL, so
 * GPUImage's render hands the picture back as given, at its own size, without drawing the filter. The other
 * overloads (the shown image, without recycling) reach this one through the library's own code.
 */
@Implements(GPUImage.class)
public class HostGpuImageRender {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        // A new mutable ARGB_8888 bitmap even when the source already is one, so recycling the
        // source below leaves the result usable.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
