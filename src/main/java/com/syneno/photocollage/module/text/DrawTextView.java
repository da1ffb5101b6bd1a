/*
 * Draws one TextItem as a movable layer under that item's own transform (shadowEffect), and lets
 * the user drag, rotate, scale, raise or delete it. setTextData must run before drawing or touch
 * handling. It builds the text's bounding box in untransformed text coordinates and pins the
 * delete, resize and top icons to its corners. onDraw concatenates the transform, then paints
 * fills, borders, an outline copy and the text, plus a dashed frame and icons while selected.
 * onTouchEvent maps touches back through the inverse transform for hit tests, edits the TextItem's
 * matrix in place while moving, and reports taps, deletes and raises to OnDrawTextChangeListener.
 */
package com.syneno.photocollage.module.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;

import common.helper.DrawHelper;
import app.image.core.analysis.ImageUtils;
import app.model.LabeledItem;
import app.text.SerializableMatrix;
import app.text.TextItem;
import app.text.TypefaceCache;
import app.util.ResUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class DrawTextView extends View {

    public Context context;
    /**
     * Set to true by every hit test that succeeds; it decides whether onDraw paints the dashed
     * frame and corner icons.
     */
    public boolean editSelected = false;
    public TextItem textData;
    public OnDrawTextChangeListener listener;
    /**
     * Read only as the fallback value for scaleStep in setTextData.
     */
    public float minSize = 30;
    /**
     * Inset applied to each side of textBounds for the background, gradient and border shapes; the
     * selection frame uses the bounds without it.
     */
    public float padding = 10;
    public String layerId;
    public Bitmap deleteBitmap, resizeBitmap;
    /**
     * Text scale captured on ACTION_DOWN; it shrinks the icon hit radius in text coordinates so
     * the radius stays about 40 pixels on screen.
     */
    public float scale = 1;
    /**
     * Reused two-float buffer: it first holds the touch mapped into text coordinates for hit
     * tests, then, from ACTION_DOWN on, the text centre in screen coordinates used as the rotate
     * and scale pivot.
     */
    public float[] touchPoint = new float[2];
    /**
     * Screen-space point of ACTION_DOWN, the origin of a drag; lastPoint is the point last used
     * for an accepted scale step.
     */
    public PointF downPoint = new PointF();
    public PointF lastPoint = new PointF();
    public float scaleStep;
    /**
     * Negated getAngle of the previous touch around the pivot; each move rotates by the difference
     * from it.
     */
    public double rotationAngle = 0;
    /**
     * Snapshot of the text matrix at ACTION_DOWN, so a drag applies its total offset to one fixed
     * start instead of adding up small steps.
     */
    public Matrix initialMatrix = new Matrix();
    public GestureDetector gestureDetector;
    public boolean isTextTouched, isResizeTouched;
    public int screenWidth, screenHeight;
    public Bitmap topBitmap;
    /**
     * Box around the text in untransformed text coordinates; drawing and hit tests both use it
     * after the matrix is undone.
     */
    public RectF textBounds;
    public Rect textRect;
    public int deleteWidth, resizeWidth;
    public Matrix resizeIconMatrix;
    public Matrix deleteIconMatrix;
    public Matrix topIconMatrix;
    public int topWidth;
    /**
     * Set when the top icon is pressed; moves and redraws are skipped until ACTION_UP.
     */
    public boolean isTopped;
    public Matrix inverseMatrix;

    /**
     * Unlike the other constructors, this leaves context, textData and the gesture detector unset.
     */
    public DrawTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Getter & setter
    public TextItem getTextData() {
        return textData;
    }

    /**
     * Treats the matrix as rotation plus uniform scale, where scaleX = s·cosθ and skewY = s·sinθ,
     * so the root of their squares is s. Example: rotated 90° and doubled gives scaleX 0 and skewY
     * 2, so the result is 2. Returns 1 when there is no data or matrix.
     */
    private float getTextScale() {
        if (textData == null || textData.shadowEffect == null) {
            return 1;
        }

        float[] values = new float[9];
        textData.shadowEffect.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y] + values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]);
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    /**
     * Replaces the transform used for both drawing and hit tests; ignored while textData is null.
     */
    public void setMatrix(SerializableMatrix matrix) {
        if (textData != null) {
            textData.shadowEffect = matrix;
        }
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
        // postInvalidate may be called off the UI thread, and the redraw adds or removes the frame
        // and icons.
        postInvalidate();
    }

    public DrawTextView(Context context, TextItem textData, int screenWidth, int screenHeight) {
        super(context);
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // setTextData reads context and the screen size, so both must be assigned before this
        // call.
        setTextData(textData);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Same as above, with the screen size taken from ImageUtils.
     */
    public DrawTextView(Context context, TextItem textData) {
        super(context);
        this.context = context;
        this.screenWidth = ImageUtils.getScreenWidth();
        this.screenHeight = ImageUtils.getScreenHeight();
        setTextData(textData);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setTextData(TextItem textData) {
        textRect = new Rect();
        inverseMatrix = new Matrix();
        if (textData == null) {
            // Without data, a TextItem is created from the default font size dimension.
            float tempFontSize = context.getResources().getDimension(R.dimen.defaultFontSize);
            textData = new TextItem(tempFontSize);
            this.textData = textData;

            // textRect is still the new empty Rect here, so its width is 0 and the text starts at
            // the horizontal centre, one third of the way down.
            this.textData.shadowX = screenWidth / 2.0f - textRect.width() / 2.0f;
            this.textData.shadowY = screenHeight / 3.0f;
        } else {
            this.textData = textData;
            LabeledItem label = textData.fontItem;
            if (label != null) {
                // Restores the item's saved font through TypefaceCache; when no typeface comes
                // back, the paint keeps its current one.
                Typeface typeface = TypefaceCache.get(context, label);
                if (typeface != null) {
                    this.textData.paint.setTypeface(typeface);
                }
            }
        }

        textRect = textData.getTextBoundText();
        // shadowX/shadowY act as the text baseline origin. The box reaches up by the text height
        // plus strokeWidth, down by strokeWidth, left by shadowRadius and right by 1.1 ×
        // shadowRadius past the text width.
        textBounds = new RectF(textData.shadowX - textData.shadowRadius, textData.shadowY - textRect.height() - textData.strokeWidth,
                textData.shadowX + textRect.width() + textData.shadowRadius * 1.1f, textData.shadowY + textData.strokeWidth);

        // With padding 10 this gives 0.5, which is below 5, so scaleStep becomes minSize, 30.
        scaleStep = padding / 20;
        if (scaleStep < 5) {
            scaleStep = minSize;
        }

        deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker_delete);
        resizeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker_resize);
        topBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_sticker_top);

        resizeIconMatrix = new Matrix();
        deleteIconMatrix = new Matrix();
        topIconMatrix = new Matrix();

        resizeIconMatrix.reset();
        deleteIconMatrix.reset();
        topIconMatrix.reset();

        deleteWidth = deleteBitmap.getWidth();
        resizeWidth = resizeBitmap.getWidth();
        // Derived from the resize icon's width, not the top icon's own bitmap.
        topWidth = (int) (resizeBitmap.getWidth() * 0.7f);

        // Each icon is shrunk to 70% and then shifted left and up by half its scaled width, so it
        // sits centred on its corner of textBounds.
        deleteIconMatrix.postScale(0.7f, 0.7f);
        deleteIconMatrix.postTranslate(textBounds.right - deleteWidth * 0.7f / 2, textBounds.top - deleteWidth * 0.7f / 2);

        resizeIconMatrix.postScale(0.7f, 0.7f);
        resizeIconMatrix.postTranslate(textBounds.right - resizeWidth * 0.7f / 2, textBounds.bottom - resizeWidth * 0.7f / 2);

        topIconMatrix.postScale(0.7f, 0.7f);
        topIconMatrix.postTranslate(textBounds.left - topWidth * 0.7f / 2, textBounds.top - topWidth * 0.7f / 2);

        // Counter-scales each icon about its corner by the text scale, so after onDraw
        // concatenates the transform the icons keep their on-screen size. Example: at text scale 2
        // the icons are halved here and doubled back on screen.
        resizeIconMatrix.postScale(1 / getTextScale(), 1 / getTextScale(), textBounds.right, textBounds.bottom);
        deleteIconMatrix.postScale(1 / getTextScale(), 1 / getTextScale(), textBounds.right, textBounds.top);
        topIconMatrix.postScale(1 / getTextScale(), 1 / getTextScale(), textBounds.left, textBounds.top);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Everything below is drawn in text coordinates; the layer's transform is added to the
        // view's own, which setMatrix would drop on a software canvas.
        canvas.concat(textData.shadowEffect);
        int shadowColor = textData.shadowColor;
        // Padded rectangle shared by the fill and border passes; with padding 10, bounds from 0 to
        // 100 are painted from 10 to 90.
        float left = textBounds.left + padding;
        float top = textBounds.top + padding;
        float right = textBounds.right - padding;
        float bottom = textBounds.bottom - padding;
        // A zero colour means no background. A nonzero letterSpacing turns this and every later
        // fill or border into a rounded rectangle with that corner radius.
        if (shadowColor != 0) {
            Paint paint = new Paint();
            paint.setColor(shadowColor);
            paint.setAntiAlias(true);
            if (textData.letterSpacing == 0) {
                canvas.drawRect(left, top, right, bottom, paint);
            } else {
                RectF mainRect = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(mainRect, textData.letterSpacing, textData.letterSpacing, paint);
            }
        }
        // draw shadow gradient
        if (null != textData.shadowGradientItem && textData.shadowGradientItem.type != 0) {
            Paint paint = DrawHelper.createPaint(true);
            // The gradient is laid out over the text's own box, from the baseline up by the text
            // height, not over the padded rectangle it fills.
            textData.shadowGradientItem.setRectDrawInfo(textData.shadowX, textData.shadowY - (textRect.bottom - textRect.top), textRect.right - textRect.left,
                    textRect.bottom - textRect.top);
            paint.setShader(textData.shadowGradientItem.getDrawGradientShader());
            if (textData.letterSpacing == 0) {
                canvas.drawRect(textBounds.left + padding, textBounds.top + padding, textBounds.right - padding, textBounds.bottom - padding, paint);
            } else {
                RectF mainRect = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(mainRect, textData.letterSpacing, textData.letterSpacing, paint);
            }

        }
        // draw border
        if (textData.gradientId != 0) {
            Paint paint = DrawHelper.createPaint(true);
            paint.setStyle(Paint.Style.STROKE);
            // gradientId is used as a plain border colour, and lineSpacing as the border width;
            // the stroke gradient below uses the same width.
            paint.setColor(textData.gradientId);
            paint.setStrokeWidth(textData.lineSpacing);

            if (textData.letterSpacing == 0) {
                canvas.drawRect(textBounds.left + padding, textBounds.top + padding, textBounds.right - padding, textBounds.bottom - padding, paint);
            } else {
                RectF mainRect = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(mainRect, textData.letterSpacing, textData.letterSpacing, paint);
            }

        }

        // draw stroke gradient
        if (null != textData.strokeGradientItem && textData.strokeGradientItem.type != 0) {
            textData.strokeGradientItem.setRectDrawInfo(textData.shadowX, textData.shadowY - (textRect.bottom - textRect.top), textRect.right - textRect.left,
                    textRect.bottom - textRect.top);
            Shader gradient = textData.strokeGradientItem.getDrawGradientShader();
            Paint paint = DrawHelper.createPaint(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(gradient);
            paint.setStrokeWidth(textData.lineSpacing);

            if (textData.letterSpacing == 0) {
                canvas.drawRect(textBounds.left + padding, textBounds.top + padding, textBounds.right - padding, textBounds.bottom - padding, paint);
            } else {
                RectF mainRect = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(mainRect, textData.letterSpacing, textData.letterSpacing, paint);
            }
        }

        // A BitmapShader already on the text paint takes priority over the gradient. Gradient type
        // 0 removes any other shader.
        if (textData.gradientItem != null) {
            Shader shader = textData.paint.getShader();
            if (shader == null || !(shader instanceof BitmapShader)) {
                if (textData.gradientItem.type == 0) {
                    textData.paint.setShader(null);
                } else {
                    textData.gradientItem.setRectDrawInfo(textData.shadowX, textData.shadowY - (textRect.bottom - textRect.top), textRect.right - textRect.left,
                            textRect.bottom - textRect.top);
                    shader = textData.gradientItem.getDrawGradientShader();
                    textData.paint.setShader(shader);
                }
            }
        }

        // draw text outline
        int strokeColor = textData.strokeColor;
        float skewX = textData.skewX;
        if (strokeColor != 0) {
            // Builds a fake-bold, round-joined copy of the text paint in the outline colour; drawn
            // before the text, it shows as a rim around it.
            Paint paint = new Paint();
            paint.setTextSize(textData.paint.getTextSize());
            paint.setTypeface(textData.paint.getTypeface());
            paint.setFlags(textData.paint.getFlags());
            paint.setAlpha(textData.paint.getAlpha());
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(strokeColor);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Skew is copied when set; otherwise underline, or failing that strike-through, is
            // switched on.
            if (textData.paint.getTextSkewX() != 0) {
                paint.setTextSkewX(textData.paint.getTextSkewX());
            } else if (textData.paint.isUnderlineText()) {
                paint.setUnderlineText(true);
            } else if (textData.paint.isStrikeThruText()) {
                paint.setStrikeThruText(true);
            }

            // The outline width adds textData.skewX to the paint's stroke width, plus 1 dp more
            // for bold text.
            if (textData.paint.isFakeBoldText()) {
                paint.setStrokeWidth(textData.paint.getStrokeWidth() + textData.skewX + ImageUtils.dpToPx(1));
            } else {
                paint.setStrokeWidth(textData.paint.getStrokeWidth() + textData.skewX);
            }
            // An alpha of 0 or less is treated as fully opaque, 255.
            int alpha = textData.alpha > 0 ? textData.alpha : 255;
            paint.setAlpha(alpha);

            // The outline sits 1 dp above the baseline and the text below it sits 3 pixels above.
            canvas.drawText(textData.text, textData.shadowX, textData.shadowY - ImageUtils.dpToPx(1), paint);
        }

        canvas.drawText(textData.text, textData.shadowX, textData.shadowY - 3, textData.paint);

        if (editSelected) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setColor(ResUtil.getColor(R.color.orangeCommon));
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
            Path roundPath = new Path();

            roundPath.moveTo(textBounds.left, textBounds.top);
            roundPath.lineTo(textBounds.right, textBounds.top);
            roundPath.lineTo(textBounds.right, textBounds.bottom);
            roundPath.lineTo(textBounds.left, textBounds.bottom);
            roundPath.close();
            // Dashed 8-on, 8-off frame along the unpadded bounds.
            canvas.drawPath(roundPath, paint);

            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setFilterBitmap(true);
            // Icon matrices are applied inside the concatenated text transform, so their corner
            // positions follow the text.
            canvas.drawBitmap(resizeBitmap, resizeIconMatrix, borderPaint);
            canvas.drawBitmap(deleteBitmap, deleteIconMatrix, borderPaint);
            canvas.drawBitmap(topBitmap, topIconMatrix, borderPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            float newX = ev.getX();
            float newY = ev.getY();
            switch (ev.getAction()) {
                case (MotionEvent.ACTION_DOWN): {
                    touchPoint[0] = newX;
                    touchPoint[1] = newY;

                    // Hit tests work in text coordinates, so the touch is mapped back through the
                    // inverse of the text matrix.
                    textData.shadowEffect.invert(inverseMatrix);
                    inverseMatrix.mapPoints(touchPoint, touchPoint);
                    // Refreshes the scale used by the hit radii before any icon test.
                    scale = getTextScale();

                    // check click on delete icon
                    if (editSelected && isInDeleteArea(touchPoint[0], touchPoint[1])) {
                        // Delete and top hits return before any drag state is recorded, so the
                        // gesture detector never sees these downs.
                        if (listener != null) {
                            listener.onDelete(this);
                        }
                        return true;
                    }

                    // check click on top icon
                    if (editSelected && isInTopArea(touchPoint[0], touchPoint[1])) {
                        // Keeps the following moves from editing the matrix and stops redraws
                        // until ACTION_UP.
                        isTopped = true;
                        bringToFront();
                        if (listener != null) {
                            listener.onTop(this);
                        }
                        return true;
                    }

                    // ignore a touch on both the delete and the top icon areas
                    if (editSelected && isInDeleteArea(touchPoint[0], touchPoint[1]) && isInTopArea(touchPoint[0], touchPoint[1])) {
                        return false;
                    }

                    isTextTouched = isInsideText(touchPoint[0], touchPoint[1]);
                    isResizeTouched = isInResizeArea(touchPoint[0], touchPoint[1]);
                    // Drag and scale math works in screen coordinates, so the raw touch is stored,
                    // not the mapped one.
                    downPoint.set(newX, newY);
                    lastPoint.set(newX, newY);
                    // From here on touchPoint holds the text centre mapped to screen coordinates,
                    // the pivot for rotation and scaling.
                    touchPoint[0] = textBounds.centerX();
                    touchPoint[1] = textBounds.centerY();
                    textData.shadowEffect.mapPoints(touchPoint, touchPoint);
                    rotationAngle = -getAngle(newX, newY, touchPoint[0], touchPoint[1]);
                    // Start matrix for a body drag; each move starts again from this copy.
                    initialMatrix.set(textData.shadowEffect);

                    if (isResizeTouched || isTextTouched) {
                        if (listener != null) {
                            listener.onSingleTap(this);
                        }
                        break;
                    } else {
                        // Returning false on ACTION_DOWN declines the gesture, so this view gets
                        // no further events from it.
                        return false;
                    }
                }
                case MotionEvent.ACTION_UP:
                    // isResizeTouched stays set until the next ACTION_DOWN.
                    isTextTouched = false;
                    isTopped = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    if (isTopped) {
                        break;
                    }
                    if (!isResizeTouched && isTextTouched) {
                        // Restores the start matrix and translates by the whole offset since
                        // ACTION_DOWN. Example: down at (100, 100) and move to (130, 90) shifts
                        // the text by (30, -10).
                        textData.shadowEffect.set(initialMatrix);
                        textData.shadowEffect.postTranslate(newX - downPoint.x, newY - downPoint.y);
                        break;
                    }
                    // Resize-handle moves rotate by the change in angle around the pivot since the
                    // last event; a change from 10° to 25° rotates by -15°.
                    float angleMove = -getAngle(newX, newY, touchPoint[0], touchPoint[1]);
                    textData.shadowEffect.postRotate((float) (rotationAngle - (double) angleMove), touchPoint[0], touchPoint[1]);
                    rotationAngle = angleMove;
                    float newDist = (float) Math.sqrt(DrawHelper.sumProduct(newY, touchPoint[1], newY - touchPoint[1], (newX - touchPoint[0]) * (newX - touchPoint[0])));
                    float oldDist = (float) Math.sqrt(DrawHelper.sumProduct(lastPoint.y, touchPoint[1], lastPoint.y - touchPoint[1], (lastPoint.x - touchPoint[0]) * (lastPoint.x - touchPoint[0])));
                    // Ratio of the finger's current pivot distance to the one at the last accepted
                    // step; above 1 enlarges, below 1 shrinks.
                    float scaleMove = newDist / oldDist;
                    // below the minimum scale only enlarging is allowed
                    if (getTextScale() >= 0.8f || getTextScale() < 0.8f && scaleMove > 1) {
                        // lastPoint moves only when a step is applied, so a refused shrink is
                        // measured again from the same reference.
                        textData.shadowEffect.postScale(scaleMove, scaleMove, touchPoint[0], touchPoint[1]);
                        lastPoint.set(newX, newY);

                        // Counter-scales the icons so they keep their screen size; a step of 1.25
                        // scales them by 0.8.
                        resizeIconMatrix.postScale(1 / scaleMove, 1 / scaleMove, textBounds.right, textBounds.bottom);
                        deleteIconMatrix.postScale(1 / scaleMove, 1 / scaleMove, textBounds.right, textBounds.top);
                        topIconMatrix.postScale(1 / scaleMove, 1 / scaleMove, textBounds.left, textBounds.top);
                    }

                    break;
                }
            }
            // Redraws are skipped after a top-icon press.
            if (!isTopped) {
                postInvalidate();
            }
        } catch (IllegalArgumentException e) {
            // getAngle throws this when the touch is exactly on the pivot; the event is then still
            // handed to the gesture detector.
            Map<String, String> params = new HashMap<String, String>();
            params.put("DrawTextView", e.getMessage());
            e.printStackTrace();
        }

        // Every event that was not returned early also goes to the gesture detector, and its
        // answer is the result.
        return gestureDetector.onTouchEvent(ev);

    }

    /**
     * Checks whether the point lies on the delete icon at the top-right corner;
     * a hit selects the view.
     */
    public final boolean isInDeleteArea(float x, float y) {
        float distanceX = x - textBounds.right;
        float distanceY = y - textBounds.top;
        float calcDistance = DrawHelper.sumProduct(y, textBounds.top, distanceY, distanceX * distanceX);
        // 1600 is 40 squared, so the hit radius is 40 / scale in text coordinates; at scale 2 the
        // threshold is 400, a 20-unit radius.
        float distanceInside = 1600 / (scale * scale);
        if (calcDistance >= distanceInside) {
            return false;
        }
        editSelected = true;
        return true;
    }

    /**
     * Same test as isInDeleteArea, around the top-left corner, and a hit also selects the view.
     */
    public final boolean isInTopArea(float x, float y) {
        float distanceX = x - textBounds.left;
        float distanceY = y - textBounds.top;
        float calcDistance = DrawHelper.sumProduct(y, textBounds.top, distanceY, distanceX * distanceX);
        float distanceInside = 1600 / (scale * scale);
        if (calcDistance >= distanceInside) {
            return false;
        }
        editSelected = true;
        return true;
    }

    /**
     * Squared distance from the bottom-right corner, compared with (40 / scale)²; a hit selects
     * the view.
     */
    private boolean isInResizeArea(float x, float y) {
        float distanceX = x - textBounds.right;
        float distanceY = y - textBounds.bottom;
        float calcDistance = distanceY * distanceY + distanceX * distanceX;
        float distanceInside = 1600 / (scale * scale);
        if (calcDistance >= distanceInside) {
            return false;
        }
        editSelected = true;
        return true;
    }

    /**
     * Strict inequalities, so a point exactly on an edge is outside; a hit selects the view.
     */
    public boolean isInsideText(float x, float y) {
        if (x <= textBounds.left || x >= textBounds.right || y <= textBounds.top || y >= textBounds.bottom) {
            return false;
        }

        editSelected = true;

        return true;
    }

    /**
     * Returns the whole-degree angle of the touch around (x, y) in screen coordinates (y down),
     * running clockwise from the +x axis in [0, 360). Examples: directly right gives 0, below
     * gives 90, left gives 180, above gives 270, and (1, -1) from the centre gives 45 + 270 = 315.
     */
    public final int getAngle(float xTouch, float yTouch, float x, float y) {
        float a, b;
        a = xTouch - x;
        b = yTouch - y;
        double c;
        if (xTouch >= x && yTouch < y) {
            c = Math.toDegrees(Math.atan((double) a / (-b)));
            return (int) c + 270;
        } else if (xTouch > x && yTouch >= y) {
            c = Math.toDegrees(Math.atan((double) b / a));
            return (int) c;
        } else if (xTouch <= x && yTouch > y) {
            c = Math.toDegrees(Math.atan((double) (-a) / b));
            return (int) c + 90;
        } else if (xTouch < x && yTouch <= y) {
            c = Math.toDegrees(Math.atan((double) (-b) / (-a)));
            return (int) c + 180;
        } else {
            // Reached only when the touch equals the centre.
            throw new IllegalArgumentException();
        }
    }


    /**
     * Handles taps after onTouchEvent has prepared the hit flags; it repeats the inverse mapping
     * because the taps arrive as raw events.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claims the gesture when ACTION_DOWN hit the text or the resize handle.
            if (isResizeTouched || isTextTouched) {
                return true;
            }
            editSelected = true;
            return false;
        }

        /**
         * Every double tap is consumed: inside the text it selects and notifies the listener,
         * outside it only deselects.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            touchPoint[0] = e.getX();
            touchPoint[1] = e.getY();

            textData.shadowEffect.invert(inverseMatrix);
            inverseMatrix.mapPoints(touchPoint, touchPoint);

            isTextTouched = isInsideText(touchPoint[0], touchPoint[1]);
            // check click inside text
            if (isTextTouched) {
                editSelected = true;

                if (listener != null) {
                    listener.onDoubleTap(textData, DrawTextView.this);
                }
            } else {
                editSelected = false;
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            touchPoint[0] = e.getX();
            touchPoint[1] = e.getY();

            textData.shadowEffect.invert(inverseMatrix);
            inverseMatrix.mapPoints(touchPoint, touchPoint);

            // check click inside text
            isTextTouched = isInsideText(touchPoint[0], touchPoint[1]);
            // A hit here calls onSingleTap again, after the call already made on ACTION_DOWN.
            if (isTextTouched) {
                editSelected = true;
                if (listener != null) {
                    listener.onSingleTap(DrawTextView.this);
                }
            } else {
                editSelected = false;
            }

            // Consumed only when the text or the resize handle was hit.
            return isResizeTouched || isTextTouched;
        }
    }

    /**
     * Callbacks the host uses to select, edit, remove or reorder this layer.
     */
    public interface OnDrawTextChangeListener {
        void onSingleTap(DrawTextView textView);

        void onDoubleTap(TextItem textData, DrawTextView textView);

        void onDelete(DrawTextView textView);

        void onTop(DrawTextView textView);
    }

    public void setOnDrawTextChangeListener(OnDrawTextChangeListener listener) {
        // Holds one listener; a later call replaces it, and null stops the callbacks.
        this.listener = listener;
    }
}
