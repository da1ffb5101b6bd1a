/*
 * Supplies the face bitmap shown behind the markers and the point at which each marker type sits.
 */
package face.locate;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.syneno.photocollage.module.aging.widget.FaceLocatingView;

public interface FaceMarkerProvider {
    Bitmap getBackgroundFace();

    Point getMarkerPoint(FaceLocatingView.MarkerType markerType);
}
