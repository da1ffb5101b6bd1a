// Stand-in for CameraX (androidx.camera 1.0), which no registry here serves: a plain camera device with only the
// members the app calls (CameraActivity and its listeners). The device has a back and a front camera; binding
// always succeeds; zoom goes from 1x to 4x and focusing succeeds at once. No preview frames are drawn.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Hands out one shared provider through a future that is already complete; each bind returns a new
 * camera that serves as its own info and control and keeps its zoom in LiveData.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return done(INSTANCE);
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return true;
    }

    public void unbindAll() {
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        return new PlainCamera();
    }

    private static <V> ListenableFuture<V> done(V value) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(value));
    }

    private static final class PlainCamera implements Camera, CameraInfo, CameraControl {
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(1f));

        private static ZoomState zoom(float ratio) {
            return new ZoomState() {
                public float getZoomRatio() {
                    return ratio;
                }

                public float getMaxZoomRatio() {
                    return 4f;
                }

                public float getMinZoomRatio() {
                    return 1f;
                }
            };
        }

        public CameraInfo getCameraInfo() {
            return this;
        }

        public CameraControl getCameraControl() {
            return this;
        }

        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // A ratio outside 1 to 4 is clamped here, whereas CameraX fails the returned future
            // with IllegalArgumentException.
            zoomState.setValue(zoom(Math.max(1f, Math.min(4f, ratio))));
            return done(null);
        }

        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            return done(null);
        }
    }
}
