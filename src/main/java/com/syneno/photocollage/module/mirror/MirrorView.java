/*
 * Renders one photo as a mirrored collage. The source image, or a filtered copy, is cropped to a
 * layout's source rectangle and drawn two or four times into screen cells, with every copy after
 * the first drawn under a flip matrix. Optional overlays follow: a 3D frame, frame elements and a
 * frame bitmap. The constructor and updateByReset work out the flip matrices and three families of
 * cells (side by side, stacked, 2x2) from the view size, the source size and the
 * aspectWidth:aspectHeight ratio, and buildModeRects combines them into the 20 entries of modes
 * that onDraw picks by currentModeIndex. Touch drags pan the current entry's crop inside the
 * source. Flares and 3D frames are prepared on an RxJava io thread, then swapped in and redrawn on
 * the main thread.
 */
package com.syneno.photocollage.module.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.text.DrawTextView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.filter.cache.FilterCache;
import app.image.core.analysis.ImageUtils;
import app.mirror.render.LayoutInfo;
import app.model.ElementGroup;
import app.model.IconData;
import app.model.LayerItem;
import app.util.ResUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class MirrorView extends View {
    /**
     * onTouchDownEvent is called from onTouchEvent on every press, after the touched half and
     * start point are recorded.
     */
    public interface OnMirrorViewListener {
        void onChangeFilterDone();

        void onTouchDownEvent();
    }

    /**
     * drawFlareOnFilter treats any negative value and 0 as no filter and copies the source; a
     * positive value runs currentFilter through FilterCache.
     */
    public int filterType = -1;
    /**
     * Set on the main thread once a setFlareBitmap task finishes, whether or not the flare was
     * drawn.
     */
    public int pendingFlareIndex = -1;
    /**
     * sourceBitmap is the unmodified input; filteredBitmap, when non-null, is what onDraw mirrors
     * instead, and drawFlareOnFilter rebuilds it from sourceBitmap.
     */
    public Bitmap sourceBitmap = null;
    public Bitmap filteredBitmap = null;

    /**
     * Pointer position of the previous event; ACTION_MOVE subtracts it from the new position to
     * get the pan distance.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * frameBitmap is drawn last over the layout's extraRect; threeDFrameBitmap is drawn there
     * earlier, and only while is3DMode is set.
     */
    public Bitmap frameBitmap = null;
    public Bitmap threeDFrameBitmap = null;
    public OnMirrorViewListener listener;
    /**
     * Element-based frame. Each setFrame overload clears both kinds of frame first, so after
     * either call at most one of frameData and frameBitmap is set.
     */
    public ElementGroup frameData = null;
    public final Matrix identityMatrix = new Matrix();
    public boolean is3DMode;
    /**
     * resetMatrices fills these so they mirror the view across its vertical centre, its horizontal
     * centre, or both; altFlipMatrix is not changed here, so it stays the identity it is
     * constructed as.
     */
    public Matrix flipXMatrix = new Matrix();
    public Matrix flipYMatrix = new Matrix();
    public Matrix flipXYMatrix = new Matrix();
    public Matrix altFlipMatrix = new Matrix();
    /**
     * Set on each press from the half of the view that was touched; true means the left or top
     * half.
     */
    public boolean flipX;
    public boolean flipY;
    public Paint paint = new Paint();
    /**
     * The view size splits the screen into halves for touch handling; the source size sizes each
     * crop and bounds crop panning.
     */
    public int viewWidth;
    public int viewHeight;
    public int sourceWidth;
    public int sourceHeight;
    /**
     * Filled by buildModeRects and indexed by currentModeIndex in onDraw and onTouchEvent.
     */
    public LayoutInfo[] modes = new LayoutInfo[20];
    public DrawTextView currentTextView = null;
    /**
     * Mixed layer list: entries with id 2 carry a DrawTextView, and entries with id 1 carry a
     * sticker.
     */
    public List<LayerItem> textLayers = new ArrayList<LayerItem>();
    /**
     * Source crops: halfRectLeft and halfQuadRect come from layoutHorizontalRects, halfRectRight
     * from layoutVerticalRects, and quadRect from layoutQuadRects.
     */
    public RectF halfRectLeft;
    public RectF halfRectRight;
    public RectF quadRect;
    /**
     * Screen cells and their outer bounds in view coordinates, produced by the same three layout
     * passes; the full rects are passed to each layout as its frame area.
     */
    public RectF fullRectVertical;
    public RectF fullRectHorizontal;
    public RectF fullRectQuad;
    public RectF halfQuadRect;
    public RectF halfTopLeft;
    public RectF halfTopRight;
    public RectF halfTopRightAlt;
    public RectF halfBottomRight;
    public RectF quadTopLeft;
    public RectF quadTopRight;
    public RectF quadBottomLeft;
    public RectF quadBottomRight;
    /**
     * Four equal columns across the side-by-side area, each half a cell wide.
     */
    public RectF stripFirst;
    public RectF stripSecond;
    public RectF stripThird;
    public RectF stripFourth;
    /**
     * Pan modes: horizontalMode is 1 or 5, verticalMode 0 or 6, and quadMode 0 or 1. onTouchEvent
     * pans along x for modes 1, 4 and 6, and along y for modes 0, 3 and 5.
     */
    public int horizontalMode;
    public int verticalMode;
    public int quadMode;
    public int currentModeIndex = 0;
    /**
     * Target shape of the whole collage; 16:16 is square. Every layout pass derives its cells and
     * crops from this ratio.
     */
    public float aspectWidth = 16.0f;
    public float aspectHeight = 16.0f;
    public IconData currentFilter = null;

    /**
     * Adds a flare to the current filteredBitmap without rebuilding it first, so repeated calls
     * stack their flares.
     */
    public static void applyFlareAndBlur(MirrorView mirrorView, Bitmap flareBlurBitmap) {
        mirrorView.setFlareAndBlurWithFilter(flareBlurBitmap);
    }

    /**
     * Rebuilds filteredBitmap from sourceBitmap on every call, so an earlier flare is dropped
     * before the new one is drawn; setFlareBitmap runs this on the io thread.
     */
    public static void drawFlareOnFilter(MirrorView mirrorView, Bitmap flareFxBitmap, int alpha) {
        if (mirrorView.filterType > -1) {
            if (mirrorView.filterType == 0) {
                mirrorView.filteredBitmap = mirrorView.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else if (mirrorView.currentFilter != null) {
                mirrorView.filteredBitmap = FilterCache.changeFilter(mirrorView.sourceBitmap, mirrorView.currentFilter);
            }
        } else {
            mirrorView.filteredBitmap = mirrorView.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Plain-copy fallback when the filter returns null, or when filterType is positive but
        // currentFilter is null.
        if (mirrorView.filteredBitmap == null) {
            mirrorView.filteredBitmap = mirrorView.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap bitmap = mirrorView.filteredBitmap;
        if (bitmap != null && !bitmap.isRecycled() && flareFxBitmap != null && !flareFxBitmap.isRecycled()) {
            // Flag 1 is anti-aliasing. SCREEN blending only lightens, so black areas of the flare
            // leave pixels unchanged, and alpha fades the whole flare.
            Paint flarePaint = new Paint(1);
            flarePaint.setFilterBitmap(true);
            flarePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            flarePaint.setAlpha(alpha);
            Matrix flareMatrix = new Matrix();
            // Uniform cover scaling with the larger ratio. For example, with a 1000x800 filtered
            // image and a 500x500 flare, the ratios are 2.0 and 1.6, so the flare becomes
            // 1000x1000 and its bottom 200 px fall outside the canvas.
            float scaleX = ((float) mirrorView.filteredBitmap.getWidth()) / ((float) flareFxBitmap.getWidth());
            float scaleY = ((float) mirrorView.filteredBitmap.getHeight()) / ((float) flareFxBitmap.getHeight());
            flareMatrix.reset();
            Canvas canvas = new Canvas(mirrorView.filteredBitmap);
            // scale the flare so that it covers the whole bitmap
            if (scaleY > scaleX) {
                scaleX = scaleY;
            }
            flareMatrix.postScale(scaleX, scaleX);
            canvas.drawBitmap(flareFxBitmap, flareMatrix, flarePaint);
        }
    }

    /**
     * Same cover-scaled SCREEN draw, at the paint's default full opacity, onto the existing
     * filteredBitmap; it does nothing while filteredBitmap is null or recycled.
     */
    private void setFlareAndBlurWithFilter(Bitmap flareFxBitmap) {
        Bitmap bitmap = this.filteredBitmap;
        if (bitmap != null && !bitmap.isRecycled() && flareFxBitmap != null && !flareFxBitmap.isRecycled()) {
            Paint flarePaint = new Paint(1);
            flarePaint.setFilterBitmap(true);
            flarePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            Matrix flareMatrix = new Matrix();
            float scaleX = ((float) this.filteredBitmap.getWidth()) / ((float) flareFxBitmap.getWidth());
            float scaleY = ((float) this.filteredBitmap.getHeight()) / ((float) flareFxBitmap.getHeight());
            flareMatrix.reset();
            Canvas canvas = new Canvas(this.filteredBitmap);
            // scale the flare so that it covers the whole bitmap
            if (scaleY > scaleX) {
                scaleX = scaleY;
            }
            flareMatrix.postScale(scaleX, scaleX);
            canvas.drawBitmap(flareFxBitmap, flareMatrix, flarePaint);
        }
    }

    /**
     * Draws the layout's integer crop into topRect under transformMatrix, then into bottomRect
     * under the layout transform. Kind 4 layouts add leftRect and rightRect under transformB and
     * transformC. onDraw passes the identity, so the layout matrices alone decide the flips.
     */
    public final void drawMirrorLayer(Canvas canvas, Bitmap sourceBitmap2, LayoutInfo layoutInfo, Matrix transformMatrix) {
        canvas.setMatrix(transformMatrix);
        try {
            if (sourceBitmap2 != null && !sourceBitmap2.isRecycled()) {
                canvas.drawBitmap(sourceBitmap2, layoutInfo.cropRoundedRect, layoutInfo.topRect, this.paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // postConcat makes the layout's flip apply first and the caller's matrix after it.
        Matrix temp = new Matrix();
        temp.set(layoutInfo.transform);
        temp.postConcat(transformMatrix);
        canvas.setMatrix(temp);
        try {
            if (sourceBitmap2 != null && !sourceBitmap2.isRecycled()) {
                canvas.drawBitmap(sourceBitmap2, layoutInfo.cropRoundedRect, layoutInfo.bottomRect, this.paint);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Only kind 4 layouts draw these two extra copies, and these draws are not wrapped in a
        // try.
        if (layoutInfo.kind == 4) {
            temp.set(layoutInfo.transformB);
            temp.postConcat(transformMatrix);
            canvas.setMatrix(temp);
            if (sourceBitmap2 != null && !sourceBitmap2.isRecycled()) {
                canvas.drawBitmap(sourceBitmap2, layoutInfo.cropRoundedRect, layoutInfo.leftRect, this.paint);
            }
            temp.set(layoutInfo.transformC);
            temp.postConcat(transformMatrix);
            canvas.setMatrix(temp);
            if (sourceBitmap2 != null && !sourceBitmap2.isRecycled()) {
                canvas.drawBitmap(sourceBitmap2, layoutInfo.cropRoundedRect, layoutInfo.rightRect, this.paint);
            }
        }
    }

    /**
     * flipXMatrix maps x to width - x, so with a width of 1080 a point at x 100 lands at 980.
     * flipYMatrix does the same for y, and flipXYMatrix for both, so content drawn for one cell
     * appears mirrored in the opposite cell.
     */
    public final void resetMatrices(int viewWidth2, int viewHeight2) {
        this.identityMatrix.reset();
        this.flipXMatrix.reset();
        this.flipXMatrix.postScale(-1.0f, 1.0f);
        this.flipXMatrix.postTranslate((float) viewWidth2, 0.0f);
        this.flipYMatrix.reset();
        this.flipYMatrix.postScale(1.0f, -1.0f);
        this.flipYMatrix.postTranslate(0.0f, (float) viewHeight2);
        this.flipXYMatrix.reset();
        this.flipXYMatrix.postScale(-1.0f, -1.0f);
        this.flipXYMatrix.postTranslate((float) viewWidth2, (float) viewHeight2);
    }

    // Builds the 20 mirror layouts selectable through the mode index.
    public final void buildModeRects() {
        // Reads every rect and pan mode set by the three layout passes and the matrices from
        // resetMatrices, so it must run after them. Entries 0–3, 8–11 and 15 have kind 2; the rest
        // have kind 4.
        this.modes[0] = new LayoutInfo(2, this.halfRectLeft, this.halfTopLeft, this.halfTopLeft, this.flipXMatrix, this.horizontalMode, this.fullRectHorizontal);
        int horizontalMode2 = this.horizontalMode;
        // Maps horizontalMode 0 to 0, 5 to 5 and anything else to 4. With horizontalMode 1 this
        // gives 4, which reverses x drags.
        this.modes[1] = new LayoutInfo(2, this.halfRectLeft, this.halfTopRightAlt, this.halfTopRightAlt, this.flipXMatrix, horizontalMode2 == 0 ? 0 : horizontalMode2 == 5 ? 5 : 4, this.fullRectHorizontal);
        this.modes[2] = new LayoutInfo(2, this.halfRectRight, this.halfTopRight, this.halfTopRight, this.flipYMatrix, this.verticalMode, this.fullRectVertical);
        int i = this.verticalMode;
        // Maps verticalMode 1 to 1, 6 to 6 and anything else to 3. With verticalMode 0 this gives
        // 3, which reverses y drags.
        this.modes[3] = new LayoutInfo(2, this.halfRectRight, this.halfBottomRight, this.halfBottomRight, this.flipYMatrix, i == 1 ? 1 : i == 6 ? 6 : 3, this.fullRectVertical);
        // The 2x2 layouts share quadRect as their crop and pass flipX, flipY and flipXY as their
        // three extra matrices.
        this.modes[4] = new LayoutInfo(4, this.quadRect, this.quadTopLeft, this.quadTopLeft, this.quadTopLeft, this.quadTopLeft, this.flipXMatrix, this.flipYMatrix, this.flipXYMatrix, this.quadMode, this.fullRectQuad);
        int i2 = this.quadMode;
        // Entries 5–7 derive their pan modes from quadMode: quadMode 0 gives 0, 3, 3 and quadMode
        // 1 gives 4, 1, 4.
        this.modes[5] = new LayoutInfo(4, this.quadRect, this.quadTopRight, this.quadTopRight, this.quadTopRight, this.quadTopRight, this.flipXMatrix, this.flipYMatrix, this.flipXYMatrix, i2 == 0 ? 0 : 4, this.fullRectQuad);
        int i3 = this.quadMode;
        LayoutInfo layoutInfo = new LayoutInfo(4, this.quadRect, this.quadBottomLeft, this.quadBottomLeft, this.quadBottomLeft, this.quadBottomLeft, this.flipXMatrix, this.flipYMatrix, this.flipXYMatrix, i3 == 1 ? 1 : 3, this.fullRectQuad);
        this.modes[6] = layoutInfo;
        LayoutInfo layoutInfo2 = new LayoutInfo(4, this.quadRect, this.quadBottomRight, this.quadBottomRight, this.quadBottomRight, this.quadBottomRight, this.flipXMatrix, this.flipYMatrix, this.flipXYMatrix, this.quadMode == 0 ? 3 : 4, this.fullRectQuad);
        this.modes[7] = layoutInfo2;
        // Entries 8 and 9 pass two different cells and altFlipMatrix.
        this.modes[8] = new LayoutInfo(2, this.halfRectLeft, this.halfTopLeft, this.halfTopRightAlt, this.altFlipMatrix, this.horizontalMode, this.fullRectHorizontal);
        this.modes[9] = new LayoutInfo(2, this.halfRectRight, this.halfTopRight, this.halfBottomRight, this.altFlipMatrix, this.verticalMode, this.fullRectVertical);
        this.modes[10] = new LayoutInfo(2, this.halfRectLeft, this.halfTopLeft, this.halfTopLeft, this.flipXYMatrix, this.horizontalMode, this.fullRectHorizontal);
        this.modes[11] = new LayoutInfo(2, this.halfRectRight, this.halfTopRight, this.halfTopRight, this.flipXYMatrix, this.verticalMode, this.fullRectVertical);
        // Entries 12–14 pass a mix of identity and single-axis flips.
        this.modes[12] = new LayoutInfo(4, this.quadRect, this.quadTopLeft, this.quadTopLeft, this.quadBottomLeft, this.quadBottomLeft, this.flipXMatrix, this.identityMatrix, this.flipXMatrix, this.quadMode, this.fullRectQuad);
        this.modes[13] = new LayoutInfo(4, this.quadRect, this.quadTopLeft, this.quadBottomRight, this.quadTopLeft, this.quadBottomRight, this.flipXMatrix, this.flipXMatrix, this.identityMatrix, this.quadMode, this.fullRectQuad);
        this.modes[14] = new LayoutInfo(4, this.quadRect, this.quadBottomLeft, this.quadTopRight, this.quadBottomLeft, this.quadTopRight, this.flipXMatrix, this.flipXMatrix, this.identityMatrix, this.quadMode, this.fullRectQuad);
        int i4 = this.verticalMode;
        LayoutInfo layoutInfo3 = new LayoutInfo(2, this.halfRectRight, this.halfBottomRight, this.halfBottomRight, this.flipYMatrix, i4 == 1 ? 1 : i4 == 6 ? 6 : 3, this.fullRectVertical);
        this.modes[15] = layoutInfo3;
        // Entries 16–19 use the narrower halfQuadRect crop with the four columns, passing the
        // identity and flipXMatrix.
        this.modes[16] = new LayoutInfo(4, this.halfQuadRect, this.stripFirst, this.stripThird, this.stripThird, this.stripFirst, this.identityMatrix, this.flipXMatrix, this.flipXMatrix, this.horizontalMode, this.fullRectHorizontal);
        this.modes[17] = new LayoutInfo(4, this.halfQuadRect, this.stripSecond, this.stripFourth, this.stripSecond, this.stripFourth, this.identityMatrix, this.flipXMatrix, this.flipXMatrix, this.horizontalMode, this.fullRectHorizontal);
        this.modes[18] = new LayoutInfo(4, this.halfQuadRect, this.stripFirst, this.stripSecond, this.stripSecond, this.stripFirst, this.identityMatrix, this.flipXMatrix, this.flipXMatrix, this.horizontalMode, this.fullRectHorizontal);
        this.modes[19] = new LayoutInfo(4, this.halfQuadRect, this.stripFourth, this.stripThird, this.stripThird, this.stripFourth, this.identityMatrix, this.flipXMatrix, this.flipXMatrix, this.horizontalMode, this.fullRectHorizontal);
    }

    /**
     * Places two side-by-side cells that together keep the aspect ratio and are centred in the
     * view. For a 1080x1920 view and a square aspect, contentHeight is 1080 and fits, giving cells
     * (0,420,540,1500) and (540,420,1080,1500).
     */
    public final void layoutHorizontalRects(int viewWidth2, int viewHeight2) {
        float width = (float) viewWidth2;
        float contentHeight = (this.aspectHeight / this.aspectWidth) * width;
        float halfWidth = width / 2.0f;
        float height = (float) viewHeight2;
        float srcLeft = 0.0f;
        float cellWidth;
        float leftX;
        // When the pair is too tall for the view, the height is clamped and the pair narrowed to
        // aspect times height, then centred horizontally.
        if (contentHeight > height) {
            cellWidth = (this.aspectWidth / this.aspectHeight) * height / 2.0f;
            leftX = halfWidth - cellWidth;
            contentHeight = height;
        } else {
            cellWidth = halfWidth;
            leftX = 0.0f;
        }
        float topY = (height - contentHeight) / 2.0f;
        float middleX = cellWidth + leftX;
        float bottomY = contentHeight + topY;
        this.halfTopLeft = new RectF(leftX, topY, middleX, bottomY);
        float rightX = cellWidth + middleX;
        this.halfTopRightAlt = new RectF(middleX, topY, rightX, bottomY);
        this.fullRectHorizontal = new RectF(leftX, topY, rightX, bottomY);
        this.horizontalMode = 1;

        float srcRight = (float) this.sourceWidth;
        float srcBottom = (float) this.sourceHeight;
        float srcTop;
        // Compares the source shape with one cell's shape (half the aspect width by the aspect
        // height). For a 1000x800 source and a square aspect, 12800 <= 32000, so the crop spans x
        // 300..700 at full height. That 400x800 band matches a 540x1080 cell, and the mode stays
        // 1, so drags pan along x.
        if (this.sourceHeight * this.aspectWidth <= this.aspectHeight * 2.0f * this.sourceWidth) {
            srcLeft = (this.sourceWidth - this.aspectWidth / this.aspectHeight * this.sourceHeight / 2.0f) / 2.0f;
            srcRight = this.aspectWidth / this.aspectHeight * this.sourceHeight / 2.0f + srcLeft;
            srcTop = 0.0f;
        } else {
            srcTop = (this.sourceHeight - this.aspectHeight / this.aspectWidth * (this.sourceWidth * 2)) / 2.0f;
            srcBottom = this.aspectHeight / this.aspectWidth * (this.sourceWidth * 2) + srcTop;
            this.horizontalMode = 5;
        }
        this.halfRectLeft = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        // Left half of the crop, used by the four-column layouts.
        this.halfQuadRect = new RectF(srcLeft, srcTop, (srcRight - srcLeft) / 2.0f + srcLeft, srcBottom);
        float stripWidth = cellWidth / 2.0f;
        float firstRight = stripWidth + leftX;
        this.stripFirst = new RectF(leftX, topY, firstRight, bottomY);
        float secondRight = stripWidth + firstRight;
        this.stripSecond = new RectF(firstRight, topY, secondRight, bottomY);
        float thirdRight = stripWidth + secondRight;
        this.stripThird = new RectF(secondRight, topY, thirdRight, bottomY);
        this.stripFourth = new RectF(thirdRight, topY, stripWidth + thirdRight, bottomY);
    }

    /**
     * Builds a 2x2 grid in which each cell keeps the aspect ratio, plus one crop of that ratio.
     * For a 1080x1920 view with a square aspect, the cells are 540x540 starting at y 420. A
     * 1000x800 source gives a crop of x 100..900, an 800x800 square, with quadMode 1.
     */
    public final void layoutQuadRects(int viewWidth2, int viewHeight2) {
        float width = (float) viewWidth2;
        float cellHeight = (this.aspectHeight / this.aspectWidth) * width / 2.0f;
        float halfWidth = width / 2.0f;
        float height = (float) viewHeight2;
        float srcLeft = 0.0f;
        float cellWidth;
        float leftX;
        if (cellHeight > height) {
            cellWidth = (this.aspectWidth / this.aspectHeight) * height / 2.0f;
            leftX = halfWidth - cellWidth;
            cellHeight = height;
        } else {
            cellWidth = halfWidth;
            leftX = 0.0f;
        }
        float topY = (height - cellHeight * 2.0f) / 2.0f;
        float srcRight = (float) this.sourceWidth;
        float srcBottom = (float) this.sourceHeight;
        float middleX = cellWidth + leftX;
        float middleY = cellHeight + topY;
        this.quadTopLeft = new RectF(leftX, topY, middleX, middleY);
        float rightX = cellWidth + middleX;
        this.quadTopRight = new RectF(middleX, topY, rightX, middleY);
        float bottomY = cellHeight + middleY;
        this.quadBottomLeft = new RectF(leftX, middleY, middleX, bottomY);
        this.quadBottomRight = new RectF(middleX, middleY, rightX, bottomY);
        this.fullRectQuad = new RectF(leftX, topY, rightX, bottomY);
        float srcTop;
        // A source wider than the aspect trims its sides and pans along x (mode 1); otherwise it
        // trims top and bottom and pans along y (mode 0).
        if (this.sourceHeight * this.aspectWidth <= this.sourceWidth * this.aspectHeight) {
            srcLeft = (this.sourceWidth - this.aspectWidth / this.aspectHeight * this.sourceHeight) / 2.0f;
            this.quadMode = 1;
            srcTop = 0.0f;
            // The crop width is the source height scaled by the aspect, matching the previous line.
            srcRight = this.aspectWidth / this.aspectHeight * this.sourceHeight + srcLeft;
        } else {
            srcTop = (this.sourceHeight - this.aspectHeight / this.aspectWidth * this.sourceWidth) / 2.0f;
            srcBottom = this.aspectHeight / this.aspectWidth * this.sourceWidth + srcTop;
            this.quadMode = 0;
        }
        this.quadRect = new RectF(srcLeft, srcTop, srcRight, srcBottom);
    }

    public DrawTextView getCurrentTextView() {
        return this.currentTextView;
    }

    /**
     * Returns 0 for both dimensions when there is no source bitmap.
     */
    public int getSourceBitmapHeight() {
        if (this.sourceBitmap != null) {
            return this.sourceBitmap.getHeight();
        }
        return 0;
    }

    public int getSourceBitmapWidth() {
        if (this.sourceBitmap != null) {
            return this.sourceBitmap.getWidth();
        }
        return 0;
    }

    /**
     * Collects the views of id 2 layers in list order; the result is empty when textLayers is null
     * or empty, as after onDestroy.
     */
    public ArrayList<DrawTextView> getTextViewList() {
        ArrayList<DrawTextView> list = new ArrayList<>();
        if (this.textLayers != null && this.textLayers.size() > 0) {
            for (LayerItem layerItem : this.textLayers) {
                if (layerItem.id == 2 && layerItem.textView != null) {
                    list.add(layerItem.textView);
                }
            }
        }
        return list;
    }

    /**
     * Stacks two full-width cells, each aspect times width over 2 tall, centred vertically. For a
     * 1080x1920 view with a square aspect: (0,420,1080,960) and (0,960,1080,1500). A 1000x800
     * source gives 25600 > 16000, so the crop is y 150..650 at full width, a 1000x500 band
     * matching the 2:1 cells, and mode 0 pans along y.
     */
    public final void layoutVerticalRects(int viewWidth2, int viewHeight2) {
        float width = (float) viewWidth2;
        float cellHeight = (this.aspectHeight / this.aspectWidth) * width / 2.0f;
        float height = (float) viewHeight2;
        float srcLeft = 0.0f;
        float cellWidth;
        float leftX;
        // When the stack is taller than the view, the cells are narrowed and centred horizontally.
        if (cellHeight > height) {
            cellWidth = (this.aspectWidth / this.aspectHeight) * height / 2.0f;
            leftX = width / 2.0f - cellWidth;
            cellHeight = height;
        } else {
            cellWidth = width;
            leftX = 0.0f;
        }
        float topY = (height - cellHeight * 2.0f) / 2.0f;
        float rightX = cellWidth + leftX;
        float middleY = cellHeight + topY;
        this.halfTopRight = new RectF(leftX, topY, rightX, middleY);
        float bottomY = cellHeight + middleY;
        this.halfBottomRight = new RectF(leftX, middleY, rightX, bottomY);
        this.fullRectVertical = new RectF(leftX, topY, rightX, bottomY);
        float srcRight = (float) this.sourceWidth;
        float srcBottom = (float) this.sourceHeight;
        this.verticalMode = 0;
        float srcTop;
        if (this.aspectWidth * 2.0f * this.sourceHeight > this.sourceWidth * this.aspectHeight) {
            srcTop = (this.sourceHeight - this.aspectHeight / this.aspectWidth * this.sourceWidth / 2.0f) / 2.0f;
            srcBottom = this.aspectHeight / this.aspectWidth * this.sourceWidth / 2.0f + srcTop;
        } else {
            // If the source is too tall for this shape, the crop keeps the full height, trims the
            // sides, and mode 6 pans along x.
            srcLeft = (this.sourceWidth - this.aspectWidth / this.aspectHeight * (this.sourceHeight * 2)) / 2.0f;
            srcRight = this.aspectWidth / this.aspectHeight * (this.sourceHeight * 2) + srcLeft;
            this.verticalMode = 6;
            srcTop = 0.0f;
        }
        this.halfRectRight = new RectF(srcLeft, srcTop, srcRight, srcBottom);
    }

    /**
     * Decodes the resource on a background scheduler into a new mutable target allocated from the
     * bounds, then swaps it in on the main thread and recycles the previous bitmap there.
     */
    public void load3DFrameBitmap(int resId) {
        // A one-element array lets the anonymous classes share the decoded bitmap. It is new on
        // each call, so the allocation branch below runs every time.
        final Bitmap[] loaded = new Bitmap[1];
        new ObservableCreate<>(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    if (loaded[0] == null || loaded[0].isRecycled()) {
                        // A bounds-only decode fills outWidth and outHeight without pixels. These
                        // size the mutable target that the second decode reuses through inBitmap,
                        // and inMutable stays set for that decode.
                        options.inJustDecodeBounds = true;
                        options.inMutable = true;
                        BitmapFactory.decodeResource(MirrorView.this.getResources(), resId, options);
                        loaded[0] = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = 1;
                    options.inBitmap = loaded[0];
                    loaded[0] = BitmapFactory.decodeResource(MirrorView.this.getResources(), resId, options);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    if (loaded[0] != null && !loaded[0].isRecycled()) {
                        loaded[0].recycle();
                    }
                    loaded[0] = BitmapFactory.decodeResource(MirrorView.this.getResources(), resId);
                }
                // Emits true after either path, so the subscriber swaps in whatever loaded[0]
                // holds.
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean t) throws Exception {
                if (t) {
                    // The swap runs on the main thread, where onDraw also runs. The identity check
                    // keeps the new bitmap from being recycled when it is the same object as the
                    // old one.
                    Bitmap old = MirrorView.this.threeDFrameBitmap;
                    MirrorView.this.threeDFrameBitmap = loaded[0];
                    if (old != null && old != loaded[0] && !old.isRecycled()) {
                        old.recycle();
                    }
                    MirrorView.this.postInvalidate();
                }
            }
        });
    }

    /**
     * Recycles all four bitmaps and destroys the stickers of id 1 layers, then nulls textLayers so
     * later list calls find nothing. An exception stops the remaining steps and is only printed.
     */
    public void onDestroy() {
        try {
            if (this.sourceBitmap != null) {
                this.sourceBitmap.recycle();
                this.sourceBitmap = null;
            }
            if (this.filteredBitmap != null) {
                this.filteredBitmap.recycle();
                this.filteredBitmap = null;
            }
            if (this.frameBitmap != null) {
                this.frameBitmap.recycle();
                this.frameBitmap = null;
            }
            if (this.threeDFrameBitmap != null) {
                this.threeDFrameBitmap.recycle();
                this.threeDFrameBitmap = null;
            }
            if (this.textLayers != null && this.textLayers.size() > 0) {
                for (LayerItem item : this.textLayers) {
                    if (item.id == 1 && item.sticker != null) {
                        item.sticker.destroySticker();
                    }
                }
                this.textLayers = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paint order is background, mirrored copies, 3D frame, frame elements, then frame bitmap;
        // each later layer covers the earlier ones.
        canvas.drawColor(ResUtil.getColor(R.color.bgCollage));
        if (this.filteredBitmap == null) {
            drawMirrorLayer(canvas, this.sourceBitmap, this.modes[this.currentModeIndex], this.identityMatrix);
        } else {
            drawMirrorLayer(canvas, this.filteredBitmap, this.modes[this.currentModeIndex], this.identityMatrix);
        }
        if (this.is3DMode && this.threeDFrameBitmap != null && !this.threeDFrameBitmap.isRecycled()) {
            canvas.setMatrix(this.identityMatrix);
            canvas.drawBitmap(this.threeDFrameBitmap, null, this.modes[this.currentModeIndex].extraRect, this.paint);
        }
        // Element positions are relative to the current layout's extraRect.
        if (!(this.frameData == null || this.frameData.elements == null)) {
            RectF rectExtra = this.modes[this.currentModeIndex].extraRect;
            float w = rectExtra.width();
            float h = rectExtra.height();
            float l = rectExtra.left;
            float t = rectExtra.top;
            for (ElementGroup.Element e : this.frameData.elements) {
                // Elements are drawn only when they name an asset and the group count is 4.
                if (!TextUtils.isEmpty(e.text) && this.frameData.count == 4) {
                    Bitmap bitmap = e.bitmap;
                    // setFrame recycles and nulls these cached bitmaps, so a missing or recycled
                    // one is reloaded from the asset named by e.text on each draw.
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = ImageUtils.getBitmapFromAsset(e.text);
                    }
                    // element position and size are fractions of the layout rect
                    RectF rF = new RectF();
                    // right and bottom are fractions of width and height, not edges. With
                    // extraRect (0,420,1080,1500) and fractions 0.1, 0.2, 0.5, 0.25, the rect is
                    // (108,636,648,906). A non-positive fraction leaves that edge at RectF's
                    // default of 0.
                    rF.left = l + (e.left * w);
                    rF.top = t + (e.top * h);
                    if (e.right > 0.0f) {
                        rF.right = rF.left + (e.right * w);
                    }
                    if (e.bottom > 0.0f) {
                        rF.bottom = rF.top + (e.bottom * h);
                    }
                    canvas.drawBitmap(bitmap, null, rF, this.paint);
                }
            }
        }
        if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            canvas.setMatrix(this.identityMatrix);
            canvas.drawBitmap(this.frameBitmap, null, this.modes[this.currentModeIndex].extraRect, this.paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // 0 is ACTION_DOWN: records which half was pressed and the start point.
            case 0:
                if (x < ((float) (this.viewWidth / 2))) {
                    this.flipX = true;
                } else {
                    this.flipX = false;
                }
                if (y < ((float) (this.viewHeight / 2))) {
                    this.flipY = true;
                } else {
                    this.flipY = false;
                }
                this.lastTouchX = x;
                this.lastTouchY = y;
                if (this.listener != null) {
                    this.listener.onTouchDownEvent();
                    break;
                }
                break;
            // 2 is ACTION_MOVE. The crop is a RectF held by the layout and is moved in place.
            case 2:
                // dragging pans the source crop of the current layout, kept inside the source bitmap
                RectF cRect = this.modes[this.currentModeIndex].cropRect;
                float deltaX = x - this.lastTouchX;
                float deltaY = y - this.lastTouchY;
                // Modes 1, 4 and 6 pan along x. Mode 4 reverses the drag, and a press in the left
                // half reverses it again, except in mode 6.
                if (this.modes[this.currentModeIndex].mode == 1 || this.modes[this.currentModeIndex].mode == 4 || this.modes[this.currentModeIndex].mode == 6) {
                    if (this.modes[this.currentModeIndex].mode == 4) {
                        deltaX *= -1.0f;
                    }
                    if (this.flipX && this.modes[this.currentModeIndex].mode != 6) {
                        deltaX *= -1.0f;
                    }
                    float left = cRect.left;
                    // Clamp example: with a crop of 300..700 in a 1000-wide source, a +400 drag
                    // would put the right edge at 1100, so the delta becomes 300 and the crop
                    // moves to 600..1000, keeping its width.
                    if (cRect.left + deltaX < 0.0f) {
                        deltaX = -cRect.left;
                    }
                    if (cRect.right + deltaX >= ((float) this.sourceWidth)) {
                        deltaX = ((float) this.sourceWidth) - cRect.right;
                    }
                    cRect.left = left + deltaX;
                    cRect.right += deltaX;
                } else if (this.modes[this.currentModeIndex].mode == 0 || this.modes[this.currentModeIndex].mode == 3 || this.modes[this.currentModeIndex].mode == 5) {
                    if (this.modes[this.currentModeIndex].mode == 3) {
                        deltaY *= -1.0f;
                    }
                    if (this.flipY && this.modes[this.currentModeIndex].mode != 5) {
                        deltaY *= -1.0f;
                    }
                    float top = cRect.top;
                    if (cRect.top + deltaY < 0.0f) {
                        deltaY = -cRect.top;
                    }
                    if (cRect.bottom + deltaY >= ((float) this.sourceHeight)) {
                        deltaY = ((float) this.sourceHeight) - cRect.bottom;
                    }
                    cRect.top = top + deltaY;
                    cRect.bottom += deltaY;
                }
                LayoutInfo layoutInfo = this.modes[this.currentModeIndex];
                // Rounds the pan into cropRoundedRect, the integer source rect that
                // drawMirrorLayer draws from.
                cRect.round(layoutInfo.cropRoundedRect);
                this.lastTouchX = x;
                this.lastTouchY = y;
                break;
        }
        // Every event, including up and cancel, triggers a redraw and is reported as consumed.
        postInvalidate();
        return true;
    }

    /**
     * Counts up to the first id 2 layer whose name equals the view's layer id and removes it by
     * that index. If the iterator runs out, the count becomes -1 and nothing is removed.
     */
    public void removeText(DrawTextView textView) {
        int count = 0;
        if (this.textLayers != null && this.textLayers.size() > 0) {
            Iterator<LayerItem> it = this.textLayers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    count = -1;
                    break;
                }
                LayerItem item = it.next();
                if (item.id == 2 && item.name != null && item.name.equals(textView.getLayerId())) {
                    break;
                }
                count++;
            }
            if (count > -1) {
                this.textLayers.remove(count);
            }
        }
    }

    /**
     * Must be 0–19, since onDraw and onTouchEvent index the 20-entry modes array with it. The
     * change appears on the next redraw, as nothing is invalidated here.
     */
    public void setCurrentModeIndex(int modeIndex) {
        this.currentModeIndex = modeIndex;
    }

    public void setCurrentTextSelect(boolean editSelected) {
        if (this.currentTextView != null) {
            this.currentTextView.setEditSelected(editSelected);
        }
    }

    /**
     * Clears the edit selection of the previous view only when a different view becomes current.
     */
    public void setCurrentTextView(DrawTextView currentTextView2) {
        if (!(this.currentTextView == null || this.currentTextView == currentTextView2)) {
            this.currentTextView.setEditSelected(false);
        }
        this.currentTextView = currentTextView2;
    }

    /**
     * Rebuilds filteredBitmap with the flare on the io thread. Back on the main thread, it redraws
     * only on success and records flareIndex in both cases.
     */
    public void setFlareBitmap(final Bitmap flareBitmap, final int flareIndex, final int flareAlpha2) {
        new ObservableCreate<>(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    MirrorView.drawFlareOnFilter(MirrorView.this, flareBitmap, flareAlpha2);
                    e.onNext(true);
                } catch (Exception err) {
                    e.onNext(false);
                    err.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean t) throws Exception {
                if (t) {
                    MirrorView.this.postInvalidate();
                }
                MirrorView.this.pendingFlareIndex = flareIndex;
            }
        });
    }

    /**
     * Clears both kinds of frame, recycling the old frame bitmap and the element bitmaps, then
     * adopts the given bitmap; passing null leaves no frame.
     */
    public void setFrame(Bitmap frameBitmap2) {
        if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }
        if (this.frameData != null) {
            try {
                if (this.frameData.elements != null && this.frameData.elements.size() > 0) {
                    for (ElementGroup.Element e : this.frameData.elements) {
                        if (e.bitmap != null) {
                            e.bitmap.recycle();
                            e.bitmap = null;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.frameData = null;
        }
        if (frameBitmap2 == null) {
            postInvalidate();
            return;
        }
        this.frameBitmap = frameBitmap2;
        postInvalidate();
    }

    public void setIs3DMode(boolean is3DMode2) {
        this.is3DMode = is3DMode2;
    }

    public void setOnMirrorViewListener(OnMirrorViewListener listener2) {
        this.listener = listener2;
    }

    /**
     * sourceBitmap must be non-null, since its size is read here. The matrices and the three
     * layout passes must run before buildModeRects, which reads their results.
     */
    public MirrorView(Context context, int viewWidth2, int viewHeight2, Bitmap sourceBitmap2) {
        super(context);
        this.viewWidth = viewWidth2;
        this.viewHeight = viewHeight2;
        this.sourceBitmap = sourceBitmap2;
        this.sourceWidth = sourceBitmap2.getWidth();
        this.sourceHeight = sourceBitmap2.getHeight();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        resetMatrices(viewWidth2, viewHeight2);
        layoutHorizontalRects(viewWidth2, viewHeight2);
        layoutVerticalRects(viewWidth2, viewHeight2);
        layoutQuadRects(viewWidth2, viewHeight2);
        buildModeRects();
    }

    /**
     * Rebuilds every layout from freshly computed rects for a new size. The viewWidth and
     * viewHeight fields, which onTouchEvent uses, are not changed here.
     */
    public void updateByReset(int viewWidth2, int viewHeight2, boolean invalidate) {
        resetMatrices(viewWidth2, viewHeight2);
        layoutHorizontalRects(viewWidth2, viewHeight2);
        layoutVerticalRects(viewWidth2, viewHeight2);
        layoutQuadRects(viewWidth2, viewHeight2);
        buildModeRects();
        if (invalidate) {
            postInvalidate();
        }
    }

    /**
     * Recycles the frame bitmap and the current elements' bitmaps, then installs the group; onDraw
     * reloads element bitmaps from assets as needed.
     */
    public void setFrame(ElementGroup frameData2) {
        if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }
        if (this.frameData != null) {
            try {
                if (this.frameData.elements != null && this.frameData.elements.size() > 0) {
                    for (ElementGroup.Element e : this.frameData.elements) {
                        if (e.bitmap != null) {
                            e.bitmap.recycle();
                            e.bitmap = null;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (frameData2 == null) {
            this.frameData = null;
            postInvalidate();
            return;
        }
        this.frameData = frameData2;
        postInvalidate();
    }

    /**
     * Sets no source, size or layouts: modes stays empty and the source size stays 0 until the
     * other setup runs.
     */
    public MirrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
