/*
 * Holds one mirror layout's geometry: its kind and mode, a crop rectangle with an integer copy,
 * side rectangles, an extra rectangle and transform matrices. The short constructor leaves
 * leftRect, rightRect, transformB and transformC null, so readers must allow for that.
 */
package app.mirror.render;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class LayoutInfo {
    public Matrix transform; /*变换矩阵*/
    public Matrix transformB;
    public Matrix transformC;
    public RectF cropRect; /*裁剪区域*/
    public Rect cropRoundedRect; /*裁剪区域 int型的Rect*/
    public RectF topRect;
    public RectF bottomRect;
    public RectF leftRect;
    public RectF rightRect;
    public RectF extraRect;
    public int kind;
    public int mode;

    public LayoutInfo(int kind, RectF cropRect, RectF topRect, RectF bottomRect,
                      Matrix transform, int mode, RectF extraRect) {
        this.kind = kind;
        this.cropRect = cropRect;
        cropRoundedRect = new Rect();
        // cropRect must be non-null. Rounding turns left 10.4 and right 99.6 into 10 and 100, and
        // whoever later changes cropRect must round again to keep both in step.
        this.cropRect.round(cropRoundedRect);
        this.topRect = topRect;
        this.bottomRect = bottomRect;
        this.transform = transform;
        this.mode = mode;
        this.extraRect = extraRect;
    }

    public LayoutInfo(int kind, RectF cropRect, RectF topRect, RectF bottomRect,
                      RectF leftRect, RectF rightRect,
                      Matrix transform, Matrix transformB, Matrix transformC,
                      int mode, RectF extraRect) {
        this.kind = kind;
        this.cropRect = cropRect;
        cropRoundedRect = new Rect();
        this.cropRect.round(cropRoundedRect);
        this.topRect = topRect;
        this.bottomRect = bottomRect;
        this.leftRect = leftRect;
        this.rightRect = rightRect;
        this.transform = transform;
        this.transformB = transformB;
        this.transformC = transformC;
        this.mode = mode;
        this.extraRect = extraRect;
    }

}
