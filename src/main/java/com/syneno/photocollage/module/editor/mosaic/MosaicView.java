/*
 * Lets the user paint blur or pixelate strokes over a source bitmap and keeps the combined result
 * in a bitmap of the same size. A touch-down inside the container rectangle starts a stroke, which
 * records its path in bitmap pixels, the brush width in offsetX and the effect type in offsetY.
 * Each move extends the path, rebuilds the whole result through renderMosaic and redraws. The
 * blurred and pixelated copies of the source are made lazily and cached. The public sourceBitmap
 * must be set before any touch or render, and onDraw scales the result into containerRect.
 */
package com.syneno.photocollage.module.editor.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import common.helper.DrawHelper;
import app.editor.bridge.crop.CropPathState;
import app.image.core.analysis.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MosaicView extends View {

    /**
     * Brush width in bitmap pixels, copied into each new stroke's offsetX at touch-down.
     */
    public int paintSize;

    /**
     * Area in view coordinates where the result is drawn and touches are accepted;
     * setContainerRect places it at (0, 0).
     */
    public Rect containerRect;

    /**
     * Stroke that move events extend; replaced at every touch-down.
     */
    public CropPathState currentStroke;
    /**
     * Key 1 holds the pixelated copy and key 2 the blurred copy of sourceBitmap, each built on
     * first use in renderMosaic.
     */
    public HashMap<Integer, Bitmap> effectCache = new HashMap<>();
    /**
     * 2 selects blur and any other value selects pixelate; each stroke keeps the value it had at
     * touch-down, so changes affect later strokes only.
     */
    public int effectType = 1;
    public OnMosaicListener mosaicListener;

    public Bitmap resultBitmap;
    public Bitmap sourceBitmap;
    public List<CropPathState> strokes = new ArrayList<>();

    public interface OnMosaicListener {
        void onHaveMosaicUndo(boolean hasUndo);
    }

    /**
     * defStyleAttr is dropped; construction goes through the two-argument constructor.
     */
    public MosaicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet);
    }

    // Blurs each row horizontally and writes the result transposed, so a second call blurs the columns.
    public static void boxBlur(int[] source, int[] target, int width, int height, int radius) {
        int lastColumn = width - 1;
        // A window sum is at most kernelSize * 255, so it always indexes this table, and the
        // lookup replaces a division per channel; with radius 8 the table has 17 * 256 entries and
        // 4335 maps to 255.
        int kernelSize = (radius * 2) + 1;
        int[] divideTable = new int[(kernelSize * 256)];
        for (int index = 0; index < divideTable.length; index++) {
            divideTable[index] = index / kernelSize;
        }
        int row = 0;
        while (row < height) {
            int blue = 0;
            int green = 0;
            int red = 0;
            int alpha = 0;
            int rowOffset = row * width;
            // Seeds the window for column 0, clamping indexes to the row, so the first pixel
            // counts radius + 1 times.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = source[rowOffset + Math.min(lastColumn, Math.max(offset, 0))];
                alpha += (pixel >> 24) & 255;
                red += (pixel >> 16) & 255;
                green += (pixel >> 8) & 255;
                blue += pixel & 255;
            }
            // Output index is row + column * height, so each source row becomes a target column.
            int targetIndex = row;
            int column = 0;
            while (column < width) {
                target[targetIndex] = (divideTable[alpha] << 24) | (divideTable[red] << 16) | (divideTable[green] << 8) | divideTable[blue];
                // Slides the window one step right: the pixel at column + radius + 1 enters and
                // the one at column - radius leaves, both clamped to the row's ends.
                int addIndex = column + radius + 1;
                if (addIndex > lastColumn) {
                    addIndex = lastColumn;
                }
                int removeIndex = Math.max(column - radius, 0) + rowOffset;
                int added = source[addIndex + rowOffset];
                int removed = source[removeIndex];
                alpha += ((added >> 24) & 255) - ((removed >> 24) & 255);
                // Masking keeps the red byte in place; the difference stays within ±255 << 16, so
                // the signed shift gives the right delta.
                red += ((16711680 & added) - (16711680 & removed)) >> 16;
                green += ((added & 65280) - (removed & 65280)) >> 8;
                blue += (added & 255) - (removed & 255);
                targetIndex += height;
                column++;
            }
            row++;
        }
    }

    private Bitmap getBlurBitmap() {
        int width = this.sourceBitmap.getWidth();
        int height = this.sourceBitmap.getHeight();
        int[] pixels = new int[(width * height)];
        int[] buffer = new int[(width * height)];
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Runs once: one horizontal pass, then one vertical pass with radius 8.
        for (int i = 0; i < 1; i++) {
            boxBlur(pixels, buffer, width, height, 8);
            // Width and height are swapped because buffer holds the transposed image; the second
            // transpose puts pixels back in their original order.
            boxBlur(buffer, pixels, height, width, 8);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Pixelates with 10-pixel cells, each filled with the colour of its top-left source pixel; a
     * 25-pixel width gives ceil(2.5) = 3 columns, the last spanning 20 to 25.
     */
    private Bitmap getEffectBitmap() {
        int width = this.sourceBitmap.getWidth();
        int height = this.sourceBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float cellSize = 10.0f;
        int columns = (int) Math.ceil((double) (((float) width) / cellSize));
        int rows = (int) Math.ceil((double) (((float) height) / cellSize));
        Paint paint = DrawHelper.newPaint(true);
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                int left = column * 10;
                int top = row * 10;
                int right = left + 10;
                if (right > width) {
                    right = width;
                }
                int bottom = top + 10;
                if (bottom > height) {
                    bottom = height;
                }
                int pixel = this.sourceBitmap.getPixel(left, top);
                Rect rect = new Rect(left, top, right, bottom);
                paint.setColor(pixel);
                canvas.drawRect(rect, paint);
            }
        }
        canvas.save();
        return bitmap;
    }

    // Rebuilds the result by masking the cached effect bitmap with each stroke's path.
    public final void renderMosaic() {
        // The old result is recycled before replacement; onDraw skips recycled bitmaps.
        Bitmap result = this.resultBitmap;
        if (result != null) {
            result.recycle();
            this.resultBitmap = null;
        }
        this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Every stroke is redrawn on each call, so cost grows with stroke count; with no strokes
        // the result stays fully transparent.
        for (CropPathState stroke : this.strokes) {
            Bitmap maskBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Integer pixelateKey = 1;
            Paint paint = new Paint(1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(10.0f));
            paint.setStrokeWidth((float) this.paintSize);
            paint.setColor(-16776961);
            Canvas canvas = new Canvas(maskBitmap);
            Path path = stroke.path;
            // Each stroke's stored width replaces the paintSize set above, so strokes keep their
            // own width.
            paint.setStrokeWidth((float) stroke.offsetX);
            canvas.drawPath(path, paint);
            Bitmap layerBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(layerBitmap);
            canvas.drawARGB(0, 0, 0, 0);
            // Only 2 picks the blur copy; any other stored type picks the pixelated one.
            int type = stroke.offsetY;
            Integer blurKey = 2;
            Bitmap effectBitmap;
            if (type == 2) {
                if (this.effectCache.get(blurKey) != null) {
                    effectBitmap = this.effectCache.get(blurKey);
                } else {
                    effectBitmap = getBlurBitmap();
                    this.effectCache.put(blurKey, effectBitmap);
                }
            } else if (this.effectCache.get(pixelateKey) != null) {
                effectBitmap = this.effectCache.get(pixelateKey);
            } else {
                effectBitmap = getEffectBitmap();
                this.effectCache.put(pixelateKey, effectBitmap);
            }
            // The effect is drawn first; DST_IN then keeps it only where the mask has alpha,
            // giving the effect in the stroke's shape.
            canvas.drawBitmap(effectBitmap, 0.0f, 0.0f, null);
            paint.reset();
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
            paint.setXfermode(null);
            canvas.save();
            // Layers are drawn in list order with default blending, so later strokes cover earlier
            // ones.
            canvas.setBitmap(this.resultBitmap);
            canvas.drawBitmap(layerBitmap, 0.0f, 0.0f, null);
            // Both temporary bitmaps are freed once per stroke.
            layerBitmap.recycle();
            maskBitmap.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The return is always true, so the view consumes every event whatever super returns.
        super.dispatchTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Rect rect = this.containerRect;
        // Bounds are inclusive, and touches outside are dropped, so a move outside does not extend
        // the stroke.
        if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
            // One scale from widths is used for both axes; with a 540-wide container and a
            // 1080-wide bitmap it is 0.5, so view x 100 maps to bitmap x 200.
            float scale = ((float) (rect.right - rect.left)) / ((float) this.sourceBitmap.getWidth());
            Rect currentRect = this.containerRect;
            int bitmapX = (int) (((float) (x - currentRect.left)) / scale);
            int bitmapY = (int) (((float) (y - currentRect.top)) / scale);
            // 0 is ACTION_DOWN and 2 is ACTION_MOVE; other actions change nothing.
            if (action != 0) {
                if (action == 2) {
                    try {
                        // A move with no earlier down throws on the null stroke and is swallowed.
                        this.currentStroke.path.lineTo((float) bitmapX, (float) bitmapY);
                        renderMosaic();
                        invalidate();
                    } catch (Exception ignored) {
                    }
                }
            } else {
                try {
                    this.currentStroke = new CropPathState();
                    this.currentStroke.path = new Path();
                    this.currentStroke.path.moveTo((float) bitmapX, (float) bitmapY);
                    CropPathState stroke = this.currentStroke;
                    // Effect type and width are stored in the stroke so later setter calls don't
                    // change it.
                    stroke.offsetY = this.effectType;
                    stroke.offsetX = this.paintSize;
                    this.strokes.add(stroke);
                    // The listener fires only when the list goes from empty to one stroke.
                    if (this.strokes.size() == 1 && this.mosaicListener != null) {
                        this.mosaicListener.onHaveMosaicUndo(true);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    public Bitmap getResultBitmap() {
        return this.resultBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.resultBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            // A null source rect scales the whole result into containerRect.
            canvas.drawBitmap(this.resultBitmap, null, this.containerRect, null);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setContainerRect(RectF rectF) {
        // The view is sized to the rectangle and positioned by margins, so containerRect can use
        // local coordinates from 0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) rectF.width(), (int) rectF.height());
        layoutParams.setMargins((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        setLayoutParams(layoutParams);
        this.containerRect.set(0, 0, (int) rectF.width(), (int) rectF.height());
        requestLayout();
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setOnMosaicListener(OnMosaicListener onMosaicListener) {
        this.mosaicListener = onMosaicListener;
    }

    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    public MosaicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ImageUtils.dpToPx(0);
        // Allocated here because setContainerRect calls set on it rather than replacing it.
        this.containerRect = new Rect();
        // Without this the view would skip onDraw.
        setWillNotDraw(false);
    }
}
