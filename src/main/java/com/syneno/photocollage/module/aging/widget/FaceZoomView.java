/*
 * Draws a loupe: the mask's shape filled with the region of the background face bitmap centered on
 * the marker point, composited with SRC_IN inside an offscreen layer. The point, bitmap and marker
 * type come through faceLayout and markerType, which FaceLocatingView assigns. Until faceLayout is
 * set, the view draws nothing and measures normally; after that it sizes itself to the mask.
 */
package com.syneno.photocollage.module.aging.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import face.locate.FaceMarkerProvider;

public class FaceZoomView extends View {
    public FaceZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, null);
    }

    public Rect targetRect = new Rect();
    public Rect sourceRect = new Rect();
    public FaceZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SRC_IN keeps face pixels only where the mask, drawn first in the layer, is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public Bitmap overlayBitmap;
    public Bitmap maskBitmap;

    public FaceMarkerProvider faceLayout;
    public FaceLocatingView.MarkerType markerType;

    public final Paint paint = new Paint();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        faceLayout = null;
        // The bitmaps are recycled here, and nulling faceLayout makes onDraw and onMeasure stop
        // touching them.
        maskBitmap.recycle();
        maskBitmap = null;
        overlayBitmap.recycle();
        overlayBitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == faceLayout) {
            return;
        }
        // The offscreen layer makes SRC_IN composite against the mask alone, not against what is
        // already on the canvas.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        Point markerPoint = faceLayout.getMarkerPoint(markerType);
        // Face-bitmap region the size of the mask, centered on the point; point (50,60) with a
        // 100x100 mask gives (0,10,100,110).
        targetRect.set(markerPoint.x - maskBitmap.getWidth() / 2, markerPoint.y - maskBitmap.getHeight() / 2,
                markerPoint.x + maskBitmap.getWidth() / 2, markerPoint.y + maskBitmap.getHeight() / 2);
        sourceRect.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        final Bitmap faceBitmap = faceLayout.getBackgroundFace();
        // Where the region passes an edge of the face bitmap, it is clamped, and the canvas
        // rectangle is trimmed on the same side so the scale stays 1:1; a left of -20 becomes 0
        // and drawing starts 20 pixels into the mask.
        if (targetRect.left < 0) {
            sourceRect.left = -targetRect.left;
            targetRect.left = 0;
        }
        if (targetRect.top < 0) {
            sourceRect.top = -targetRect.top;
            targetRect.top = 0;
        }
        if (targetRect.right > faceBitmap.getWidth()) {
            sourceRect.right -= targetRect.right - faceBitmap.getWidth();
            targetRect.right = faceBitmap.getWidth();
        }
        if (targetRect.bottom > faceBitmap.getHeight()) {
            sourceRect.bottom -= targetRect.bottom - faceBitmap.getHeight();
            targetRect.bottom = faceBitmap.getHeight();
        }
        canvas.drawBitmap(faceBitmap, targetRect, sourceRect, paint);
        canvas.restoreToCount(layer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null == faceLayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Sized to the mask so the layer, the mask and the drawn face region coincide.
            setMeasuredDimension(maskBitmap.getWidth(), maskBitmap.getHeight());
        }
    }
}
