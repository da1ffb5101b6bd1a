// Stand-in for CameraX (androidx.camera 1.0), which no registry here serves: a plain camera device with only the
// members the app calls (CameraActivity and its listeners). See ImageCapture for what a capture does.
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {
    public final MeteringPoint createPoint(float x, float y) {
        PointF point = convertPoint(x, y);
        return new MeteringPoint(point.x, point.y, 0.15f);
    }

    protected abstract PointF convertPoint(float x, float y);
}
