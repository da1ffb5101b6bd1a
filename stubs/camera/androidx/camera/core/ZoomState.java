// Stand-in for CameraX (androidx.camera 1.0), which no registry here serves: a plain camera device with only the
// members the app calls (CameraActivity and its listeners). See ImageCapture for what a capture does.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
