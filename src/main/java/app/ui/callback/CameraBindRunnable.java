/*
 * Binds CameraX use cases for a CameraActivity once its camera provider future yields a provider.
 * It builds a Preview with a target size of screen width by 480dp and feeds it to the pvCameraX
 * view finder. It then picks the lens from activity.lensFacing, unbinds everything, and binds
 * image capture, image analysis and preview to the activity's lifecycle, storing the resulting
 * CameraInfo and CameraControl on the activity. A bind failure shows a message saying whether the
 * requested lens is missing. Otherwise the zoom limits are read and a CameraPreviewListener is
 * installed as the preview's touch handler.
 */
package app.ui.callback;

import android.util.Log;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LiveData;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CameraActivity;
import com.syneno.photocollage.module.camera.CameraXPreviewView;

import app.image.core.analysis.ImageUtils;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CameraBindRunnable implements Runnable {
    public final CameraActivity activity;

    @Override
    public final void run() {
        try {
            // future.get() blocks until the provider is ready. A null future leaves provider null,
            // which skips all binding below.
            Future future = this.activity.cameraProviderFuture;
            LiveData<ZoomState> zoomState = null;
            ProcessCameraProvider provider;
            if (future != null) {
                provider = (ProcessCameraProvider) future.get();
            } else {
                provider = null;
            }
            if (provider != null) {
                CameraActivity activity = this.activity;
                Objects.requireNonNull(activity);
                int screenWidth = ImageUtils.getScreenWidth();
                int maxHeight = ImageUtils.dpToPx(480);
                Preview.Builder previewBuilder = new Preview.Builder();
                Size size = new Size(screenWidth, maxHeight);
                new Rational(screenWidth, maxHeight);
                // CameraX treats the target resolution as a preference and may choose a nearby
                // supported size.
                previewBuilder.setTargetResolution(size);
                Preview preview = previewBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(preview, "previewBuilder.build()");
                CameraXPreviewView previewView = (CameraXPreviewView) activity._$_findCachedViewById(R.id.pvCameraX);
                Intrinsics.checkExpressionValueIsNotNull(previewView, "pvCameraX");
                PreviewView viewFinder = previewView.getViewFinder();
                Intrinsics.checkExpressionValueIsNotNull(viewFinder, "pvCameraX.viewFinder");
                // Connects the preview's output to the surface of the view finder inside the
                // custom preview view.
                preview.setSurfaceProvider(viewFinder.getSurfaceProvider());

                try {
                    int lensFacing = activity.lensFacing;
                    CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                    Intrinsics.checkExpressionValueIsNotNull(cameraSelector, "CameraSelector.Builder()\u2026acing(lensFacing).build()");
                    // Clears any earlier binding, so running again after lensFacing changes
                    // rebinds the same use-case objects to the newly selected camera.
                    provider.unbindAll();
                    Camera boundCamera = provider.bindToLifecycle(activity, cameraSelector, activity.imageCapture, activity.imageAnalysis, preview);
                    Intrinsics.checkExpressionValueIsNotNull(boundCamera, "provider.bindToLifecycle\u2026re,imageAnalysis,preview)");
                    Camera camera = boundCamera;
                    // Kept on the activity; cameraInfo is read back below to obtain the zoom
                    // state.
                    activity.cameraInfo = camera.getCameraInfo();
                    activity.cameraControl = camera.getCameraControl();
                } catch (Exception exception) {
                    Log.e("Camera Activity", "Camera Activity bind exception " + exception.getMessage());
                    // The provider is fetched again here so the handler can ask which cameras
                    // actually exist.
                    Future providerFuture = activity.cameraProviderFuture;
                    ProcessCameraProvider cp;
                    if (providerFuture != null) {
                        cp = (ProcessCameraProvider) providerFuture.get();
                    } else {
                        cp = null;
                    }

                    // In CameraX, 1 is LENS_FACING_BACK and 0 is LENS_FACING_FRONT. When the
                    // requested lens is absent, the user is told so, and the early return skips
                    // the touch-listener setup.
                    if (activity.lensFacing == 1 && (cp == null || !cp.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA))) {
                        ImageUtils.show("No rear camera");
                        Intrinsics.checkExpressionValueIsNotNull(Collections.singletonMap("msg", "no back"),
                                "java.util.Collections.si\u2026(pair.first, pair.second)");
                        return;
                    }
                    if (activity.lensFacing == 0 && (cp == null || !cp.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA))) {
                        ImageUtils.show("No front camera");
                        Intrinsics.checkExpressionValueIsNotNull(Collections.singletonMap("msg", "no front"),
                                "java.util.Collections.si\u2026(pair.first, pair.second)");
                        return;
                    }
                    // Any other failure only shows a generic message and falls through. The touch
                    // listener is still installed, using whatever cameraInfo the activity holds.
                    ImageUtils.show("Camera open failed");
                    Intrinsics.checkExpressionValueIsNotNull(Collections.singletonMap("msg", exception.getMessage()),
                            "java.util.Collections.si\u2026(pair.first, pair.second)");
                }

                // The zoom LiveData and the limits are passed to CameraPreviewListener inside
                // Kotlin Ref holders rather than as plain values.
                Ref.ObjectRef<LiveData<ZoomState>> zoomStateLiveData = new Ref.ObjectRef<>();
                CameraInfo cameraInfo = activity.cameraInfo;
                if (cameraInfo != null) {
                    zoomState = cameraInfo.getZoomState();
                }

                zoomStateLiveData.element = zoomState;
                Ref.FloatRef maxZoom = new Ref.FloatRef();
                // Defaults of 10 for maximum and 1 for minimum apply when there is no camera info
                // or the zoom state has no value yet.
                maxZoom.element = 10.0F;
                Ref.FloatRef minZoom = new Ref.FloatRef();
                minZoom.element = 1.0F;
                if (zoomState != null) {
                    ZoomState value = zoomState.getValue();
                    maxZoom.element = value != null ? value.getMaxZoomRatio() : 10.0F;
                    // Reads the same LiveData again through the holder, falling back to 1 if it
                    // has no value.
                    ZoomState currentValue = zoomStateLiveData.element.getValue();
                    minZoom.element = currentValue != null ? currentValue.getMinZoomRatio() : 1.0F;
                }

                ((CameraXPreviewView) activity._$_findCachedViewById(R.id.pvCameraX))
                        .setCustomTouchListener(new CameraPreviewListener(activity, zoomStateLiveData, maxZoom, minZoom));
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from Future.get, such as ExecutionException or
            // InterruptedException, unchanged, because run() cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    public CameraBindRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime cast happens and the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
