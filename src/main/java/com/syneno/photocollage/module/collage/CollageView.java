/*
 * Builds every layout variant for the current photo count with CollageLayout, one PageLayout of
 * ShapeItems each. The current page is drawn scaled by viewScale about the centre, over the
 * background and under a frame bitmap or a four-element frame group. Most setters change a field
 * and invalidate. Layout changes go through buildPages and updateShapes, and addBitmap rebuilds
 * through buildPages after growing shapeBitmaps. Touches are mapped back through viewScale and
 * hit-test the cells topmost first to pan a photo or cell, select, unselect or swap, reporting to
 * CollageViewListener. Blur and saving start on io threads with RxJava and finish on the main
 * thread.
 */
package com.syneno.photocollage.module.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;

import app.collage.editor.BitmapSource;
import app.collage.editor.CollageLayout;
import app.collage.editor.CollageRenderer;
import app.collage.editor.FilterSubscriber;
import app.collage.editor.GridSize;
import app.collage.editor.PageLayout;
import app.collage.editor.PathGroup;
import app.collage.editor.ShapeItem;
import app.collage.editor.ViewInvalidator;
import app.image.core.analysis.ImageUtils;
import app.model.ElementGroup;
import app.model.LayerItem;
import app.text.GradientStyle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

/**
 * The collage canvas: a square of viewSize pixels holding one page of cells (pageList, one page
 * per layout variant) over a colour, gradient, pattern or bitmap background, with an optional
 * frame on top. Stickers and text live in the container above it and are listed in layerItems for
 * saving.
 */
public class CollageView extends View {
    /**
     * layers and layerItems name the same list object, as do layouts and pageList; assigning a new
     * list to one field later leaves the other on the old one.
     */
    public List<LayerItem> layerItems = new ArrayList<>(), layers = layerItems;
    public List<PageLayout> pageList = new ArrayList<>(), layouts = pageList;
    /**
     * One fit scale per page, in pageList order, filled alongside it by buildPages.
     */
    public List<Float> pageFitRateList = new ArrayList<>();
    /**
     * currentPage and currentLayoutIndex are set equal by the constructor, buildPages and
     * updateShapes. onDraw and onTouchEvent read currentLayoutIndex, while the editing methods
     * read currentPage. selectedShapeIndex -1 means no cell is selected.
     */
    public int currentPage, currentLayoutIndex, selectedShapeIndex = -1;
    public boolean shapeSelected, freeMode, scrapBookMode, hideShapeSwap, swapping, currentTextSelect;
    /**
     * bitmaps is always assigned the same array as shapeBitmaps; alphaBitmaps caches decoded masks
     * by their index in alphaResIds and is created on first need.
     */
    public Bitmap[] shapeBitmaps, bitmaps, alphaBitmaps;
    public int[] alphaResIds = {R.drawable.mask_heart, R.drawable.mask_cloud, R.drawable.mask_clover, R.drawable.mask_diamond,
            R.drawable.mask_hexagon, R.drawable.mask_butterfly, R.drawable.mask_circle};
    public Bitmap originalBitmap, filteredBitmap, backgroundBitmap, frameBitmap;
    public ElementGroup elementGroup;
    public GradientStyle backgroundGradient;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            backgroundBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG), framePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Rect backgroundSrcRect;
    /**
     * backgroundType 0 fills with backgroundPaint or the gradient; any other value draws
     * backgroundBitmap cropped by backgroundSrcRect.
     */
    public int backgroundType, displayMode, borderColor = Color.WHITE, viewSize, defaultCollageSize = 100;
    /**
     * viewScale 1 draws the cells at full view size; setCollageSize sets it from a percentage.
     */
    public float viewScale = 1f, offsetX, offsetY, collageRatio = 1f, cornerRadius, shapePadding, shapeSpacing, borderWidth;
    public CollageViewListener collageViewListener;
    public ShapeSelectListener shapeSelectListener;
    /**
     * Cell under the current touch, or -1 when finger-down hit no cell; lastX and lastY are in
     * unscaled collage coordinates.
     */
    public int touchIndex = -1;
    public float lastX, lastY;
    public boolean moved, touchDown;
    /**
     * True when finger-down in freestyle raised a different cell while one was selected, so the
     * finger-up that follows keeps it selected instead of unselecting it.
     */
    private boolean selectedOnDown;

    public CollageView(Context context, int mode, int style, Bitmap[] bitmaps, boolean hideShapeSwap) {
        super(context);
        // Mode 1 is the freestyle (scrapbook) collage; style is the first layout variant shown.
        this.freeMode = this.scrapBookMode = mode == 1;
        this.hideShapeSwap = hideShapeSwap;
        // The view is a square as wide as the screen; onMeasure reports this size whatever the
        // parent offers.
        this.viewSize = ImageUtils.getScreenWidth();
        // The callers recycle the bitmaps they pass in, so the view keeps its own copies.
        this.shapeBitmaps = new Bitmap[bitmaps.length];
        for (int i = 0; i < bitmaps.length; i++) {
            shapeBitmaps[i] = bitmaps[i].copy(Bitmap.Config.ARGB_8888, true);
        }
        this.bitmaps = shapeBitmaps;
        this.originalBitmap = shapeBitmaps[0];
        backgroundPaint.setColor(Color.WHITE);
        // Freestyle cells get a 4 dp border; grid cells get padding of 1/80 of the width instead,
        // which is 13.5 px on a 1080 px screen.
        if (freeMode) {
            borderWidth = ImageUtils.dpToPx(4);
        } else {
            shapePadding = viewSize / 80f;
        }
        buildPages();
        // An out-of-range style keeps page 0, which buildPages has already chosen.
        if (style >= 0 && style < pageList.size()) {
            currentPage = currentLayoutIndex = style;
        }
    }

    /**
     * Lays the shape bitmaps out once per variant of the layout for their count.
     */
    public void buildPages() {
        pageList.clear();
        pageFitRateList.clear();
        // Each PathGroup in cellGroups is one layout variant, giving one PointF[] outline per
        // photo index.
        CollageLayout collageLayout = CollageLayout.createCollage(shapeBitmaps.length, viewSize, viewSize, freeMode);
        for (Object group : collageLayout.cellGroups) {
            PathGroup cellGroup = (PathGroup) group;
            ShapeItem[] shapes = new ShapeItem[shapeBitmaps.length];
            for (int i = 0; i < shapes.length; i++) {
                Bitmap alphaBitmap = null;
                // An item whose columns equals this cell index and whose rows is one of
                // alphaResIds names the cell's mask. The mask is decoded once and shared by all
                // pages, and a later matching item for the same cell wins.
                for (GridSize item : cellGroup.items) {
                    if (item.columns == i && indexOfAlphaRes(item.rows) >= 0) {
                        if (alphaBitmaps == null) {
                            alphaBitmaps = new Bitmap[alphaResIds.length];
                        }
                        int alphaIndex = indexOfAlphaRes(item.rows);
                        if (alphaBitmaps[alphaIndex] == null) {
                            alphaBitmaps[alphaIndex] = ImageUtils.getAlphaBitmapFromRes(item.rows);
                        }
                        alphaBitmap = alphaBitmaps[alphaIndex];
                    }
                }
                shapes[i] = new ShapeItem((PointF[]) cellGroup.paths.get(i), shapeBitmaps[i], null, shapePadding, shapeSpacing, alphaBitmap,
                        freeMode, i, borderWidth, borderColor, viewSize);
                shapes[i].cornerRadius = cornerRadius;
            }
            PageLayout page = new PageLayout(shapes);
            // clearIndex preselects a cell on this page only when it names a valid cell.
            if (cellGroup.clearIndex >= 0 && cellGroup.clearIndex < shapes.length) {
                page.selectedIndex = cellGroup.clearIndex;
            }
            pageList.add(page);
            pageFitRateList.add(getFitRate(shapes));
        }
        // Rebuilding always returns to the first variant, then updateShapes reapplies padding,
        // spacing and corners.
        currentPage = currentLayoutIndex = 0;
        updateShapes();
    }

    /**
     * The scale that fits the union of the shapes into the view.
     */
    public float getFitRate(ShapeItem[] shapes) {
        // Unions all cell bounds, taking a width or height under 1 as 1 so nothing divides by
        // zero. A 1080 view whose cells span 900 x 1200 gives min(1.2, 0.9) = 0.9.
        RectF union = new RectF(shapes[0].cellBounds);
        for (ShapeItem shape : shapes) {
            union.union(shape.cellBounds);
        }
        return Math.min(viewSize / Math.max(1f, union.width()), viewSize / Math.max(1f, union.height()));
    }

    /**
     * Linear search; returns -1 when the drawable id is not one of the masks.
     */
    public int indexOfAlphaRes(int resId) {
        for (int i = 0; i < alphaResIds.length; i++) {
            if (alphaResIds[i] == resId) {
                return i;
            }
        }
        return -1;
    }

    public Bitmap[] getBitmaps() {
        return shapeBitmaps;
    }

    public int getShapeIndex() {
        return selectedShapeIndex;
    }

    public int getShapeImageCount() {
        return shapeBitmaps.length;
    }

    public boolean getIsFreestyleCellSelect() {
        return freeMode && shapeSelected;
    }

    public void setCollageViewListener(CollageViewListener listener) {
        this.collageViewListener = listener;
        // One object serves both roles, since CollageViewListener extends ShapeSelectListener.
        this.shapeSelectListener = listener;
    }

    public void setCurrentTextSelect(boolean selected) {
        this.currentTextSelect = selected;
    }

    /**
     * Applies padding, spacing and corner radius to every shape and shows the current page.
     */
    public void updateShapes() {
        // Pages other than the current one are updated too, so switching variants shows the same
        // padding and corners.
        currentLayoutIndex = currentPage;
        for (PageLayout page : pageList) {
            for (ShapeItem shape : page.shapes) {
                shape.padding = shapePadding;
                shape.spacing = shapeSpacing;
                shape.cornerRadius = cornerRadius;
                shape.updatePath();
            }
        }
        postInvalidate();
    }

    /**
     * Fits the photos again to cells of a collage of the given size.
     */
    public void updateShapeListRatio(int size) {
        // Each outline is recomputed before fitImage, so the photo is fitted to the cell at the
        // new size; this method does not invalidate.
        viewSize = size;
        for (PageLayout page : pageList) {
            for (ShapeItem shape : page.shapes) {
                shape.viewSize = size;
                shape.updatePath();
                shape.fitImage();
            }
        }
    }

    public void resetShape(int index, float angle) {
        ShapeItem shape = pageList.get(currentPage).shapes[index];
        // Resetting first keeps angles from adding up with earlier turns; the rotation pivots on
        // the cell centre.
        shape.matrix.reset();
        shape.matrix.postRotate(angle, shape.bounds.centerX(), shape.bounds.centerY());
        shape.fitImage();
        postInvalidate();
    }

    public void clearSelection() {
        // On finger-down the tap is not decided yet: finger-up selects, swaps or unselects.
        if (touchDown) {
            return;
        }
        // Only the current page loses its selection; other pages keep their selectedIndex.
        pageList.get(currentPage).selectedIndex = -1;
        selectedShapeIndex = -1;
        swapping = false;
        postInvalidate();
    }

    /**
     * Puts a bitmap in the selected cell on every page.
     */
    public void replaceShapeBitmap(Bitmap bitmap) {
        if (selectedShapeIndex >= 0 && selectedShapeIndex < shapeBitmaps.length) {
            setShapeBitmap(selectedShapeIndex, bitmap);
            postInvalidate();
        }
    }

    public void setShapeBitmap(int index, Bitmap bitmap) {
        // The array and every page share the one bitmap object. Each page has one shape per photo,
        // so the index is valid on all of them.
        shapeBitmaps[index] = bitmap;
        for (PageLayout page : pageList) {
            page.shapes[index].setBitmap(bitmap);
        }
    }

    /**
     * Takes filtered copies of the cells' photos; the caller recycles the array afterwards.
     */
    public void updateFilterShape(Bitmap[] filtered) {
        for (int i = 0; i < filtered.length && i < shapeBitmaps.length; i++) {
            if (filtered[i] != null && !filtered[i].isRecycled()) {
                Bitmap copy = filtered[i].copy(Bitmap.Config.ARGB_8888, true);
                // The current page's imageMatrix is saved and restored around setBitmap so a
                // filter keeps the user's pan there; other pages keep what setBitmap leaves.
                Matrix keep = new Matrix(pageList.get(currentPage).shapes[i].imageMatrix);
                setShapeBitmap(i, copy);
                pageList.get(currentPage).shapes[i].imageMatrix.set(keep);
            }
        }
        postInvalidate();
    }

    /**
     * Adds a photo as a new cell and lays the collage out again for the new count.
     */
    public void addBitmap(Bitmap bitmap, Uri uri) {
        // The added photo is stored as passed in, unlike the copies the constructor makes.
        Bitmap[] grown = new Bitmap[shapeBitmaps.length + 1];
        System.arraycopy(shapeBitmaps, 0, grown, 0, shapeBitmaps.length);
        grown[shapeBitmaps.length] = bitmap;
        shapeBitmaps = bitmaps = grown;
        // Clearing first leaves no old selected index to carry into the rebuilt pages.
        clearSelection();
        buildPages();
        if (collageViewListener != null) {
            collageViewListener.onAddUpdate(shapeBitmaps.length, uri);
        }
    }

    public void setBackgroundMode(int mode) {
        this.backgroundType = mode;
        postInvalidate();
    }

    public void setPatternPaintColor(int color) {
        // A solid colour drops the gradient and any tile shader, so the plain colour is what type
        // 0 paints.
        backgroundGradient = null;
        backgroundPaint.setShader(null);
        backgroundPaint.setColor(color);
        postInvalidate();
    }

    public void setPatternPaintGradient(GradientStyle gradient) {
        backgroundGradient = gradient;
        postInvalidate();
    }

    /**
     * A flat picture covers the background (mode 1); any other picture is tiled as a pattern.
     */
    public void setPatternPaintBitmap(Bitmap bitmap, boolean flat) {
        if (bitmap == null) {
            return;
        }
        if (flat) {
            filteredBitmap = bitmap;
            updateSize(bitmap.getWidth(), bitmap.getHeight());
        } else {
            // Dropping the gradient matters because onDraw would otherwise replace the tile shader
            // with the gradient's.
            backgroundType = 0;
            backgroundGradient = null;
            backgroundPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        postInvalidate();
    }

    /**
     * Shows filteredBitmap, a w x h picture, centre-cropped as the background.
     */
    public void updateSize(int w, int h) {
        // Crops the centre to the shorter side: 1200 x 800 gives side 800 and source rect (200, 0,
        // 1000, 800).
        int side = Math.min(w, h);
        backgroundSrcRect = new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        backgroundBitmap = filteredBitmap;
        backgroundType = 1;
    }

    /**
     * Blurs the first photo by radius (0..25) into the background.
     */
    public void setBlurBitmap(int radius) {
        new ObservableCreate<>(new FilterSubscriber(this, radius)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ViewInvalidator(this));
    }

    /**
     * Size is a percentage of the view the collage is drawn at.
     */
    public void setCollageSize(int size) {
        // Values below 1 are raised to 1: 50 draws the cells at half size, and 0 at 0.01.
        viewScale = Math.max(1, size) / 100f;
        postInvalidate();
    }

    public void setCornerRate(float rate) {
        // Radius is rate times a tenth of the width: 0.5 on a 1080 view gives 54 px.
        cornerRadius = rate * viewSize / 10f;
        updateShapes();
    }

    public void setPathPaddingRate(float rate) {
        // Padding is rate times a twentieth of the width: 0.5 on a 1080 view gives 27 px.
        shapePadding = rate * viewSize / 20f;
        updateShapes();
    }

    /**
     * A bitmap frame and an element frame exclude each other; setting either clears the other.
     */
    public void setFrame(Bitmap bitmap) {
        frameBitmap = bitmap;
        elementGroup = null;
        postInvalidate();
    }

    public void setFrame(ElementGroup group) {
        elementGroup = group;
        frameBitmap = null;
        postInvalidate();
    }

    /**
     * Renders the collage to a size x size bitmap off screen and saves it through the handler.
     */
    public void saveCollage(int size, String text, SaveHandler handler) {
        // The source work runs on an io thread and CollageRenderer gets its result on the main
        // thread. size / viewSize scales view pixels to output pixels: 2160 on a 1080 view gives
        // 2.0.
        new ObservableCreate<>(new BitmapSource(this, size, size)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollageRenderer(this, size, size, (float) size / viewSize, text, handler));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background and frame cover the full square; only the cells, between save and restore,
        // are scaled by viewScale about the centre.
        RectF full = new RectF(0, 0, viewSize, viewSize);
        if (backgroundType == 0) {
            // The gradient shader is rebuilt on each draw for the current size, replacing any tile
            // shader on backgroundPaint.
            if (backgroundGradient != null) {
                backgroundGradient.setRectInfo(0f, 0f, viewSize, viewSize);
                backgroundPaint.setShader(backgroundGradient.getGradientShader());
            }
            canvas.drawRect(full, backgroundPaint);
        } else if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, full, backgroundBitmapPaint);
        }
        canvas.save();
        canvas.scale(viewScale, viewScale, viewSize / 2f, viewSize / 2f);
        PageLayout page = pageList.get(currentLayoutIndex);
        // Cells draw in array order, so the last is on top; onTouchEvent hit-tests from the end
        // and moves a touched freestyle cell there to match.
        for (int i = 0; i < page.shapes.length; i++) {
            boolean selected = i == page.selectedIndex;
            if (scrapBookMode) {
                // The third argument is true only while the selected cell is being dragged.
                page.shapes[i].drawShapeForScrapBook(canvas, selected, selected && moved);
            } else {
                if (selected) {
                    page.shapes[i].drawSelection(canvas);
                }
                page.shapes[i].drawImage(canvas);
            }
        }
        canvas.restore();
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            canvas.drawBitmap(frameBitmap, null, full, framePaint);
        } else if (elementGroup != null && elementGroup.elements != null && elementGroup.count == 4) {
            for (ElementGroup.Element element : elementGroup.elements) {
                // Without a preloaded bitmap, the element's text is passed to getBitmapFromAsset
                // on each draw.
                Bitmap bitmap = element.bitmap != null ? element.bitmap : ImageUtils.getBitmapFromAsset(element.text);
                if (bitmap != null) {
                    float left = element.left * viewSize, top = element.top * viewSize;
                    canvas.drawBitmap(bitmap, null, new RectF(left, top, left + element.right * viewSize, top + element.bottom * viewSize), framePaint);
                }
            }
        }
    }

    /**
     * Drag pans the photo in a cell (grid) or moves the cell (freestyle); a tap selects, swaps or
     * unselects.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Undoes the draw scale about the centre: at viewScale 0.5 on a 1080 view, x 540 stays 540
        // and x 740 maps to 940.
        float x = (event.getX() - viewSize / 2f) / viewScale + viewSize / 2f;
        float y = (event.getY() - viewSize / 2f) / viewScale + viewSize / 2f;
        PageLayout page = pageList.get(currentLayoutIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (collageViewListener != null) {
                    // touchDown is raised only during this callback, so a clearSelection it
                    // triggers returns early and finger-up decides the selection.
                    touchDown = true;
                    collageViewListener.onTouchDownEvent();
                    touchDown = false;
                }
                lastX = x;
                lastY = y;
                moved = false;
                selectedOnDown = false;
                touchIndex = -1;
                // Searching from the last, topmost cell picks the one drawn on top where cells
                // overlap.
                for (int i = page.shapes.length - 1; i >= 0 && touchIndex < 0; i--) {
                    if (page.shapes[i].contains(x, y)) {
                        touchIndex = i;
                    }
                }
                // A cell already last is on top, so it needs no reordering.
                if (freeMode && touchIndex >= 0 && touchIndex < page.shapes.length - 1) {
                    // Another cell than the selected one is selected here and stays so on up.
                    selectedOnDown = shapeSelected && touchIndex != selectedShapeIndex;
                    // The touched cell goes on top: it moves to the end of the shapes and photos.
                    ShapeItem shape = page.shapes[touchIndex];
                    Bitmap bitmap = shapeBitmaps[touchIndex];
                    // Shapes and photos shift together so shapeBitmaps[i] still matches
                    // page.shapes[i]; pages other than the current one are not reordered.
                    for (int i = touchIndex; i < page.shapes.length - 1; i++) {
                        page.shapes[i] = page.shapes[i + 1];
                        shapeBitmaps[i] = shapeBitmaps[i + 1];
                    }
                    page.shapes[page.shapes.length - 1] = shape;
                    shapeBitmaps[shapeBitmaps.length - 1] = bitmap;
                    if (collageViewListener != null) {
                        // The listener gets the cell's index from before the move.
                        collageViewListener.onFreestyleSelect(touchIndex);
                    }
                    touchIndex = page.shapes.length - 1;
                    // Selection follows the raised cell to its new last index only when a cell was
                    // already selected.
                    if (shapeSelected) {
                        selectShape(page, touchIndex);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                // A drag starts once the finger has moved more than 8 px, counting x and y
                // together, in collage coordinates; after that every move applies. Grid mode pans
                // the photo inside its cell, and freestyle moves the whole cell.
                if (touchIndex >= 0 && (moved || Math.abs(dx) + Math.abs(dy) > 8)) {
                    moved = true;
                    if (freeMode) {
                        page.shapes[touchIndex].matrix.postTranslate(dx, dy);
                    } else {
                        page.shapes[touchIndex].imageMatrix.postTranslate(dx, dy);
                    }
                    // The anchor moves only when a step is applied, so small moves below the
                    // threshold add up until they pass it.
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A swap needs swap mode, a touched cell other than the selected one, and swap
                    // not hidden. The two photos trade places on every page and the selection
                    // moves to the touched cell.
                    if (swapping && touchIndex >= 0 && selectedShapeIndex >= 0 && touchIndex != selectedShapeIndex && !hideShapeSwap) {
                        int from = selectedShapeIndex;
                        Bitmap bitmap = shapeBitmaps[from];
                        setShapeBitmap(from, shapeBitmaps[touchIndex]);
                        setShapeBitmap(touchIndex, bitmap);
                        swapping = false;
                        selectShape(page, touchIndex);
                        if (collageViewListener != null) {
                            collageViewListener.onSwapDone(from, touchIndex);
                        }
                    } else if (touchIndex < 0 || (touchIndex == selectedShapeIndex && !selectedOnDown)) {
                        clearSelection();
                        shapeSelected = false;
                        if (shapeSelectListener != null) {
                            shapeSelectListener.onUnSelectShape();
                        }
                    } else {
                        selectShape(page, touchIndex);
                        if (collageViewListener != null) {
                            collageViewListener.onSelectShape(shapeBitmaps.length);
                        }
                    }
                }
                // moved resets so the next sequence starts undecided, and the redraw drops the
                // drag state shown in scrapbook drawing.
                moved = false;
                invalidate();
                return true;
        }
        return true;
    }

    public void selectShape(PageLayout page, int index) {
        page.selectedIndex = selectedShapeIndex = index;
        shapeSelected = true;
        postInvalidate();
    }

    public interface ShapeSelectListener {
        void onUnSelectShape();
    }

    public interface CollageViewListener extends ShapeSelectListener {
        void onSelectShape(int imageCount);

        void onTouchDownEvent();

        void onFreestyleSelect(int index);

        void onSwapDone(int from, int to);

        void onDeleteUpdate(int position, int imageCount);

        void onAddUpdate(int count, Uri uri);
    }

    /**
     * Marker for what saveCollage hands to CollageRenderer; CollageCallbackHolder is the one
     * implementation.
     */
    public interface SaveCallback {
    }

    public interface SaveHandler extends SaveCallback {
    }
}
