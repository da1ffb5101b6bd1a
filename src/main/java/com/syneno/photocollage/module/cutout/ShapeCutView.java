/*
 * Draws a bitmap through a scale matrix fitted to the view's width or height with the aspect ratio
 * kept, and records a rectangle and path of the fitted size. setImageBitmap reads the current view
 * size, so it gives a real fit only after layout; onDraw then draws the bitmap through that
 * matrix.
 */
package com.syneno.photocollage.module.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShapeCutView extends View {
    public Path path;
    public RectF rect;
    public Bitmap bitmap;
    public Paint paint;
    public Matrix matrix;

    public ShapeCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        path = new Path();
        matrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        // A null or recycled bitmap only resets the matrix and redraws; rect and path keep their
        // previous values.
        if (bitmap == null || bitmap.isRecycled()) {
            invalidate();
            return ;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        // Tries full width first and falls back to full height on overflow. For example, a 600x300
        // image in a 400x400 view gives 400x200 and a scale of about 0.667.
        int afterFitHeight = imageHeight * viewWidth / imageWidth;
        int fitWidth;
        if (afterFitHeight > viewHeight) {
            int afterFitWith = imageWidth * viewHeight / imageHeight;
            fitWidth = afterFitWith;
            afterFitHeight = viewHeight;
        } else {
            fitWidth = viewWidth;
        }

        int paddingTop = (viewHeight - afterFitHeight) / 2;
        int paddingStart = (viewWidth - fitWidth) / 2;
        float ratio = fitWidth / (float) imageWidth;
        // The matrix holds only the scale, so the bitmap is drawn from the view's top-left corner.
        matrix.setScale(ratio, ratio);

        this.rect = new RectF(0, 0, fitWidth, afterFitHeight);
        if (path == null) {
            path = new Path();
        }
        // The path is not reset here, so each call appends another rectangle of the fitted size.
        path.addRect(rect, Path.Direction.CW);

        invalidate();
    }
}
