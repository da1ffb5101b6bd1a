/*
 * Runs Android's `FaceDetector` on a bitmap and picks the detected face nearest the image centre.
 * `detectFaceFromBitmap` must be called first, because it fills `faces`, `faceCount` and the
 * centre coordinates that `findClosestFace` reads. At most five faces are detected.
 */
package face.detect;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

public class FaceFinder {
    /**
     * After detection the array has length 5, and only its first `faceCount` entries are filled.
     */
    public FaceDetector.Face[] faces;
    public int faceCount;
    public int centerX;
    public int centerY;

    /**
     * Returns null when nothing was detected. A candidate replaces the current choice only when
     * its midpoint is nearer the centre on both axes. For example, with centre (100,100), current
     * midpoint (130,90) and candidate (110,80), x improves from 30 to 10 but y worsens from 10 to
     * 20, so the current face is kept.
     */
    public final FaceDetector.Face findClosestFace() {
        if (this.faceCount > 0 && this.faces != null && this.faces.length > 0) {
            FaceDetector.Face closestFace = this.faces[0];
            PointF currentPointF = new PointF();
            this.faces[0].getMidPoint(currentPointF);
            for (int i = 1; i < this.faceCount; i++) {
                PointF midPointF = new PointF();
                this.faces[i].getMidPoint(midPointF);
                if ((Math.abs(midPointF.x - this.centerX) < Math.abs(currentPointF.x - this.centerX)) && (Math.abs(midPointF.y - this.centerY) < Math.abs(currentPointF.y - this.centerY))) {
                    closestFace = this.faces[i];
                    this.faces[i].getMidPoint(currentPointF);
                }
            }
            if (closestFace.eyesDistance() >= 0.00f) {
                return closestFace;
            }
            return null;
        } else {
            return null;
        }
    }

    public void detectFaceFromBitmap(Bitmap src) {
        try {
            // `FaceDetector` only accepts RGB_565 bitmaps, so detection runs on a copy in that
            // format, which is recycled afterwards.
            Bitmap bitmap565 = src.copy(Bitmap.Config.RGB_565, false);
            this.centerX = bitmap565.getWidth() / 2;
            this.centerY = bitmap565.getHeight() / 2;
            this.faces = new FaceDetector.Face[5];
            // The third argument caps the number of faces reported, matching the array size above.
            FaceDetector faceDetector = new FaceDetector(bitmap565.getWidth(), bitmap565.getHeight(), 5);
            this.faceCount = faceDetector.findFaces(bitmap565, this.faces);
            bitmap565.recycle();
        } catch (OutOfMemoryError ignored) {
        }
    }
}
