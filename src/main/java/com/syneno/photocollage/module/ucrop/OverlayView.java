/*
 * Draws and edits the crop rect over the photo. fitRect computes the largest centred rect of a
 * ratio; setTargetAspectRatio and onLayout apply it and report it through the
 * OverlayViewChangeListener. GestureCropImageView calls the same fitRect, so both views compute
 * the same rect when they have the same size. onDraw dims the area outside the rect and adds a
 * grid, a frame and, in freestyle mode, corner handles. A drag that starts near a corner edits
 * cropViewRect in place and reports it once on release.
 */
package com.syneno.photocollage.module.ucrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * The app's copy of uCrop's OverlayView: dims everything outside the crop rect and draws its frame
 * and grid. In freestyle mode the rect's corners can be dragged; the new rect is reported on release.
 */
public class OverlayView extends View {

    private final RectF cropViewRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels (30 dp) within which a touch grabs a corner; two thirds of it is also the
     * handle length.
     */
    private final float touchThreshold;
    /**
     * Smallest width and height, 50 dp, that a corner drag can leave the rect.
     */
    private final float minCropSize;
    private float targetAspectRatio;
    private int freestyleCropMode;
    private int dimmedColor;
    private boolean showFrame, showGrid;
    private int gridRowCount, gridColumnCount;
    /**
     * Corner being dragged, 0..3, or -1 when none.
     */
    private int touchCorner = -1;
    private OverlayViewChangeListener callback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchThreshold = 30 * density;
        minCropSize = 50 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    /** 0 turns corner dragging off; any other mode turns it on. */
    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
        postInvalidate();
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        this.callback = callback;
    }

    public void processStyledAttributes(TypedArray a) {
        float density = getResources().getDisplayMetrics().density;
        dimmedColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_dimmed_color, 0x8c000000);
        framePaint.setStrokeWidth(a.getDimension(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size, density));
        framePaint.setColor(a.getColor(R.styleable.ucrop_UCropView_ucrop_frame_color, Color.WHITE));
        showFrame = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_frame, true);
        gridPaint.setStrokeWidth(a.getDimension(R.styleable.ucrop_UCropView_ucrop_grid_stroke_size, density));
        gridPaint.setColor(a.getColor(R.styleable.ucrop_UCropView_ucrop_grid_color, 0x80ffffff));
        // The counts are of inner lines, so the default 2 by 2 splits the rect into thirds.
        gridRowCount = a.getInt(R.styleable.ucrop_UCropView_ucrop_grid_row_count, 2);
        gridColumnCount = a.getInt(R.styleable.ucrop_UCropView_ucrop_grid_column_count, 2);
        showGrid = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_grid, true);
    }

    /** Centres the largest rect of this ratio in the view and reports it. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        // Before layout the view has no size and fitRect would give an empty rect; onLayout fits
        // it later.
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        fitRect(cropViewRect, targetAspectRatio, getWidth(), getHeight());
        if (callback != null) {
            callback.onCropRectUpdated(cropViewRect);
        }
        postInvalidate();
    }

    /** The largest rect of the given width/height ratio centred in a width x height area. */
    static void fitRect(RectF out, float ratio, int width, int height) {
        // Tries full width first, then falls back to full height. At 1080x1920 with ratio 1, h is
        // 1080 and fits, giving (0, 420, 1080, 1500). With ratio 0.5, h would be 2160, above 1920,
        // so h is 1920 and w 960, giving (60, 0, 1020, 1920).
        float w = width, h = width / ratio;
        if (h > height) {
            h = height;
            w = height * ratio;
        }
        out.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits only on a real size change with a ratio set, so ordinary relayouts leave a
        // freestyle-edited rect alone.
        if (changed && targetAspectRatio > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        // Clipping to everything outside the rect lets one drawColor dim only the surround.
        canvas.clipRect(cropViewRect, Region.Op.DIFFERENCE);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                // Lines sit at i/(n+1) of the height, so n lines make n+1 equal bands.
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
        if (freestyleCropMode != 0) {
            // Corner handles: short thick strokes along both edges of each corner.
            float stroke = framePaint.getStrokeWidth(), len = touchThreshold * 2 / 3;
            framePaint.setStrokeWidth(stroke * 3);
            RectF r = cropViewRect;
            // Each group of four is x, y and the inward direction along x and y, so both strokes
            // of each handle run into the rect from its corner.
            float[] corners = {r.left, r.top, 1, 1, r.right, r.top, -1, 1, r.right, r.bottom, -1, -1, r.left, r.bottom, 1, -1};
            for (int i = 0; i < corners.length; i += 4) {
                float x = corners[i], y = corners[i + 1];
                canvas.drawLine(x, y, x + corners[i + 2] * len, y, framePaint);
                canvas.drawLine(x, y, x, y + corners[i + 3] * len, framePaint);
            }
            // Restores the width so the next frame drawn is not thickened.
            framePaint.setStrokeWidth(stroke);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes touches through to the image view below, so panning still works
        // when corner editing is off.
        if (freestyleCropMode == 0 || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = nearestCorner(x, y);
                // Claiming ACTION_DOWN only near a corner leaves other gestures to the image view,
                // and an unclaimed gesture brings no later events here.
                return touchCorner != -1;
            case MotionEvent.ACTION_MOVE:
                // A second finger stops the drag from moving the corner.
                if (touchCorner != -1 && event.getPointerCount() == 1) {
                    // Corners 0..3 run clockwise from the top left; the opposite edges stay put.
                    RectF r = cropViewRect;
                    if (touchCorner == 0 || touchCorner == 3) {
                        // Left and top edges are clamped between the view edge and the opposite
                        // side less minCropSize. With right at 600 and minCropSize 150, a finger
                        // at 500 sets left to 450. The ratio is not kept while dragging.
                        r.left = Math.max(0, Math.min(x, r.right - minCropSize));
                    } else {
                        r.right = Math.min(getWidth(), Math.max(x, r.left + minCropSize));
                    }
                    if (touchCorner <= 1) {
                        r.top = Math.max(0, Math.min(y, r.bottom - minCropSize));
                    } else {
                        r.bottom = Math.min(getHeight(), Math.max(y, r.top + minCropSize));
                    }
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports once per drag, and only if a corner was held; the rect was already
                // changed in place during the moves.
                if (touchCorner != -1) {
                    touchCorner = -1;
                    if (callback != null) {
                        callback.onCropRectUpdated(cropViewRect);
                    }
                }
                break;
        }
        return false;
    }

    private int nearestCorner(float x, float y) {
        float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
        float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
        int nearest = -1;
        // Starting the best distance at the threshold makes farther touches return -1, and the
        // strict less-than keeps the earlier corner on a tie.
        float best = touchThreshold;
        for (int i = 0; i < 4; i++) {
            float d = (float) Math.hypot(x - xs[i], y - ys[i]);
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }
}
