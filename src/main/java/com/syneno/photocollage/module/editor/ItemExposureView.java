/*
 * Draws a base bitmap and then a mask bitmap blended onto it with a settable Xfermode, inside an
 * offscreen layer so the blend mixes only with this view's own pixels. setSrcBitmap fits the mask
 * into the view by aspect ratio and centres it. Callers set the base bitmap, its offset and its
 * matrix directly through the public fields, and each change needs an invalidate.
 */
package com.syneno.photocollage.module.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * 每个Item的曝光.
 */
public class ItemExposureView extends View {
    public Bitmap dstBitmap;
    /**
     * 将dstBitmap按照已知图片的渐变程度，套一层蒙层.
     */
    public Bitmap srcBitmap;

    public Matrix dstMatrix = new Matrix();
    public Matrix srcMatrix = new Matrix();
    public Paint paint;
    public Xfermode xfermode = null;
    public int srcLeft;
    public int srcTop;
    public int dstLeft;
    public int dstTop;


    public ItemExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The transparent layer keeps the Xfermode from blending with whatever lies beneath this
        // view.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        boolean offset = false;
        if (dstBitmap != null) {
            canvas.translate(dstLeft, dstTop);
            offset = true;
            canvas.drawBitmap(dstBitmap, dstMatrix, null);
        }
        if (srcBitmap != null) {
            // Undoes the base offset so the mask's offset is measured from the view origin.
            if (offset) {
                canvas.translate(-dstLeft, -dstTop);
            }

            paint.setXfermode(xfermode);
            canvas.translate(srcLeft, srcTop);
            canvas.drawBitmap(srcBitmap, srcMatrix, paint);
        }

        System.out.println("ItemExposureView draw.");
        canvas.restoreToCount(saveCount);
    }

    /**
     * 设置蒙层bitmap
     */
    public void setSrcBitmap(Bitmap bitmap) {
        this.srcBitmap = bitmap;

        int viewWidth = getWidth();
        int viewHeight = getHeight();


        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        int newWidth;
        int newHeight;

        if (viewWidth * bitmapHeight / bitmapWidth > viewHeight) {
            //即裁剪后的图片高是满的，会涉及到缩放
            newWidth = bitmapWidth * viewHeight / bitmapHeight;
            newHeight = viewHeight;
        } else {
            //即裁剪后的图片宽是满的，会涉及到缩放
            newWidth = viewWidth;
            newHeight = viewWidth * bitmapHeight / bitmapWidth;
        }

        srcLeft = (viewWidth - newWidth) / 2;
        srcTop = (viewHeight - newHeight) / 2;

        srcMatrix.reset();
        srcMatrix.postScale(newWidth / (float) bitmapWidth, newHeight / (float) bitmapHeight);

        invalidate();
    }
}
