package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * One cell of a collage: a polygon (or an alpha mask, maskType 3) that clips one photo. The
 * polygon is shrunk by padding + spacing and rounded by cornerRadius; matrix places the whole cell
 * in freestyle mode, imageMatrix places the photo inside the cell.
 */
public class ShapeItem {
    public PointF[] points;
    public Bitmap bitmap, imageBitmap, maskBitmap;
    public int index, imageWidth, imageHeight, maskType, borderColor, viewSize;
    public float padding, spacing, cornerRadius, borderWidth;
    public boolean freeMode;
    public RectF bounds = new RectF(), cellBounds = new RectF();
    public Matrix matrix = new Matrix(), imageMatrix = new Matrix(), maskMatrix = new Matrix(), selectedMaskMatrix = new Matrix();
    public Path shapePath = new Path(), selectedPath = new Path();
    public Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG), imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG),
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG), selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeItem(PointF[] points, Bitmap image, Matrix startMatrix, float padding, float spacing, boolean freeMode, int index,
                     float borderWidth, int borderColor, int viewSize) {
        this(points, image, startMatrix, padding, spacing, null, freeMode, index, borderWidth, borderColor, viewSize);
    }

    public ShapeItem(PointF[] points, Bitmap image, Matrix startMatrix, float padding, float spacing, Bitmap alphaMask, boolean freeMode,
                     int index, float borderWidth, int borderColor, int viewSize) {
        this.points = points;
        this.padding = padding;
        this.spacing = spacing;
        this.maskBitmap = alphaMask;
        // A mask switches the cell to mask mode (3); otherwise it is a polygon (0).
        this.maskType = alphaMask != null ? 3 : 0;
        this.freeMode = freeMode;
        this.index = index;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.viewSize = viewSize;
        // The photo is kept only where the path or mask was drawn first in the same layer.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        selectedPaint.setColor(Color.parseColor("#FF4081"));
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(8f);
        // The path must be built before the photo is set, because fitImage reads cellBounds.
        updatePath();
        setBitmap(image);
        // A given start matrix replaces the centre-crop placement.
        if (startMatrix != null) {
            imageMatrix.set(startMatrix);
        }
    }

    /**
     * Rebuilds the clip path from the points, padding, spacing and corner radius.
     */
    public void updatePath() {
        // Seeded from the first point, so points must hold at least one entry.
        cellBounds.set(points[0].x, points[0].y, points[0].x, points[0].y);
        for (PointF p : points) {
            cellBounds.union(p.x, p.y);
        }
        float inset = padding + spacing;
        float cx = cellBounds.centerX(), cy = cellBounds.centerY();
        // Scale that shrinks the cell by inset on each side. Width 200 with padding 10 and spacing
        // 5 gives (200 - 30) / 200 = 0.85. A cell no wider than 2 * inset collapses to 0.
        float sx = cellBounds.width() > 2 * inset ? (cellBounds.width() - 2 * inset) / cellBounds.width() : 0f;
        float sy = cellBounds.height() > 2 * inset ? (cellBounds.height() - 2 * inset) / cellBounds.height() : 0f;
        shapePath.reset();
        for (int i = 0; i < points.length; i++) {
            // Points move toward the centre. Rectangles shrink by exactly inset per side; slanted
            // edges move by varying amounts.
            float x = cx + (points[i].x - cx) * sx, y = cy + (points[i].y - cy) * sy;
            if (i == 0) {
                shapePath.moveTo(x, y);
            } else {
                shapePath.lineTo(x, y);
            }
        }
        shapePath.close();
        selectedPath.set(shapePath);
        bounds.set(cellBounds);
        // Shrinks bounds by the same inset. With width 200 and sx 0.85, that is 200 * 0.15 / 2 =
        // 15 per side.
        bounds.inset(cellBounds.width() * (1 - sx) / 2, cellBounds.height() * (1 - sy) / 2);
        // A radius of 0 clears any earlier corner effect.
        CornerPathEffect effect = cornerRadius > 0 ? new CornerPathEffect(cornerRadius) : null;
        shapePaint.setPathEffect(effect);
        selectedPaint.setPathEffect(effect);
        if (maskBitmap != null) {
            // FILL stretches the mask to bounds without keeping its aspect ratio.
            maskMatrix.setRectToRect(new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
            selectedMaskMatrix.set(maskMatrix);
            // The selection mask is 4% larger about the centre, so it shows around the cell's
            // edge.
            selectedMaskMatrix.postScale(1.04f, 1.04f, bounds.centerX(), bounds.centerY());
        }
    }

    /**
     * Puts a new photo in the cell, centre-cropped to the cell.
     */
    public void setBitmap(Bitmap image) {
        bitmap = imageBitmap = image;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        fitImage();
    }

    public void fitImage() {
        // Centre crop that covers the full unshrunk cell. A 600x600 photo in a 300x200 cell scales
        // by max(0.5, 0.333) = 0.5 to 300x300 and overhangs 50 above and below.
        float scale = Math.max(cellBounds.width() / imageWidth, cellBounds.height() / imageHeight);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(cellBounds.centerX() - imageWidth * scale / 2, cellBounds.centerY() - imageHeight * scale / 2);
    }

    /**
     * Whether the point, in collage coordinates, falls inside the cell.
     */
    public boolean contains(float x, float y) {
        float[] pt = {x, y};
        Matrix inverse = new Matrix();
        // bounds are in cell space, so the point is mapped back through the inverse of the
        // freestyle matrix.
        matrix.invert(inverse);
        inverse.mapPoints(pt);
        return bounds.contains(pt[0], pt[1]);
    }

    /**
     * Draws the photo clipped to the path or mask in its own layer.
     */
    public void drawImage(Canvas canvas) {
        // The layer limits SRC_IN to this cell; without it the photo would be masked against
        // everything already on the canvas.
        int layer = canvas.saveLayer(bounds, null);
        if (maskType != 3) {
            canvas.drawPath(shapePath, shapePaint);
        } else if (maskBitmap != null && !maskBitmap.isRecycled()) {
            canvas.drawBitmap(maskBitmap, maskMatrix, maskPaint);
        }
        // Must come after the path or mask, since SRC_IN keeps the photo only where they left
        // coverage.
        canvas.drawBitmap(imageBitmap, imageMatrix, imagePaint);
        canvas.restoreToCount(layer);
    }

    public void drawSelection(Canvas canvas) {
        if (maskType != 3) {
            canvas.drawPath(selectedPath, selectedPaint);
        } else if (maskBitmap != null && !maskBitmap.isRecycled()) {
            canvas.drawBitmap(maskBitmap, selectedMaskMatrix, selectedPaint);
        }
    }

    /**
     * Freestyle drawing: the cell moved by matrix, with a border of borderWidth around it and a
     * soft shadow while it is being dragged.
     */
    public void drawShapeForScrapBook(Canvas canvas, boolean selected, boolean shadow) {
        canvas.save();
        // Everything below is drawn in cell space, moved by the freestyle matrix.
        canvas.concat(matrix);
        if (borderWidth > 0) {
            RectF border = new RectF(bounds);
            // The border extends borderWidth beyond bounds on each side and is drawn first, so the
            // photo covers its middle.
            border.inset(-borderWidth, -borderWidth);
            borderPaint.setColor(borderColor);
            // Shadow radius 12 while dragged; 0 removes a shadow left from an earlier draw.
            borderPaint.setShadowLayer(shadow ? 12f : 0f, 0f, 0f, Color.GRAY);
            canvas.drawRoundRect(border, cornerRadius, cornerRadius, borderPaint);
        }
        drawImage(canvas);
        if (selected) {
            drawSelection(canvas);
        }
        canvas.restore();
    }
}
