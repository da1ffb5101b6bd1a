/*
 * Detects a face on a background thread and turns it into handle points derived from the eye
 * distance and face midpoint. `doInBackground` returns a `HandleInfo` whose `count` is 1 on
 * success, 2 when no bitmap was given and 3 when no face was found, and it also stores the handles
 * in the holder's `statistics` field. `onPostExecute` runs on the UI thread, copies the handles
 * into the shared `ColorAnalyzerHolder` settings and calls the listener.
 */
package face.detect;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.AsyncTask;

import com.syneno.photocollage.AppApplication;

import app.image.core.analysis.color.ColorAnalyzerHolder;
import app.image.core.analysis.color.model.EdgeHandles;
import app.image.core.analysis.color.model.EdgeHandlesAlt;
import app.image.core.analysis.color.model.HandleInfo;
import app.image.core.analysis.ImageUtils;

public class FaceRecognizeTask extends AsyncTask<Bitmap, Object, Object> {

    public FaceRecognizeListener listener;

    public FaceRecognizeTask(FaceRecognizeListener listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Bitmap... params) {
        HandleInfo handleInfo = new HandleInfo();
        try {
            // A null or empty argument array leaves `count` at `HandleInfo`'s default.
            if (params == null || params.length == 0) {
            } else if (params[0] == null) {
                // no bitmap given
                handleInfo.count = 2;
            } else {
                // Works on a copy, so the recycling below never touches the caller's bitmap.
                Bitmap bitmap = params[0].copy(params[0].getConfig(), false);
                // `FaceDetector` needs an even image width, so an odd width loses one column by
                // scaling; for example, 641x480 becomes 640x480.
                if (bitmap.getWidth() % 2 != 0) {
                    bitmap = ImageUtils.createScaleBitmap(bitmap, bitmap.getWidth() - 1, bitmap.getHeight());
                }
                FaceFinder faceFinder = new FaceFinder();
                faceFinder.detectFaceFromBitmap(bitmap);
                if (faceFinder.findClosestFace() == null) {
                    // no face found
                    handleInfo.count = 3;
                } else {
                    FaceDetector.Face face = faceFinder.findClosestFace();
                    // Eye distance is truncated to an int, so 41.7 becomes 41.
                    int distance = (int) (face == null ? 0.0f : face.eyesDistance());
                    PointF faceMidpoint = new PointF();
                    FaceDetector.Face midpointFace = faceFinder.findClosestFace();
                    if (midpointFace != null) {
                        midpointFace.getMidPoint(faceMidpoint);
                    }
                    // Only the midpoint and distance are needed from here on, so the bitmap can be
                    // released before the points are built.
                    bitmap.recycle();
                    EdgeHandles edgeHandles = new EdgeHandles();
                    edgeHandles.distance = distance;
                    // Worked example: midpoint (100,200) and distance 40 give left (80,200), right
                    // (120,200), middle (100,240) and control (100,280). The halving is integer
                    // division, so distance 41 also offsets the edges by 20.
                    edgeHandles.leftEdge = new Point((int) (faceMidpoint.x - (distance / 2)), (int) faceMidpoint.y);
                    edgeHandles.rightEdge = new Point((int) (faceMidpoint.x + (distance / 2)), (int) faceMidpoint.y);
                    edgeHandles.middle = new Point((int) faceMidpoint.x, (int) (faceMidpoint.y + distance));
                    edgeHandles.controlPoint = new Point((int) faceMidpoint.x, (int) (faceMidpoint.y + (distance * 2)));
                    // success
                    handleInfo.count = 1;
                    handleInfo.handles = edgeHandles;
                    ColorAnalyzerHolder.getInstance(AppApplication.instance).statistics = edgeHandles;
                }
            }
        } catch (Exception e) {
            // After an exception the `HandleInfo` is still returned, with whatever `count` had
            // been set before the failure.
            e.printStackTrace();
        }
        return handleInfo;
    }

    @Override
    public void onPostExecute(Object o) {
        HandleInfo handleInfo = (HandleInfo) o;
        if (this.listener != null) {
            // `doInBackground` always returns a `HandleInfo`, so this code 0 branch is not reached
            // through it.
            if (handleInfo == null) {
                this.listener.onRecognizeFail(0);
            } else if (handleInfo.count == 1) {
                EdgeHandlesAlt edgeHandlesAlt = ColorAnalyzerHolder.getInstance(AppApplication.instance).settings;
                EdgeHandles edgeHandles = handleInfo.handles;
                // The points are copied by reference, so settings and handles share the same
                // `Point` objects.
                edgeHandlesAlt.distance = (int) edgeHandles.distance;
                edgeHandlesAlt.leftEdge = edgeHandles.leftEdge;
                edgeHandlesAlt.rightEdge = edgeHandles.rightEdge;
                edgeHandlesAlt.middle = edgeHandles.middle;
                edgeHandlesAlt.controlPoint = edgeHandles.controlPoint;
                this.listener.onRecognizeSuccess(handleInfo.handles);
            } else {
                this.listener.onRecognizeFail(handleInfo.count);
            }
        }
    }
}
