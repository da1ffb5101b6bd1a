/*
 * Draws one mixer photo layer with chosen edges faded to transparent. The setters store which
 * edges fade and how far, then invalidate. dispatchDraw draws the children into an offscreen layer
 * and calls fadeEdge once for each enabled edge with a positive size. Each fadeEdge call draws a
 * gradient rectangle with the shared DST_IN paint, which scales the pixels already in the layer by
 * the gradient's alpha. Restoring the layer then composites the faded result onto the parent
 * canvas.
 */
package com.syneno.photocollage.module.mixer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.FrameLayout;

/**
 * One mixer photo layer. Its children are drawn into a layer, then every enabled edge is faded
 * out over its size by a transparent-to-opaque gradient drawn in DST_IN mode.
 */
public class MixerFadeLayout extends FrameLayout {
    /**
     * Only stored by the setter; nothing in this class reads it while drawing.
     */
    public String photoPath;
    public boolean fadeLeft, fadeTop, fadeRight, fadeBottom;
    public int leftSize, topSize, rightSize, bottomSize;
    /**
     * Shared by all four edges, so each fadeEdge call replaces its shader before drawing.
     */
    public final Paint fadePaint = new Paint();

    public MixerFadeLayout(Context context) {
        super(context);
        // With DST_IN the drawn rectangle keeps the existing pixels, multiplied by the paint's
        // alpha, so an opaque gradient stop leaves them intact and a transparent one erases them.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setPhotoPath(String path) {
        this.photoPath = path;
    }

    public void setFadeEdges(boolean left, boolean top, boolean right, boolean bottom) {
        this.fadeLeft = left;
        this.fadeTop = top;
        this.fadeRight = right;
        this.fadeBottom = bottom;
        invalidate();
    }

    public void setFadeSizes(int left, int top, int right, int bottom) {
        this.leftSize = left;
        this.topSize = top;
        this.rightSize = right;
        this.bottomSize = bottom;
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The offscreen layer limits DST_IN to this view's own pixels; drawn straight on the
        // canvas, it would also erase whatever the parent drew beneath this layer.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        // A size of zero or less skips the edge. For example, with leftSize 40 the strip 0..40
        // fades from clear at x 0 to full opacity at x 40, reaching about half alpha at x 20.
        if (fadeLeft && leftSize > 0) {
            fadeEdge(canvas, 0, 0, leftSize, 0, 0, 0, leftSize, height);
        }
        if (fadeTop && topSize > 0) {
            fadeEdge(canvas, 0, 0, 0, topSize, 0, 0, width, topSize);
        }
        if (fadeRight && rightSize > 0) {
            // The right and bottom gradients start at the far edge and run inward, so they are
            // also transparent at the border.
            fadeEdge(canvas, width, 0, width - rightSize, 0, width - rightSize, 0, width, height);
        }
        if (fadeBottom && bottomSize > 0) {
            fadeEdge(canvas, 0, height, 0, height - bottomSize, 0, height - bottomSize, width, height);
        }
        // Where two faded strips overlap in a corner, both alphas have been multiplied in before
        // the layer is composited.
        canvas.restoreToCount(layer);
    }

    // The gradient runs from transparent at the edge (x0, y0) to opaque at (x1, y1).
    public void fadeEdge(Canvas canvas, float x0, float y0, float x1, float y1, float left, float top, float right, float bottom) {
        fadePaint.setShader(new LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, fadePaint);
    }
}
