/*
 * Renders the frame editor's content into a new bitmap the size of the frame image and saves it as
 * a PNG off the main thread. Drawing follows a fixed order: the background clipped to its
 * rectangle, then the frame bitmap, then each item of layerList. Stickers are drawn as bitmaps;
 * text items are drawn as a box, borders, an outline and then the text. View coordinates are
 * scaled up to frame pixels with the inverse of the show-area scale, and success or failure is
 * reported to a FrameSaveCallback for the activity.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;

import app.frame.select.SavePngSubscriber;
import app.frame.select.SaveResultConsumer;
import app.model.LayerItem;
import app.text.TextItem;
import app.text.GradientStyle;
import app.image.core.analysis.ImageUtils;
import common.helper.DrawHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public final class FrameExportTask implements Runnable {
    public final FrameEditActivity activity;

    @Override
    public final void run() {
        FrameEditActivity frameEditActivity = this.activity;
        int noAction = FrameEditActivity.NO_ACTION;
        FrameEditView fevFramePhoto = (FrameEditView) frameEditActivity._$_findCachedViewById(R.id.fevFramePhoto);
        FrameSaveCallback saveFrameCallback = new FrameSaveCallback(frameEditActivity);
        int width = fevFramePhoto.frameView.getFrameBitmap().getWidth();
        int height = fevFramePhoto.frameView.getFrameBitmap().getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint createAntiAliasedPaint = DrawHelper.createAntiAliasedPaint(true, true);
        float frameWidth = (float) width;
        float frameHeight = (float) height;
        // This layer spans the frame size in both directions and collects the background;
        // restoreToCount(saveLayer) composites it and returns the canvas to an identity matrix
        // with no clip.
        int saveLayer = canvas.saveLayer(-frameWidth, -frameHeight, frameWidth, frameHeight, null, 31);
        // Example: a 540 px show area on a 1080 px frame gives 0.5; the inverse matrix then scales
        // by 2, so view x 100 lands at frame x 200.
        float showAreaWidth = ((float) fevFramePhoto.showAreaWidth) / frameWidth;
        float showAreaHeight = ((float) fevFramePhoto.showAreaHeight) / frameHeight;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.preScale(showAreaWidth, showAreaHeight);
        // Maps the on-screen show area back to the full frame size
        Matrix inverseMatrix = new Matrix();
        matrix.invert(inverseMatrix);
        Path path = new Path();
        path.addRect(fevFramePhoto.bgView.getRectClip(), Path.Direction.CW);
        // Both branches clip to getRectClip and fill it with the background paint; when a
        // background bitmap exists, it is drawn on top after shifting by its padding.
        if (fevFramePhoto.bgView.getBgBitmap() != null) {
            canvas.setMatrix(inverseMatrix);
            // The translate follows setMatrix, so the offsets are in view units and are scaled as
            // well: an offset of 20 at scale 2 moves the drawing by 40 frame pixels.
            canvas.translate(-fevFramePhoto.offsetX, -fevFramePhoto.offsetY);
            canvas.clipPath(path);
            canvas.drawRect(fevFramePhoto.bgView.getRectClip(), fevFramePhoto.bgView.getBgPaint());
            canvas.translate(fevFramePhoto.bgView.getBitmapPaddingLeft(), fevFramePhoto.bgView.getBitmapPaddingTop());
            canvas.drawBitmap(fevFramePhoto.bgView.getBgBitmap(), fevFramePhoto.bgView.getBgBitmapMatrix(), createAntiAliasedPaint);
            canvas.restoreToCount(saveLayer);
        } else {
            canvas.setMatrix(inverseMatrix);
            canvas.translate(-fevFramePhoto.offsetX, -fevFramePhoto.offsetY);
            canvas.clipPath(path);
            canvas.drawRect(fevFramePhoto.bgView.getRectClip(), fevFramePhoto.bgView.getBgPaint());
            canvas.restoreToCount(saveLayer);
        }
        // The frame bitmap is drawn after the restore, at 0,0 with no scaling, because its pixels
        // already match the output.
        if (fevFramePhoto.frameView.getFrameBitmap() != null) {
            canvas.drawBitmap(fevFramePhoto.frameView.getFrameBitmap(), 0.0f, 0.0f, createAntiAliasedPaint);
        }
        List<LayerItem> list = fevFramePhoto.layerList;
        if (list != null && list.size() > 0) {
            // layerScale is the inverse of the width ratio, 1080 / 540 = 2 in the example, and it
            // scales text matrices, which are built apart from inverseMatrix.
            float layerScale = frameWidth / ((float) fevFramePhoto.showAreaWidth);
            // Layers are drawn in list order, so later items paint over earlier ones; id 1 is a
            // sticker, id 2 is text, and any other id draws nothing.
            for (LayerItem layerItem : fevFramePhoto.layerList) {
                int layerType = layerItem.id;
                float scaledEnd;
                if (layerType == 1) {
                    canvas.setMatrix(inverseMatrix);
                    canvas.drawBitmap(layerItem.sticker.getmBitmap(), layerItem.sticker.getBitmapMatrix(), layerItem.sticker.getDrawPaint());
                    // After the first restore the save count already equals saveLayer, so these
                    // later restoreToCount calls change nothing, and each layer sets its own
                    // matrix before drawing.
                    canvas.restoreToCount(saveLayer);
                } else if (layerType == 2) {
                    TextItem textItem = layerItem.layer;
                    if (textItem != null) {
                        Matrix textMatrix = new Matrix();
                        // The shadowEffect matrix is copied before being scaled, so the text
                        // item's stored matrix stays unchanged.
                        textMatrix.set(textItem.shadowEffect);
                        textMatrix.postScale(layerScale, layerScale);
                        canvas.setMatrix(textMatrix);
                        // Text box: left is shadowX minus shadowRadius plus 10, top is shadowY
                        // minus the text height and strokeWidth plus 10, bottom is shadowY plus
                        // strokeWidth minus 10, and the right edge comes from
                        // DrawHelper.scaledEnd; for example shadowX 50 and shadowRadius 20 give
                        // left 40.
                        float left = (textItem.shadowX - textItem.shadowRadius) + 10.0f;
                        float strokeWidth = (textItem.shadowY - textItem.getTextBoundText().height()) - textItem.strokeWidth;
                        scaledEnd = DrawHelper.scaledEnd(textItem.shadowRadius, 1.1f, textItem.shadowX + textItem.getTextBoundText().width(), 10.0f);
                        float shadowY = (textItem.shadowY + textItem.strokeWidth) - 10.0f;
                        float top = strokeWidth + 10.0f;
                        Paint fillPaint = null;
                        // A zero shadowColor means no solid fill; a gradient with a non-zero type
                        // replaces the solid fill, and its shader is fitted to the box width and
                        // height truncated to int.
                        if (textItem.shadowColor != 0) {
                            fillPaint = new Paint();
                            fillPaint.setColor(textItem.shadowColor);
                            fillPaint.setAntiAlias(true);
                        }
                        GradientStyle shadowGradientItem = textItem.shadowGradientItem;
                        if (shadowGradientItem != null && shadowGradientItem.type != 0) {
                            Paint gradientPaint = DrawHelper.createPaint(true);
                            textItem.shadowGradientItem.setRectDrawInfo(left, top, (int) (scaledEnd - left), (int) (shadowY - top));
                            gradientPaint.setShader(textItem.shadowGradientItem.getDrawGradientShader());
                            fillPaint = gradientPaint;
                        }
                        if (fillPaint != null) {
                            // A non-zero letterSpacing serves as the corner radius, giving rounded
                            // boxes, while zero gives square corners; both borders below make the
                            // same choice.
                            if (textItem.letterSpacing != 0.0f) {
                                RectF rect = new RectF(left, top, scaledEnd, shadowY);
                                float letterSpacing = textItem.letterSpacing;
                                canvas.drawRoundRect(rect, letterSpacing, letterSpacing, fillPaint);
                            } else {
                                canvas.drawRect(left, top, scaledEnd, shadowY, fillPaint);
                            }
                        }
                        int gradientId = textItem.gradientId;
                        Paint borderPaint = DrawHelper.createPaint(true);
                        borderPaint.setStyle(Paint.Style.STROKE);
                        // gradientId is used as the border color and lineSpacing as the stroke
                        // width; a zero value skips this border.
                        if (gradientId != 0) {
                            borderPaint.setColor(gradientId);
                            borderPaint.setStrokeWidth(textItem.lineSpacing);
                            if (textItem.letterSpacing != 0.0f) {
                                RectF rect = new RectF(left, top, scaledEnd, shadowY);
                                float letterSpacing = textItem.letterSpacing;
                                canvas.drawRoundRect(rect, letterSpacing, letterSpacing, borderPaint);
                            } else {
                                canvas.drawRect(left, top, scaledEnd, shadowY, borderPaint);
                            }
                        }
                        GradientStyle strokeGradientItem = textItem.strokeGradientItem;
                        // The gradient border reuses borderPaint in STROKE style, and its shader
                        // replaces the plain color.
                        if (strokeGradientItem != null && strokeGradientItem.type != 0) {
                            strokeGradientItem.setRectDrawInfo(left, top, (int) (scaledEnd - left), (int) (shadowY - top));
                            borderPaint.setShader(textItem.strokeGradientItem.getDrawGradientShader());
                            borderPaint.setStrokeWidth(textItem.lineSpacing);
                            if (textItem.letterSpacing != 0.0f) {
                                RectF rect = new RectF(left, top, scaledEnd, shadowY);
                                float letterSpacing = textItem.letterSpacing;
                                canvas.drawRoundRect(rect, letterSpacing, letterSpacing, borderPaint);
                            } else {
                                canvas.drawRect(left, top, scaledEnd, shadowY, borderPaint);
                            }
                        }
                        // The outline pass draws the same text first, using strokeColor with
                        // FILL_AND_STROKE and round joins, so the normal text drawn afterwards
                        // sits on top of it.
                        if (textItem.strokeColor != 0) {
                            Paint paint = new Paint();
                            paint.setTextSize(textItem.paint.getTextSize());
                            paint.setTypeface(textItem.paint.getTypeface());
                            paint.setFlags(textItem.paint.getFlags());
                            paint.setAlpha(textItem.paint.getAlpha());
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            DrawHelper.applyStrokeStyle(paint, textItem.strokeColor, true, true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            // Only one of skew, underline and strike-through is copied, checked in
                            // that order.
                            if (textItem.paint.getTextSkewX() != 0.0f) {
                                paint.setTextSkewX(textItem.paint.getTextSkewX());
                            } else if (textItem.paint.isUnderlineText()) {
                                paint.setUnderlineText(true);
                            } else if (textItem.paint.isStrikeThruText()) {
                                paint.setStrikeThruText(true);
                            }
                            // This replaces the alpha copied from the text paint above.
                            paint.setAlpha(textItem.alpha);
                            // Stroke width is the text paint's stroke width plus skewX, with 1 dp
                            // more for fake bold; for example 4 + 2 gives 6, or 6 plus 1 dp when
                            // bold.
                            if (textItem.paint.isFakeBoldText()) {
                                paint.setStrokeWidth((textItem.paint.getStrokeWidth() + textItem.skewX) + ((float) ImageUtils.dpToPx(1)));
                            } else {
                                paint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX);
                            }
                            canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, paint);
                        }
                        canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, textItem.paint);
                    }
                }
            }
        }
        canvas.restoreToCount(saveLayer);
        // A null bitmap reports failure code 501 with an empty message; otherwise the PNG is
        // written on the io scheduler, and SaveResultConsumer handles the outcome on the main
        // thread.
        if (createBitmap == null) {
            saveFrameCallback.onSaveFail(501, "");
        } else {
            new ObservableCreate<>(new SavePngSubscriber(fevFramePhoto, createBitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveResultConsumer(fevFramePhoto, saveFrameCallback));
        }
    }

    public FrameExportTask(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }
}
