// Stand-in for CameraX (androidx.camera 1.0), which no registry here serves: a plain camera device with only the
// members the app calls (CameraActivity and its listeners). See ImageCapture for what a capture does.
package androidx.camera.core;

import android.graphics.PointF;

public class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected PointF convertPoint(float x, float y) {
        return new PointF(x / width, y / height);
    }
}
