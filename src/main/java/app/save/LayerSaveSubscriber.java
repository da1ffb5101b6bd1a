/*
 * Renders the layer editor into one bitmap and writes it as a PNG, emitting a SaveResult.
 * subscribe runs three steps in order: dispatchBg paints the background view (fill, optional
 * gradient, clip and background image) at view size, resizeBg rescales that to the background's
 * image size while shifting out its padding, and drawComposeBitmap paints the result into a canvas
 * of the layer view's size, adds the brush bitmap, then draws each sticker and text layer in list
 * order. On Android Q and later the PNG goes through MediaSaver to public storage; earlier
 * versions write straight to a gallery path.
 */
package app.save;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.syneno.photocollage.module.layer.LayerBgView;
import com.syneno.photocollage.module.layer.LayerEditView;
import com.syneno.photocollage.widget.StickerView;

import app.image.core.analysis.MediaSaver;
import app.image.core.analysis.ImageUtils;
import app.model.LayerItem;
import app.storage.StoragePaths;
import app.text.TextItem;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import common.helper.DrawHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class LayerSaveSubscriber implements ObservableOnSubscribe<SaveResult> {
    public final LayerEditView layerView;
    public final SaveCallback saveCallback;

    public LayerSaveSubscriber(LayerEditView layerView, SaveCallback callback) {
        this.layerView = layerView;
        this.saveCallback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<SaveResult> emitter) throws Exception {
        // The background is rendered at view size first and then rescaled; the intermediate bitmap
        // is recycled right after scaling because only scaleBitmap is used afterwards.
        Bitmap bitmap = dispatchBg();
        Bitmap scaleBitmap = resizeBg(bitmap);
        bitmap.recycle();

        // A null composition ends the subscription without emitting, so the consumer receives no
        // SaveResult in that case.
        Bitmap drawBitmap = drawComposeBitmap(scaleBitmap);
        if (drawBitmap == null)
            return;

        SaveResult saveResult = new SaveResult();

        String path;
        try {
            // Below Q the file is written by path with FileOutputStream; from Q on MediaSaver
            // stores it and publicStorage is set, which the consumer passes on to onSaveSuccess.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                path = StoragePaths.getSaveGalleryPngPathBelowQ();

                FileOutputStream fos = new FileOutputStream(path);
                // Quality 100 is passed, but PNG is lossless and the quality value is ignored for
                // this format.
                drawBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } else {
                path = MediaSaver.savePngInPublicAboveQ(drawBitmap);
                saveResult.publicStorage = true;
            }
        } catch (IOException e) {
            // A write failure emits code 502 with the exception message; the consumer turns every
            // code other than 500 into failure 501.
            saveResult.code = 502;
            saveResult.message = e.getMessage();
            emitter.onNext(saveResult);
            return;
        }

        // The bitmap is recycled only after the write has finished, so its pixels are still valid
        // while compress reads them.
        drawBitmap.recycle();

        // Code 500 is the success marker the consumer checks, and message then carries the saved
        // path.
        saveResult.code = 500;
        saveResult.message = path;
        emitter.onNext(saveResult);
    }

    /**
     * Paints the background view into a bitmap of the view's own size, using the same coordinates
     * the view has on screen.
     */
    private Bitmap dispatchBg() {
        LayerBgView bgView = layerView.bgView;

        Bitmap tempBitmap = Bitmap.createBitmap(bgView.getWidth(), bgView.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(tempBitmap);

        // The saved layer holds the translations and clip below, and restoreToCount at the end
        // pops them all together.
        int sc = c.saveLayer(0, 0, bgView.getWidth(), bgView.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        c.setDrawFilter(bgView.drawFilter);
        // The fill is drawn inside the padding: the canvas moves to the padding origin and clips
        // to clipPath before clipRect is filled.
        c.translate(bgView.bgPaddingLeft, bgView.bgPaddingTop);
        c.clipPath(bgView.clipPath);

        if (bgView.gradientInfo != null) {
            RectF rect = bgView.clipRect;
            // The gradient's bounds are refreshed from clipRect before its shader is built, so it
            // spans the filled area; e.g. clipRect from (10,20) to (310,220) gives setRectInfo(10,
            // 20, 300, 200). The shader stays installed on the view's fillPaint.
            bgView.gradientInfo.setRectInfo(rect.left, rect.top, (int) rect.width(), (int) rect.height());

            Shader shader = bgView.gradientInfo.getGradientShader();
            bgView.fillPaint.setShader(shader);
        }

        // A positive cornerRadius gives a rounded fill; zero or a negative value draws a plain
        // rectangle.
        if (bgView.cornerRadius > 0)
            c.drawRoundRect(bgView.clipRect, bgView.cornerRadius, bgView.cornerRadius, bgView.fillPaint);
        else
            c.drawRect(bgView.clipRect, bgView.fillPaint);

        if (bgView.bgBitmap != null) {
            // The image is placed relative to the view origin, not the padding, so the padding
            // shift is undone before imageOffsetX/Y and bitmapMatrix apply; the clip set earlier
            // still limits it.
            c.translate(-bgView.bgPaddingLeft, -bgView.bgPaddingTop);
            c.translate(bgView.imageOffsetX, bgView.imageOffsetY);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            c.drawBitmap(bgView.bgBitmap, bgView.bitmapMatrix, paint);
        }

        c.restoreToCount(sc);

        return tempBitmap;
    }

    /**
     * Rescales the view-size background to imageWidth by imageHeight and moves the scaled padding
     * off the top-left edge of the output.
     */
    private Bitmap resizeBg(Bitmap tempBitmap) {
        LayerBgView bgView = layerView.bgView;

        Bitmap bitmap = Bitmap.createBitmap(bgView.imageWidth, bgView.imageHeight,
                Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(bitmap);

        tempCanvas.setDrawFilter(bgView.drawFilter);

        int temp = tempCanvas.saveLayer(0, 0, bgView.imageWidth, bgView.imageHeight, null, Canvas.ALL_SAVE_FLAG);

        // The factors map shown size to image size; e.g. imageWidth 1080 over showWidth 360 gives
        // xScale 3, so a bgPaddingLeft of 20 becomes a 60-pixel shift. A showWidth or showHeight
        // of 0 makes the factor infinite.
        float xScale = (float) bgView.imageWidth / bgView.showWidth,
                yScale = (float) bgView.imageHeight / bgView.showHeight;

        // The translate is applied before the matrix scale, so the padding offset must already be
        // in output pixels, hence the multiplication by the scale.
        tempCanvas.translate(-(bgView.bgPaddingLeft * xScale), -(bgView.bgPaddingTop * yScale));

        Matrix matrix = new Matrix();
        matrix.postScale(xScale, yScale);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        tempCanvas.drawBitmap(tempBitmap, matrix, paint);

        tempCanvas.restoreToCount(temp);

        return bitmap;
    }

    /**
     * Builds the final image at the layer view's width and height: background, then brush strokes,
     * then each layer item in list order, so later items cover earlier ones.
     */
    private Bitmap drawComposeBitmap(Bitmap bgBitmap) {
        Bitmap composeBitmap = null;

        int width = layerView.width;
        int height = layerView.height;

        composeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composeBitmap);

        //draw BG
        if (bgBitmap != null) {
            Paint bgPaint = DrawHelper.createBitmapPaint(true, true);
            // The scaled background is drawn unscaled at the origin; anything beyond width by
            // height is cut off and any shortfall stays transparent.
            canvas.drawBitmap(bgBitmap, 0, 0, bgPaint);
        }

        //draw paint
        if (layerView.paintView.getBrushCount() > 0) {
            final Bitmap paintDrawBitmap = layerView.paintView.getDrawBitmap(layerView.width, layerView.height);
            Paint paint = DrawHelper.createBitmapPaint(true, true);
            canvas.drawBitmap(paintDrawBitmap, 0, 0, paint);
        }

        // The saved layer spans from (-width, -height) to (width, height); sc is the count that
        // each sticker draw and the final restore go back to.
        int sc = canvas.saveLayer(-width, -height, width, height, null, Canvas.ALL_SAVE_FLAG);

        int mbgWidth = layerView.bgView.getShowBgWidth();
        int mbgHeight = layerView.bgView.getShowBgHeight();

        // These factors map the shown background size to the output size; e.g. output width 1080
        // over a shown width of 540 gives 2. Stickers use both factors, while text uses only the
        // horizontal one, xs, on both axes.
        float mScaleX = layerView.width / (1f * mbgWidth);
        float mScaleY = layerView.height / (1f * mbgHeight);

        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.preScale(mScaleX, mScaleY);

        //draw Layer
        List<LayerItem> layerItems = layerView.layerItems;
        if (layerItems != null && layerItems.size() > 0) {
            Matrix tempMatrix = new Matrix();
            float xs = layerView.width / (1f * mbgWidth);

            for (LayerItem item : layerView.layerItems) {
                // Items with id 1 are drawn from their StickerView and items with id 2 from their
                // TextItem; other ids are skipped, as are items whose view or text is null.
                if (item.id == 1) {
                    StickerView view = item.sticker;
                    if (view == null) continue;

                    Paint paint = view.getDrawPaint();
                    Bitmap bitmap = view.getmBitmap();
                    Matrix matrix1 = view.getBitmapMatrix();

                    // setMatrix replaces the whole canvas matrix with the shown-to-output scale,
                    // then the sticker bitmap goes through its own view matrix; restoreToCount(sc)
                    // returns to the state before saveLayer, clearing that matrix.
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(bitmap, matrix1, paint);
                    canvas.restoreToCount(sc);
                } else if (item.id == 2) {
                    TextItem textItem = item.layer;
                    if (textItem == null) continue;

                    tempMatrix.reset();
                    // The text transform is read from shadowEffect and scaled by xs on both axes
                    // into output coordinates; setMatrix replaces rather than concatenates, so no
                    // earlier item's matrix carries over.
                    tempMatrix.set(textItem.shadowEffect);
                    tempMatrix.postScale(xs, xs);

                    canvas.setMatrix(tempMatrix);

                    // padding around the text box
                    float xx = 10;
                    float sx = 10;

                    // Box edges around the text: e.g. shadowX 100, shadowY 200, shadowRadius 20,
                    // bounds 300 by 50 and strokeWidth 4 give left 90, top 156, right 432 and
                    // bottom 194, so the 10-pixel pads pull left, top and bottom inward and push
                    // the right edge outward.
                    float textLeft = textItem.shadowX - textItem.shadowRadius + xx,
                            textTop = textItem.shadowY - textItem.getTextBoundText().height() - textItem.strokeWidth + xx,
                            textRight = textItem.shadowX + textItem.getTextBoundText().width() + textItem.shadowRadius * 1.1f + sx,
                            textBottom = textItem.shadowY + textItem.strokeWidth - xx;

                    Paint shadowPaint = null;

                    // A nonzero shadowColor gives a solid box fill; a gradient with a nonzero type
                    // then replaces that paint entirely, so the gradient wins when both are set.
                    if (textItem.shadowColor != 0) {
                        shadowPaint = new Paint();
                        shadowPaint.setColor(textItem.shadowColor);
                        shadowPaint.setAntiAlias(true);
                    }

                    if (textItem.shadowGradientItem != null && textItem.shadowGradientItem.type != 0) {
                        shadowPaint = DrawHelper.createPaint(true);

                        // The gradient's bounds are set to the box just computed, with width and
                        // height truncated to int, before its shader is built.
                        textItem.shadowGradientItem.setRectDrawInfo(textLeft, textTop, (int) (textRight - textLeft),
                                (int) (textBottom - textTop));
                        Shader shader = textItem.shadowGradientItem.getDrawGradientShader();
                        shadowPaint.setShader(shader);
                    }

                    if (shadowPaint != null) {
                        // letterSpacing is used as the corner radius: zero draws a sharp
                        // rectangle, any other value a rounded one with that radius.
                        if (textItem.letterSpacing == 0)
                            canvas.drawRect(textLeft, textTop, textRight, textBottom, shadowPaint);
                        else {
                            RectF rectF = new RectF(textLeft, textTop, textRight, textBottom);
                            canvas.drawRoundRect(rectF, textItem.letterSpacing, textItem.letterSpacing, shadowPaint);
                        }
                    }

                    int gradientId = textItem.gradientId;

                    Paint textPaint = DrawHelper.createPaint(true);
                    textPaint.setStyle(Paint.Style.STROKE);


                    // A nonzero gradientId is used directly as a color for a stroked border around
                    // the same box, with lineSpacing as the stroke width.
                    if (gradientId != 0) {
                        textPaint.setColor(gradientId);
                        textPaint.setStrokeWidth(textItem.lineSpacing);

                        if (textItem.letterSpacing == 0)
                            canvas.drawRect(textLeft, textTop, textRight, textBottom, textPaint);
                        else {
                            RectF rectF = new RectF(textLeft, textTop, textRight, textBottom);
                            canvas.drawRoundRect(rectF, textItem.letterSpacing, textItem.letterSpacing, textPaint);
                        }
                    }

                    // The same textPaint is reused here, so the gradient shader takes over from
                    // any color set above, and this border is drawn after and over the solid one.
                    if (textItem.strokeGradientItem != null && textItem.strokeGradientItem.type != 0) {
                        textItem.strokeGradientItem.setRectDrawInfo(textLeft, textTop, (int) (textRight - textLeft),
                                (int) (textBottom - textTop));
                        Shader shader = textItem.strokeGradientItem.getDrawGradientShader();
                        textPaint.setShader(shader);
                        textPaint.setStrokeWidth(textItem.lineSpacing);

                        if (textItem.letterSpacing == 0)
                            canvas.drawRect(textLeft, textTop, textRight, textBottom, textPaint);
                        else {
                            RectF rectF = new RectF(textLeft, textTop, textRight, textBottom);
                            canvas.drawRoundRect(rectF, textItem.letterSpacing, textItem.letterSpacing, textPaint);
                        }
                    }

                    // A nonzero strokeColor first draws an outline pass from a FILL_AND_STROKE
                    // paint copying the text paint's size, typeface, flags and alpha, so the
                    // normal text drawn afterwards sits on the widened glyphs.
                    if (textItem.strokeColor != 0) {
                        Paint outlinePaint = new Paint();
                        outlinePaint.setTextSize(textItem.paint.getTextSize());
                        outlinePaint.setTypeface(textItem.paint.getTypeface());
                        outlinePaint.setFlags(textItem.paint.getFlags());
                        outlinePaint.setAlpha(textItem.paint.getAlpha());

                        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        DrawHelper.applyColor(outlinePaint, textItem.strokeColor, true, true);

                        outlinePaint.setStrokeJoin(Paint.Join.ROUND);

                        // Skew is not among the copied flags, so it is set separately; the
                        // underline and strike-through branches only run when there is no skew.
                        if (textItem.paint.getTextSkewX() != 0)
                            outlinePaint.setTextSkewX(textItem.paint.getTextSkewX());
                        else if (textItem.paint.isUnderlineText())
                            outlinePaint.setUnderlineText(true);
                        else if (textItem.paint.isStrikeThruText())
                            outlinePaint.setStrikeThruText(true);

                        // The alpha copied above is replaced by textItem.alpha. Outline width is
                        // the paint's stroke width plus skewX, plus one dp for fake bold; e.g.
                        // stroke 2, skewX 6 and 1 dp of 3 px give 11.
                        outlinePaint.setAlpha(textItem.alpha);
                        if (textItem.paint.isFakeBoldText())
                            outlinePaint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX + ImageUtils.dpToPx(1));
                        else
                            outlinePaint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX);

                        canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, outlinePaint);
                    }

                    // The text itself is drawn last with the item's own paint at the same baseline
                    // as its outline.
                    canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, textItem.paint);
                }
            }
        }

        // Returns to the state before saveLayer, dropping the matrix left by the last text item.
        canvas.restoreToCount(sc);

        if (composeBitmap == null) {
            // A null bitmap reports failure 501 to the callback and returns null, which makes
            // subscribe stop without emitting.
            if (saveCallback != null)
                saveCallback.onSaveFail(501, "");
            return null;
        }

        return composeBitmap;
    }
}
