/*
 * Shows a bitmap scaled to fit and centred in the view, records finger strokes that clear pixels,
 * and can start a background colour-removal job from a tapped pixel. fitBitmap computes the fitted
 * size, the centring offsets and the scale matrix, and onDraw, the touch mapping and getCutBitmap
 * all depend on them. Erase strokes are kept in view coordinates as (path, paint) entries on
 * undoStack, while an automatic removal pushes a (null, previous bitmap) snapshot. undo and redo
 * move entries between the two stacks and swap srcBitmap for snapshot entries. The undo and redo
 * buttons must be assigned before any touch or undo/redo call, because the code enables and
 * disables them without null checks.
 */
package com.syneno.photocollage.module.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.cutout.erase.BitmapResultConsumer;
import app.cutout.erase.ColorRemovalSingle;

import java.util.Iterator;
import java.util.Stack;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class DrawView extends View {
    /**
     * Values for mode: ACT_AUTO taps start colour removal, ACT_ERASE draws clearing strokes and
     * ACT_MOVE passes touches to View. ACT_RECOVER builds a path on touch, but onDraw and
     * ACTION_UP act only in ACT_ERASE.
     */
    public static final int ACT_AUTO = 101;
    public static final int ACT_ERASE = 102;
    public static final int ACT_MOVE = 103;
    public static final int ACT_RECOVER = 104;

    public Bitmap srcBitmap;
    public Paint paint;

    public Matrix drawMatrix = new Matrix();
    public int offsetX, offsetY;
    public int mode;
    public float lastX, lastY;
    /**
     * Each entry is either ((path, paint), null) for an erase stroke or (null, bitmap) holding the
     * bitmap that was current before an automatic removal.
     */
    public final Stack<Pair<Pair<Path, Paint>, Bitmap>> undoStack = new Stack<>();
    public final Stack<Pair<Pair<Path, Paint>, Bitmap>> redoStack = new Stack<>();
    /**
     * Holds the stroke in progress. It is replaced rather than reset after a finished stroke,
     * because undoStack keeps a reference to the old Path.
     */
    public Path path = new Path();
    public View loadingView;
    /**
     * Size of the bitmap on screen, set by fitBitmap. The touch mapping and getCutBitmap divide by
     * these values, so fitBitmap must have run with a real view size first.
     */
    public int fitWidth;
    public int fitHeight;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The CLEAR transfer mode makes strokes wipe pixels to transparent instead of painting a
        // colour. The round join and cap give smooth stroke ends.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    /**
     * Fits the bitmap inside the view and keeps its aspect ratio. It first tries full width; if
     * the resulting height overflows the view, it fits to full height instead. For example, a
     * 1000x500 bitmap in an 800x800 view gives 800x400, offsetY 200, offsetX 0 and scale 0.8. A
     * 500x1000 bitmap in the same view gives 400x800, offsetX 200 and scale 0.8. Integer division
     * truncates the fitted sizes.
     */
    public final void fitBitmap(int viewWidth, int viewHeight) {
        if (srcBitmap == null) {
            return;
        }
        int bitmapHeight = srcBitmap.getHeight();
        int bitmapWidth = srcBitmap.getWidth();
        int afterFitHeight = bitmapHeight * viewWidth / bitmapWidth;
        int fitWidth;
        if (afterFitHeight > viewHeight) {
            int afterFitWidth = bitmapWidth * viewHeight / bitmapHeight;
            fitWidth = afterFitWidth;
            afterFitHeight = viewHeight;
        } else {
            fitWidth = viewWidth;
        }
        this.fitWidth = fitWidth;
        this.fitHeight = afterFitHeight;
        offsetY = (viewHeight - afterFitHeight) / 2;
        offsetX = (viewWidth - fitWidth) / 2;
        // One uniform scale serves both axes, because the aspect ratio is kept.
        float ratio = (float) fitWidth / (float) bitmapWidth;
        drawMatrix.reset();
        drawMatrix.setScale(ratio, ratio);
    }

    public void setBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        // Before layout, getWidth and getHeight return 0. onSizeChanged refits the bitmap once the
        // real size is known.
        fitBitmap(getWidth(), getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (srcBitmap != null) {
            // Only the bitmap is offset. Strokes were recorded in raw touch coordinates, so the
            // translation is undone before they are drawn.
            canvas.translate(offsetX, offsetY);
            canvas.drawBitmap(srcBitmap, drawMatrix, null);
            canvas.translate(-offsetX, -offsetY);
            // Replays the recorded strokes in push order. Snapshot entries have a null first and
            // draw nothing.
            Iterator<Pair<Pair<Path, Paint>, Bitmap>> iterator = undoStack.iterator();
            while (iterator.hasNext()) {
                Pair<Pair<Path, Paint>, Bitmap> pair = iterator.next();
                if (pair.first != null) {
                    canvas.drawPath(pair.first.first, pair.first.second);
                }
            }
            // The unfinished stroke is shown live only while erasing.
            if (mode == ACT_ERASE) {
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change so that the offsets and scale match the new bounds.
        // fitBitmap returns at once when no bitmap is set.
        fitBitmap(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (srcBitmap == null) {
            return super.onTouchEvent(event);
        }
        // With no bitmap, or in move mode, the gesture goes to View's default handling and nothing
        // is recorded.
        if (mode == ACT_MOVE) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                lastX = x;
                lastY = y;
                // Any new gesture discards the redo history, since the redo entries no longer
                // follow from the current state.
                redoStack.clear();
                redoButton.setEnabled(false);
                if (mode == ACT_AUTO) {
                    // map the touch point from view coordinates to bitmap pixels
                    int pickX = (int) (x * ((float) srcBitmap.getWidth() / fitWidth) - (float) offsetX * (srcBitmap.getWidth() / (float) fitWidth));
                    // Both coordinates reduce to (touch - offset) * bitmapSize / fittedSize. With
                    // a 1000-px-wide bitmap fitted to 800 px and offsetX 0, a tap at x = 400 picks
                    // column 500.
                    int pickY = (int) (y * (srcBitmap.getHeight() / (float) fitHeight) - (float) offsetY * (srcBitmap.getHeight() / (float) fitHeight));
                    // loadingView must be set through setLoadingModal before auto mode is used.
                    loadingView.setVisibility(View.VISIBLE);
                    // The current bitmap is saved before the job starts so that undo can restore
                    // it.
                    undoStack.push(new Pair<>(null, srcBitmap));
                    // The ColorRemovalSingle source runs on the io scheduler, and
                    // BitmapResultConsumer receives its result on the main thread. The touch
                    // handler returns without waiting for the job.
                    new ObservableCreate<>(
                            new ColorRemovalSingle(this, pickX, pickY)
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new BitmapResultConsumer(this)
                            );
                } else {
                    path.reset();
                    // Erase and recover strokes start at the touch point.
                    path.moveTo(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                if (mode == ACT_ERASE || mode == ACT_RECOVER) {
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // Moves under 4 px on both axes are skipped to drop jitter. The quadratic
                    // curve uses the last point as its control and the midpoint as its end. For
                    // example, last (10,10) and now (20,14) add a curve ending at (15,12).
                    if (dx >= 4 || dy >= 4) {
                        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == ACT_ERASE) {
                    // Closes the stroke at the last accepted point, since the curves stop at
                    // midpoints.
                    path.lineTo(lastX, lastY);
                    // The current paint is stored with the path, so later width changes don't
                    // alter this stroke.
                    undoStack.push(new Pair<>(new Pair<>(path, paint), null));
                    path = new Path();
                    undoButton.setEnabled(true);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setLoadingModal(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setAction(int act) {
        mode = act;
    }

    /**
     * Builds a new full-resolution ARGB_8888 bitmap. The source is drawn 1:1, then the stroke
     * paths are mapped from view coordinates back to bitmap pixels and drawn with their clearing
     * paints. Returns null when no bitmap is set.
     */
    public Bitmap getCutBitmap() {
        if (srcBitmap == null) {
            return null;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.save();
        if (srcBitmap != null) {
            Matrix matrix2 = new Matrix();
            float ratioX = (float) srcWidth / (float) fitWidth;
            float ratioY = (float) srcHeight / (float) fitHeight;
            matrix2.setScale(ratioX, ratioY);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            if (!undoStack.empty()) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.reset();
                // Inverting the fit/source scale gives source/fit, and the translate is applied
                // before it. A view point p therefore lands at (p - offset) * source / fit. For
                // example, x = 400 with offset 0, fit 800 and source 1000 lands at 500. Stroke
                // widths are scaled by the same factor.
                scaleMatrix.preScale((float) fitWidth / (float) srcWidth, (float) fitHeight / (float) srcHeight);
                Matrix inverse = new Matrix();
                scaleMatrix.invert(inverse);
                canvas.setMatrix(inverse);
                canvas.translate(-offsetX, -offsetY);
                for (Iterator<Pair<Pair<Path, Paint>, Bitmap>> it = undoStack.iterator(); it.hasNext(); ) {
                    Pair<Pair<Path, Paint>, Bitmap> pair = it.next();
                    if (pair.first != null) {
                        canvas.drawPath(pair.first.first, pair.first.second);
                    }
                }
                canvas.translate(offsetX, offsetY);
            }
        }
        canvas.restore();
        return result;
    }

    public Bitmap getCurrentBitmap() {
        // Returns the bitmap itself without the erase strokes applied; getCutBitmap applies them.
        return srcBitmap;
    }

    public Button undoButton, redoButton;

    public void setStrokeWidth(int width) {
        // Copies the paint instead of changing it. Strokes already on undoStack hold the old Paint
        // object and would otherwise change width too.
        paint = new Paint(paint);
        paint.setStrokeWidth(width);
    }

    /**
     * A snapshot entry swaps bitmaps: the current bitmap goes to undoStack and the stored one
     * becomes current. A stroke entry moves back unchanged. Nothing happens when the stack is
     * empty.
     */
    public void redo() {
        if (redoStack.size() > 0) {
            Pair<Pair<Path, Paint>, Bitmap> pair = redoStack.pop();
            if (pair.second != null) {
                undoStack.push(new Pair<>(null, srcBitmap));
                srcBitmap = pair.second;
            } else {
                undoStack.push(pair);
            }
            if (redoStack.isEmpty()) {
                redoButton.setEnabled(false);
            }
            undoButton.setEnabled(true);
            invalidate();
        }
    }

    /**
     * Mirrors redo. For example, after one auto removal undoStack holds (null, before). undo makes
     * before current and pushes (null, after) onto redoStack, and redo swaps them back.
     */
    public void undo() {
        if (undoStack.size() > 0) {
            Pair<Pair<Path, Paint>, Bitmap> pair = undoStack.pop();
            if (pair.second != null) {
                redoStack.push(new Pair<>(null, srcBitmap));
                srcBitmap = pair.second;
            } else {
                redoStack.push(pair);
            }
            if (undoStack.isEmpty()) {
                undoButton.setEnabled(false);
            }
            redoButton.setEnabled(true);
            invalidate();
        }
    }
}
