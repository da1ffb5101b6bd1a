/*
 * Renders a collage into a supplied bitmap, then saves it. accept paints, in order, the
 * background, each shape of the current layout, the frame or frame elements, an optional tiled
 * watermark text, and the sticker and text layers. It reads all of these from the shared
 * CollageView state, and it also modifies that view's background paint and gradients. Shapes,
 * watermark and layers map view coordinates to output pixels through scale and the view's offsets;
 * shapes also get the view's zoom about the centre. Saving then runs on an IO thread, and its
 * outcome arrives on the main thread.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.widget.StickerView;

import common.helper.DrawHelper;
import app.image.core.analysis.ImageUtils;
import app.model.ElementGroup;
import app.model.LayerItem;
import app.text.GradientStyle;
import app.text.TextItem;
import app.util.ResUtil;

import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class CollageRenderer implements Consumer {//绘制

    public final CollageView collageView;
    public final int width, height;
    /**
     * Multiplier from view coordinates to output pixels; every matrix below first subtracts the
     * view offset and then multiplies by this value.
     */
    public final float scale;
    public final String text;

    /**
     * Must be a CollageCallbackHolder, because accept casts it before saving; null skips saving
     * entirely.
     */
    public final CollageView.SaveCallback callback;

    public CollageRenderer(CollageView collageView, int width, int height, float scale, String text, CollageView.SaveCallback callback) {
        this.collageView = collageView;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) throws Exception {
        // The cast throws unless the emitted value is a Bitmap; the canvas draws straight into it,
        // so this bitmap becomes the finished collage.
        Bitmap bitmap = (Bitmap) result;
        Canvas canvas = new Canvas(bitmap);

        RectF bounds = new RectF(0.0F, 0.0F, (float) this.width, (float) this.height);
        // Restoring this full-size root layer later composites the background and shapes together
        // and returns the matrix to identity.
        int rootLayer = canvas.saveLayer(bounds, (Paint) null, Canvas.ALL_SAVE_FLAG);
        // currentLayoutIndex must be a valid index into layouts, or get throws before anything is
        // drawn.
        PageLayout layout = this.collageView.layouts.get(this.collageView.currentLayoutIndex);
        GradientStyle gradient;
        if (this.collageView.backgroundType == 0) {
            gradient = this.collageView.backgroundGradient;
            if (gradient != null) {
                // The shared gradient is resized to the output on each render, and its shader
                // stays installed on the view's background paint afterwards.
                this.collageView.backgroundGradient.setRectInfo(0.0F, 0.0F, this.width, this.height);
                Shader shader = this.collageView.backgroundGradient.getGradientShader();
                this.collageView.backgroundPaint.setShader(shader);
            }
            // Type 0 always fills the whole output, using whatever colour or shader
            // backgroundPaint already holds when no gradient is set.
            canvas.drawRect(0.0F, 0.0F, (float) this.width, (float) this.height, this.collageView.backgroundPaint);
        }

        // Type 1 stretches the backgroundSrcRect part of the bitmap over the output; a null or
        // recycled bitmap leaves the background transparent.
        if (this.collageView.backgroundBitmap != null && !this.collageView.backgroundBitmap.isRecycled() && this.collageView.backgroundType == 1) {
                RectF backgroundRect = new RectF(0.0F, 0.0F, (float) this.width, (float) this.height);
            canvas.drawBitmap(this.collageView.backgroundBitmap, this.collageView.backgroundSrcRect, backgroundRect, this.collageView.backgroundBitmapPaint);
        }

        // A view point is shifted by minus the offset, multiplied by scale, then zoomed by
        // viewScale about the output centre. Example with scale 2, viewScale 1.5, a 100x100 output
        // and offset (10, 10): point (35, 35) becomes (25, 25), then (50, 50), the centre, which
        // the zoom leaves in place.
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.preScale(this.scale, this.scale);
        matrix.postScale(this.collageView.viewScale, this.collageView.viewScale, (float) this.width / 2.0F, (float) this.height / 2.0F);
        matrix.preTranslate(-this.collageView.offsetX, -this.collageView.offsetY);
        canvas.setMatrix(matrix);
        // Stays 0 in scrapbook mode, where no shared layer is opened; its bounds are in matrix
        // coordinates, so they are divided by viewScale.
        int shapesLayer = 0;
        if (!this.collageView.scrapBookMode) {
            shapesLayer = canvas.saveLayer(0.0F, 0.0F,
                    (float) this.width / this.collageView.viewScale, (float) this.height / this.collageView.viewScale, null, 31);
        }

        for (int index = 0; index < layout.shapes.length; ++index) {
            boolean selected = index == layout.selectedIndex;
            if (this.collageView.scrapBookMode) {
                // In scrapbook mode each shape draws itself, and the selected index is not
                // consulted.
                layout.shapes[index].drawShapeForScrapBook(canvas, false, false);
            } else {
                ShapeItem shape = layout.shapes[index];

                Objects.requireNonNull(shape);
                if (selected) {
                    // maskType 3 selects a bitmap mask; any other value draws a path, here the
                    // selection outline.
                    if (shape.maskType != 3) {
                        canvas.drawPath(shape.selectedPath, shape.selectedPaint);
                    } else if (shape.maskBitmap != null && !shape.maskBitmap.isRecycled()) {
                        canvas.drawBitmap(shape.maskBitmap, shape.selectedMaskMatrix, shape.selectedPaint);
                    }

                    // Closes the shared layer just after the highlight; this shape and every later
                    // one then opens its own layer directly in the root layer.
                    canvas.restoreToCount(shapesLayer);
                }

                // Image bounds mapped through imageMatrix limit this shape's offscreen layer to
                // the area the image can cover.
                RectF shapeRect = new RectF(0.0F, 0.0F, (float) (0 + shape.imageWidth), (float) (0 + shape.imageHeight));
                shape.imageMatrix.mapRect(shapeRect);
                int shapeLayer = canvas.saveLayer(shapeRect, null, 31);
                // Mask and image share one layer, so imagePaint decides how the image combines
                // with the mask before restoreToCount composites the pair.
                if (shape.maskType != 3) {
                    canvas.drawPath(shape.shapePath, shape.shapePaint);
                } else if (shape.maskBitmap != null && !shape.maskBitmap.isRecycled()) {
                    canvas.drawBitmap(shape.maskBitmap, shape.maskMatrix, shape.maskPaint);
                }

                canvas.drawBitmap(shape.imageBitmap, shape.imageMatrix, shape.imagePaint);

                canvas.restoreToCount(shapeLayer);
            }
        }

        // Also pops the shared shape layer when no shape was selected; from here on, drawing uses
        // plain output pixels.
        canvas.restoreToCount(rootLayer);

        // A frame bitmap takes precedence over frame elements; a null source rect stretches the
        // whole frame over the output.
        if (this.collageView.frameBitmap != null && !this.collageView.frameBitmap.isRecycled()) {
            RectF frameRect = new RectF();

            frameRect.set(0.0F, 0.0F, (float) this.width, (float) this.height);
            canvas.drawBitmap(this.collageView.frameBitmap, null, frameRect, this.collageView.framePaint);
        } else if (this.collageView.elementGroup != null && this.collageView.elementGroup.elements != null) {
            RectF frameRect = new RectF();
            frameRect.set(0.0F, 0.0F, (float) this.width, (float) this.height);
            float frameWidth = frameRect.width();
            float frameHeight = frameRect.height();
            float frameLeft = frameRect.left;
            float frameTop = frameRect.top;

            // Elements with empty text are skipped, and nothing is drawn unless the group's count
            // is 4; element.text doubles as the asset name when no bitmap is preloaded.
            for (ElementGroup.Element element : this.collageView.elementGroup.elements) {
                if (TextUtils.isEmpty(element.text)) {
                    continue;
                }

                if (this.collageView.elementGroup.count == 4) {
                    Bitmap elementBitmap = element.bitmap;
                    if (elementBitmap == null) {
                        elementBitmap = ImageUtils.getBitmapFromAsset(element.text);
                    }

                    RectF elementRect = new RectF();
                    // left and top are fractions of the frame size; right and bottom are width and
                    // height fractions, not edges. Example with a 1000x800 output and values 0.1,
                    // 0.2, 0.3, 0.25: the rect becomes 100, 160, 400, 360. A right or bottom of 0
                    // or less leaves that edge at 0.
                    elementRect.left = frameLeft + element.left * frameWidth;
                    elementRect.top = frameTop + element.top * frameHeight;
                    if (element.right > 0.0F) {
                        elementRect.right = elementRect.left + element.right * frameWidth;
                    }

                    if (element.bottom > 0.0F) {
                        elementRect.bottom = elementRect.top + element.bottom * frameHeight;
                    }

                    canvas.drawBitmap(elementBitmap, null, elementRect, this.collageView.framePaint);
                }
            }
        }

        if (!TextUtils.isEmpty(this.text)) {
            // The watermark matrix drops the view zoom and scales the offsets directly, which is
            // the same as subtracting the offset and then scaling.
            int textLayer = canvas.saveLayer(bounds, (Paint) null, 31);
            matrix.reset();
            matrix.preScale(this.scale, this.scale);
            matrix.postTranslate(-(this.scale * this.collageView.offsetX), -(this.scale * this.collageView.offsetY));
            canvas.setMatrix(matrix);
            canvas.rotate(-45.0F, (float) this.width / 2.0F, (float) this.height / 2.0F);
            Paint textPaint = new Paint();
            textPaint.setColor(ResUtil.getColor(R.color.color10Black));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(50.0F);
            int spacing = ImageUtils.dpToPx(30);
            int rowHeight = ImageUtils.dpToPx(50);
            float textWidth = textPaint.measureText(this.text);
            int rowY = 0;

            // Tiles 20 rows by 10 columns in a frame turned -45 degrees about the centre, starting
            // at x -500, y 0, with columns stepping by text width plus 30dp and rows by 50dp.
            // Example with text width 200 and 30dp of 90px: columns start at -500, -210, 80, 370.
            for (int row = 0; row < 20; ++row) {
                int columnX = -500;

                for (int column = 0; column < 10; ++column) {
                    String line = this.text;
                    float x = (float) columnX;
                    float y = (float) rowY;
                    canvas.drawText(line, x, y, textPaint);
                    columnX = (int) (textWidth + (float) spacing + x);
                }

                rowY += rowHeight;
            }

            canvas.rotate(45.0F, (float) this.width / 2.0F, (float) this.height / 2.0F);
            canvas.restoreToCount(textLayer);
        }

        if (this.collageView.layers != null && this.collageView.layers.size() > 0) {
            Matrix textMatrix = new Matrix();
            Paint fillPaint = null;
            // All layers share one offscreen layer and are drawn in list order, so later items
            // cover earlier ones.
            int layersLayer = canvas.saveLayer(bounds, (Paint) null, 31);

            for (LayerItem item : this.collageView.layers) {
                // 1: sticker, 2: text
                if (item.id == 1) {
                    StickerView sticker = item.sticker;
                    if (sticker == null) {
                        continue;
                    }
                    // The sticker matrix is rebuilt for each sticker, since a text item before it
                    // may have set a different one.
                    matrix.reset();
                    matrix.preScale(this.scale, this.scale);
                    matrix.postTranslate(-(this.scale * this.collageView.offsetX), -(this.scale * this.collageView.offsetY));
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(sticker.getmBitmap(), sticker.getBitmapMatrix(), sticker.getDrawPaint());
                } else if (item.id == 2) {
                    TextItem textItem = item.layer;
                    if (textItem == null) {
                        continue;
                    }
                    // The item's own shadowEffect matrix applies first, then the view offset is
                    // removed and scale applied.
                    textMatrix.reset();
                    textMatrix.set(textItem.shadowEffect);
                    textMatrix.postTranslate(-this.collageView.offsetX, -this.collageView.offsetY);
                    textMatrix.postScale(this.scale, this.scale);
                    canvas.setMatrix(textMatrix);
                    // The box runs from shadowY up by the text bounds height plus strokeWidth and
                    // down by strokeWidth, each inset by 10. Its left edge sits shadowRadius minus
                    // 10 left of shadowX.
                    float left = textItem.shadowX - textItem.shadowRadius + 10.0F;
                    float top = textItem.shadowY - textItem.getTextBoundText().height() - textItem.strokeWidth + 10.0F;
                    float textRight = textItem.shadowX + (float) textItem.getTextBoundText().width();
                    float right = DrawHelper.multiplyAdd(textItem.shadowRadius, 1.1F, textRight, 10.0F);
                    float bottom = textItem.shadowY + textItem.strokeWidth - 10.0F;
                    // A solid fill exists only for a non-zero shadowColor; a gradient of non-zero
                    // type replaces it, so the gradient wins when both are set.
                    if (textItem.shadowColor != 0) {
                        fillPaint = new Paint();
                        fillPaint.setColor(textItem.shadowColor);
                        fillPaint.setAntiAlias(true);
                    }

                    GradientStyle fillGradient = textItem.shadowGradientItem;
                    if (fillGradient != null && fillGradient.type != 0) {
                        fillPaint = DrawHelper.createPaint(true);
                        textItem.shadowGradientItem.setRectDrawInfo(left, top, (int) (right - left), (int) (bottom - top));
                        fillPaint.setShader(textItem.shadowGradientItem.getDrawGradientShader());
                    }

                    if (fillPaint != null) {
                        // letterSpacing serves as the corner radius: 0 gives a square box, any
                        // other value rounds the corners.
                        if (textItem.letterSpacing == 0.0F) {
                            canvas.drawRect(left, top, right, bottom, fillPaint);
                        } else {
                            RectF fillRect = new RectF(left, top, right, bottom);
                            canvas.drawRoundRect(fillRect, textItem.letterSpacing, textItem.letterSpacing, fillPaint);
                        }
                    }

                    // gradientId is the solid border colour, and lineSpacing is its stroke width;
                    // a colour of 0 draws no solid border.
                    int borderColor = textItem.gradientId;
                    Paint borderPaint = DrawHelper.createPaint(true);
                    borderPaint.setStyle(Style.STROKE);
                    if (borderColor != 0) {
                        borderPaint.setColor(borderColor);
                        borderPaint.setStrokeWidth(textItem.lineSpacing);
                        if (textItem.letterSpacing == 0.0F) {
                            canvas.drawRect(left, top, right, bottom, borderPaint);
                        } else {
                            RectF borderRect = new RectF(left, top, right, bottom);
                            canvas.drawRoundRect(borderRect, textItem.letterSpacing, textItem.letterSpacing, borderPaint);
                        }
                    }

                    // A gradient border reuses borderPaint, drawing a second stroke over any solid
                    // one.
                    GradientStyle borderGradient = textItem.strokeGradientItem;
                    if (borderGradient != null && borderGradient.type != 0) {
                        textItem.strokeGradientItem.setRectDrawInfo(left, top, (int) (right - left), (int) (bottom - top));
                        borderPaint.setShader(textItem.strokeGradientItem.getDrawGradientShader());
                        borderPaint.setStrokeWidth(textItem.lineSpacing);
                        if (textItem.letterSpacing == 0.0F) {
                            canvas.drawRect(left, top, right, bottom, borderPaint);
                        } else {
                            RectF borderRect = new RectF(left, top, right, bottom);
                            canvas.drawRoundRect(borderRect, textItem.letterSpacing, textItem.letterSpacing, borderPaint);
                        }
                    }

                    // The outline is a stroked copy drawn under the text; of skew, underline and
                    // strike-through, only the first found in that order is copied.
                    if (textItem.strokeColor != 0) {
                        Paint strokePaint = new Paint();
                        strokePaint.setTextSize(textItem.paint.getTextSize());
                        strokePaint.setTypeface(textItem.paint.getTypeface());
                        strokePaint.setFlags(textItem.paint.getFlags());
                        strokePaint.setStyle(Style.FILL_AND_STROKE);
                        DrawHelper.setupPaint(strokePaint, textItem.strokeColor, true, true);
                        strokePaint.setStrokeJoin(Join.ROUND);
                        if (textItem.paint.getTextSkewX() != 0.0F) {
                            strokePaint.setTextSkewX(textItem.paint.getTextSkewX());
                        } else if (textItem.paint.isUnderlineText()) {
                            strokePaint.setUnderlineText(true);
                        } else if (textItem.paint.isStrikeThruText()) {
                            strokePaint.setStrikeThruText(true);
                        }

                        strokePaint.setAlpha(textItem.alpha);
                        // The outline widens by skewX, plus 1dp more for fake bold, so it spreads
                        // past the glyphs drawn on top.
                        if (textItem.paint.isFakeBoldText()) {
                            strokePaint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX + (float) ImageUtils.dpToPx(1));
                        } else {
                            strokePaint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX);
                        }

                        canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, strokePaint);
                    }

                    canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, textItem.paint);
                }
                // fillPaint outlives each iteration, so without this reset a text item with no
                // fill would reuse the previous item's fill.
                fillPaint = null;
            }

            canvas.restoreToCount(layersLayer);
        }

        CollageView.SaveCallback saveCallback = this.callback;
        if (saveCallback != null) {
            // A null bitmap reports code 501 to the holder's listener. Otherwise BitmapSaver runs
            // on the IO scheduler, and SaveResultConsumer receives its result on the main thread.
            CollageCallbackHolder holder = (CollageCallbackHolder) saveCallback;
            if (bitmap == null) {
                SaveCallback listener = holder.callback;
                if (listener != null) {
                    listener.onSaveFail(501, "");
                }
            } else {
                BitmapSaver source = new BitmapSaver(holder, bitmap);
                new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveResultConsumer(holder));
            }
        }
    }

}
