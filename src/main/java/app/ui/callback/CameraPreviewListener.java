/*
 * Reacts to gestures on the camera preview. A tap starts focus and metering at that point, and the
 * two zoom gestures step the zoom ratio by 0.1, moving only while the current ratio is inside the
 * limits. The zoom state and the limits come through shared Ref holders, so each call reads
 * whatever was last stored in them rather than values fixed at construction. Flings, long press
 * and double tap do nothing. Every action goes through the activity's cameraControl and is skipped
 * while that is null.
 */
package app.ui.callback;

import android.graphics.PointF;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CameraActivity;
import com.syneno.photocollage.module.camera.CameraXPreviewView;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CameraPreviewListener implements CameraXPreviewView.GestureListener {

    public CameraPreviewListener(
            CameraActivity cameraActivity,
            Ref.ObjectRef<LiveData<ZoomState>> zoomStateRef,
            Ref.FloatRef maxZoomRef,
            Ref.FloatRef minZoomRef
    ) {
        this.cameraActivity = cameraActivity;
        this.zoomStateRef = zoomStateRef;
        this.maxZoomRef = maxZoomRef;
        this.minZoomRef = minZoomRef;
    }

    public final CameraActivity cameraActivity;
    /**
     * Holder for the camera's live zoom state; when its element or value is null, both zoom
     * methods fall back to a limit and send nothing.
     */
    public final Ref.ObjectRef<LiveData<ZoomState>> zoomStateRef;
    /**
     * Upper and lower zoom ratio bounds, read anew on every zoom gesture.
     */
    public final Ref.FloatRef maxZoomRef;
    public final Ref.FloatRef minZoomRef;

    @Override
    public void onLeftFling() {
    }

    @Override
    public void onRightFling() {
    }

    @Override
    public void longClick(float x, float y) {
    }

    @Override
    public void ZoomOut() {
        final LiveData<ZoomState> zoomState = this.zoomStateRef.element;
        ZoomState value;
        // Without a known zoom state the minimum is assumed, so nothing changes
        float currentZoomRatio = zoomState != null && (value = zoomState.getValue()) != null ?
                value.getZoomRatio() : this.minZoomRef.element;
        // Example: at ratio 1.5 with a minimum of 1.0 the request is 1.4; at or below the minimum
        // nothing is sent.
        if (currentZoomRatio > this.minZoomRef.element) {
            final CameraControl cameraInfo = this.cameraActivity.cameraControl;
            if (cameraInfo != null) {
                cameraInfo.setZoomRatio(currentZoomRatio - 0.1f);
            }
        }
    }

    @Override
    public void doubleClick(float x, float y) {
    }

    @Override
    public void click(float x, float y) {
        // Dividing by 1.0 leaves the tap coordinates unchanged.
        PointF previewViewPoint = new PointF(x / 1.0F, y / 1.0F);
        // The point is 0.15 in size; the factory has the preview's size, so the view coordinates
        // map into the 0..1 range of the surface.
        View preview = this.cameraActivity.findViewById(R.id.pvCameraX);
        MeteringPoint afPoint = new SurfaceOrientedMeteringPointFactory(preview.getWidth(), preview.getHeight()).createPoint(previewViewPoint.x, previewViewPoint.y);
        Intrinsics.checkExpressionValueIsNotNull(afPoint, "factory.createPoint(x,y)");

        // The focus and metering request is cancelled automatically after three seconds.
        FocusMeteringAction action = (new FocusMeteringAction.Builder(afPoint, 1)).setAutoCancelDuration(3L, TimeUnit.SECONDS).build();
        Intrinsics.checkExpressionValueIsNotNull(action, "FocusMeteringAction\n    \u2026                 .build()");

        final CameraControl cameraInfo = this.cameraActivity.cameraControl;
        if (cameraInfo != null) {
            cameraInfo.startFocusAndMetering(action);
        }
    }

    @Override
    public void zoom() {
        final LiveData<ZoomState> zoomState = this.zoomStateRef.element;
        ZoomState value;
        // Without a known zoom state the maximum is assumed, so nothing changes
        float currentZoomRatio = zoomState != null && (value = zoomState.getValue()) != null ?
                value.getZoomRatio() : this.maxZoomRef.element;
        // Example: at ratio 1.0 with a maximum of 4.0 the request is 1.1; at or above the maximum
        // nothing is sent.
        if (currentZoomRatio < this.maxZoomRef.element) {
            final CameraControl cameraInfo = this.cameraActivity.cameraControl;
            if (cameraInfo != null) {
                cameraInfo.setZoomRatio(currentZoomRatio + 0.1f);
            }
        }
    }
}
