/*
 * Image view that draws one flare bitmap through its own matrix and paint. Getters expose the
 * bitmap, matrix and paint so that callers can change them. The screen size is cached when the
 * view is constructed.
 */
package com.syneno.photocollage.module.flare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.core.analysis.ImageUtils;

public class FlareView extends AppCompatImageView {

    public int screenWidth;
    public int screenHeight;

    public Paint paintFlare;

    public Bitmap bitmap;

    public Matrix bitmapMatrix;

    public FlareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmapMatrix = new Matrix();
        // Both fields are still at their default of zero here, so the screen size is read from
        // ImageUtils.
        if (screenWidth == 0) {
            screenWidth = ImageUtils.getScreenWidth();
        }

        if (screenHeight == 0) {
            screenHeight = ImageUtils.getScreenHeight();
        }
        paintFlare = new Paint();

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getBitmapMatrix() {
        return bitmapMatrix;
    }

    public Paint getPaintFlare() {
        return paintFlare;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            Log.d("Flare View", "Flare View set bitmap null");
        } else {
            Log.d("Flare View",
                    "Flare View set bitmap " + bitmap.getWidth() + ", " + bitmap.getHeight());
        }
        // A null bitmap also triggers a redraw, and onDraw then draws nothing.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When there is no bitmap nothing is drawn, because super.onDraw is not called.
        if (bitmap != null) {
            // The matrix is applied once to the canvas between save and restore.
            canvas.save();
            // concat multiplies the matrix onto the current canvas transform, so the bitmap drawn
            // at the origin is placed by that matrix. restore then undoes this for any later
            // drawing.
            canvas.concat(bitmapMatrix);
            canvas.drawBitmap(bitmap, 0, 0, paintFlare);
            Log.d("Flare View",
                    "Flare View draw bitmap " + bitmap.getWidth() + ", " + bitmap.getHeight());
            canvas.restore();
        }
    }
}
