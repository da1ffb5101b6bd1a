/*
 * Stacks a crop image view, crop overlay, ornament container, paint view, mosaic view and frame
 * view from one inflated layout, and forwards their touch and undo events to a single
 * EditViewListener. Callers load an image with setImageUri or setOriginalImageBitmap, switch
 * between crop and decoration modes with showCrop, and register stickers and texts in the shared
 * layers list. saveImage builds the final picture on a new ARGB bitmap in a fixed order: the
 * cropped view bitmap, then each sticker or text layer in list order, then the visible frame. It
 * then hands that bitmap to an RxJava save that runs on the io scheduler and reports back on the
 * main thread. exportToTempFile is a synchronous variant that writes straight to a temp file, and
 * both use areaImageWidth and areaImageHeight to convert view coordinates into bitmap coordinates.
 */
package com.syneno.photocollage.module.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.editor.mosaic.MosaicView;
import com.syneno.photocollage.module.frame.PhotoFrameView;
import com.syneno.photocollage.module.paint.PaintDrawView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.ucrop.GestureCropImageView;
import com.syneno.photocollage.module.ucrop.OrnamentContainerLayout;
import com.syneno.photocollage.module.ucrop.OverlayView;
import com.syneno.photocollage.widget.StickerView;

import com.yalantis.ucrop.model.AspectRatio;
import common.helper.DrawHelper;
import app.editor.bridge.AspectRatioAdapter;
import app.editor.bridge.CropRectAdapter;
import app.editor.bridge.SaveBitmapSingle;
import app.editor.bridge.SaveCallbackConsumer;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.text.TextItem;
import app.model.ElementGroup;
import app.model.LayerItem;
import app.util.ResUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class EditorView extends FrameLayout {

    //未裁剪/旋转，原始图片在View上的宽
    public int areaImageWidth;
    //未裁剪/旋转，原始图片在View上的高
    public int areaImageHeight;
    /**
     * Holds both the original bitmap and the cropped view bitmap; the bitmap getters, the crop
     * rect and every save path read from it.
     */
    public GestureCropImageView cropImageView;
    public final OverlayView overlayView;
    public OrnamentContainerLayout ornamentContainer;
    public PaintDrawView paintDrawView;
    /**
     * May stay null; every callback in this class checks it first, so events are dropped silently
     * until setOnEditViewListener is called.
     */
    public EditViewListener editViewListener = null;
    public MosaicView mosaicView;
    public PhotoFrameView photoFrameView;
    /**
     * The one text view whose edit selection is tracked; setCurrentTextView deselects the previous
     * one when it changes.
     */
    public DrawTextView currentTextView = null;
    public Uri imageUri = null;//编辑页面图片路径（原图）
    /**
     * A fresh temp URI is generated on each setImageUri call and passed to the crop view together
     * with the source URI.
     */
    public Uri tempImageUri;
    /**
     * Set in the constructor to a 0:0 ratio; changeCropRatio compares against its x and y values
     * to detect the "original" ratio.
     */
    public AspectRatio defaultAspectRatio = null;
    /**
     * Null means exportToTempFile falls back to the image path's extension and then to JPEG;
     * setImageUri only ever sets it to PNG, and only while it is still null.
     */
    public Bitmap.CompressFormat compressFormat = null;
    /**
     * Drawn by saveImage in list order, so later items land on top; items with id 1 carry a
     * sticker and items with id 2 carry a text view and a TextItem.
     */
    public List<LayerItem> layers = new ArrayList<>();//图层元素

    public void setEnableGesture(boolean enabled) {
    }

    public EditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's children findable through this view's
        // findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.layout_editor_view, this, true);

        cropImageView = findViewById(R.id.ivGestureCrop);
        // A touch on the crop image is forwarded so the host can react, for example by leaving a
        // text edit.
        cropImageView.setOnGestureCropImageViewListener(new GestureCropImageView.OnGestureCropImageViewListener() {
            @Override
            public void onTouchDownEvent() {
                if (editViewListener != null) {
                    editViewListener.onTouchDownEvent();
                }
            }
        });
        overlayView = findViewById(R.id.ovCrop);
        ornamentContainer = findViewById(R.id.flEditorOrnament);
        paintDrawView = findViewById(R.id.paintView);
        paintDrawView.setOnPaintDrawListener(new PaintDrawView.OnPaintDrawListener() {
            @Override
            public void onTouchUp() {
                if (editViewListener != null) {
                    editViewListener.onPaintTouchUp();
                }
            }

            @Override
            public void onHaveUndo(boolean have) {
                if (editViewListener != null) {
                    editViewListener.onHavePaintUndo(have);
                }
            }

            @Override
            public void onHaveRedo(boolean have) {
                if (editViewListener != null) {
                    editViewListener.onHavePaintRedo(have);
                }
            }
        });
        mosaicView = findViewById(R.id.mosaicView);
        // The listener keeps a reference to this view and reads editViewListener at callback time,
        // so a listener set later still receives mosaic undo events.
        mosaicView.setOnMosaicListener(new EditorMosaicListener(this));
        photoFrameView = findViewById(R.id.efEditorFrame);

        // The overlay and the crop view both read the same ucrop_UCropView attributes, so recycle
        // must stay after both processStyledAttributes calls.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        overlayView.processStyledAttributes(ta);
        cropImageView.processStyledAttributes(ta);
        ta.recycle();

        // Both adapters receive this view, which links crop-bound changes and overlay rect changes
        // back to this editor.
        cropImageView.setCropBoundsChangeListener(new AspectRatioAdapter(this));
        overlayView.setOverlayViewChangeListener(new CropRectAdapter(this));
        defaultAspectRatio = new AspectRatio("", 0, 0);

        // Starting state: scaling on, rotation and gestures off; showCrop and setImageUri change
        // these flags later.
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);
        cropImageView.setGestureEnable(false);
    }

    public void setOnEditViewListener(EditViewListener listener) {
        this.editViewListener = listener;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public float getRatio() {
        return cropImageView.getTargetAspectRatio();
    }

    public RectF getImageRect() {
        return cropImageView.getCropRect();
    }

    public void changeCropRatio(AspectRatio aspectRatio) {
        // True only when both x and y equal the default 0:0, and the flag is passed through to
        // AspectRatio.getAspectRatio.
        boolean isOriginRatio =
                aspectRatio.getAspectRatioX() == defaultAspectRatio.getAspectRatioX() && aspectRatio.getAspectRatioY() == defaultAspectRatio.getAspectRatioY();
        cropImageView.setTargetAspectRatio(aspectRatio.getAspectRatio(isOriginRatio));
        // Refits the image into the new crop bounds so it still covers the changed target ratio.
        cropImageView.setImageToWrapCropBounds(true);
    }

    /**
     * Crop mode shows the overlay, hides the ornaments and enables scale and rotate. The frame is
     * hidden on entry and shown again on exit only when it has a frame bitmap, so a frame built
     * only from an ElementGroup keeps its visibility through this switch.
     */
    public void showCrop(boolean isShow) {
        if (isShow) {
            overlayView.setVisibility(VISIBLE);
            ornamentContainer.setVisibility(GONE);
            overlayView.setFreestyleCropMode(1);
            cropImageView.setScaleEnabled(true);
            cropImageView.setRotateEnabled(true);
            if (photoFrameView.getVisibility() == VISIBLE && photoFrameView.getFrameBitmap() != null) {
                photoFrameView.setVisibility(GONE);
            }
        } else {
            overlayView.setVisibility(GONE);
            ornamentContainer.setVisibility(VISIBLE);
            cropImageView.setScaleEnabled(false);
            cropImageView.setRotateEnabled(false);
            if (photoFrameView.getVisibility() != VISIBLE && photoFrameView.getFrameBitmap() != null) {
                photoFrameView.setVisibility(VISIBLE);
            }
        }
    }

    public void setCurrentTextSelect(boolean flag) {
        if (currentTextView != null) {
            currentTextView.setEditSelected(flag);
        }
    }

    public void setCurrentTextView(DrawTextView currentTextView) {
        // Deselects the old view only when a different instance arrives, so passing the same view
        // keeps its selection; passing null deselects the old view and clears the field.
        if (this.currentTextView != null && this.currentTextView != currentTextView) {
            this.currentTextView.setEditSelected(false);
        }
        this.currentTextView = currentTextView;
    }

    public DrawTextView getCurrentTextView() {
        return this.currentTextView;
    }

    public void setImageShowBitmap(Bitmap imageShowBitmap) {
        cropImageView.setImageShowBitmap(imageShowBitmap);
    }

    public Bitmap getOriginalImageBitmap() {
        return cropImageView.getOriginalBitmap();
    }

    public Bitmap getShowBitmap() {
        return cropImageView.getViewBitmap();
    }

    public void setOriginalImageBitmap(Bitmap bitmap) {
        // The same bitmap becomes both the original and the shown bitmap.
        cropImageView.setOriginalBitmap(bitmap);
        setImageShowBitmap(bitmap);
    }

    /**
     * Returns a new list holding the text views of id 2 layers in layer order, skipping layers
     * whose textView is null; the list is empty when layers is null or empty.
     */
    public ArrayList<DrawTextView> getTextViewList() {
        ArrayList<DrawTextView> list = new ArrayList<>();
        if (layers != null && layers.size() > 0) {
            for (LayerItem item : layers) {
                if (item.id == 2) {
                    if (item.textView != null) {
                        list.add(item.textView);
                    }
                }
            }
        }
        return list;
    }

    public int getOrginBitmapHeight() {
        return cropImageView.getOriginBitmapHeight();
    }

    public int getOriginBitmapWidth() {
        return cropImageView.getOriginBitmapWidth();
    }

    public void setImageUri(Uri uri) {
        // Each call generates a new temp URI, so loading twice writes to two different temp
        // outputs.
        tempImageUri = StoragePaths.getNewTempPictureUri();
        cropImageView.setImageUri(AppApplication.instance, uri, tempImageUri);
        // Loading an image turns rotate and scale off; showCrop(true) turns them back on.
        cropImageView.setRotateEnabled(false);
        cropImageView.setScaleEnabled(false);
        imageUri = uri;
        // Only the first detected format sticks: once PNG is set, later non-PNG images keep PNG,
        // and a non-PNG path leaves the field null.
        if (compressFormat == null) {
            String originPath = ImageUtils.getImageAbsolutePath(AppApplication.instance, uri);
            if (!TextUtils.isEmpty(originPath) && originPath.toLowerCase().endsWith(".png")) {
                compressFormat = Bitmap.CompressFormat.PNG;
            }
        }
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setPaintColor(int color) {
        paintDrawView.setPaintColor(color);
    }

    public void setImageType(int type) {
        paintDrawView.setImageType(type);
    }

    public void setPaintSize(int size) {
        paintDrawView.setPaintSize(size);
    }

    public void setEffectType(int type) {
        mosaicView.setEffectType(type);
    }

    public void setLineType(int type) {
        paintDrawView.setLineType(type);
    }

    public void setBrushType(int type) {
        paintDrawView.setBrushType(type);
    }

    public void removeText(DrawTextView textView) {
        // The view is removed from the container even if no matching layer entry exists.
        ornamentContainer.removeView(textView);
        if (layers != null && layers.size() > 0) {
            int pos = -1;
            // p counts every item, not just text items, so pos is a direct index into layers; only
            // the first id 2 item whose name equals the view's layer id is removed.
            int p = 0;
            for (LayerItem layerItem : layers) {
                if (layerItem.id == 2) {
                    if (layerItem.name != null && layerItem.name.equals(textView.getLayerId())) {
                        pos = p;
                        break;
                    }
                }
                p++;
            }
            if (pos > -1) {
                layers.remove(pos);
            }
        }
    }

    /**
     * Replaces the current element-based frame. The previous frame bitmap and every element bitmap
     * of the previous frameItem are recycled and cleared before the new group is assigned, and
     * errors while releasing are only printed. Clearing frameBitmap matters because saveImage
     * draws the bitmap branch first and reaches the ElementGroup branch only when frameBitmap is
     * null.
     */
    public void setFrame(ElementGroup frame) {
        PhotoFrameView frameView = photoFrameView;
        // The frame is laid out over the current crop rect, so it follows whatever crop is active
        // at this call.
        frameView.frameRect = cropImageView.getCropRect();
        // 释放旧相框占用的图片
        if (frameView.frameBitmap != null && !frameView.frameBitmap.isRecycled()) {
            frameView.frameBitmap.recycle();
            frameView.frameBitmap = null;
        }
        if (frameView.frameItem != null) {
            try {
                List<ElementGroup.Element> elements = frameView.frameItem.elements;
                if (elements != null && elements.size() > 0) {
                    for (ElementGroup.Element element : frameView.frameItem.elements) {
                        if (element.bitmap != null) {
                            element.bitmap.recycle();
                            element.bitmap = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        frameView.frameItem = frame;
        // postInvalidate schedules a redraw of the frame view.
        frameView.postInvalidate();
        if (frame != null) {
            photoFrameView.setVisibility(VISIBLE);
        } else {
            photoFrameView.setVisibility(GONE);
        }
    }

    public void setFrame(Bitmap frame) {
        // The frame view receives both the bitmap and the current crop rect; visibility then
        // follows whether the frame is null.
        photoFrameView.setFrame(frame, cropImageView.getCropRect());
        if (frame != null) {
            photoFrameView.setVisibility(VISIBLE);
        } else {
            photoFrameView.setVisibility(GONE);
        }
    }

    /**
     * Reports through the listener: showLoading at the start, closeLoading with onSaveFail when no
     * view bitmap exists, and onNeedChangeSize when a crop save meets a small bitmap. Otherwise
     * the composed bitmap is passed to saveBitmapToFile.
     */
    public void saveImage(final boolean isCrop, final int desW, final int desH) {
        //1.获取在当前view上，所有图层的原始数据，包括裁剪的原图数据
        //2.将这些原始数据重新绘制到一个大的画布上
        //3.将该画布输出为一张bitmap保存到本地
        if (editViewListener != null) {
            editViewListener.showLoading();
        }
        if (getShowBitmap() == null) {
            if (editViewListener != null) {
                editViewListener.closeLoading();
                editViewListener.onSaveFail();
            }
            return;
        }

        int bitmapWidth = getShowBitmap().getWidth();
        int bitmapHeight = getShowBitmap().getHeight();

        float scaleRatio = 1.0f;
        boolean needScale = false;
        // Small case: when either side is below 500, a crop save stops and asks the host to change
        // the size. A non-crop save with a positive target enlarges the output; for a 400x300
        // bitmap with desW 800 and desH 600, scaleRatio is 2.0 and the canvas is 800x600.
        if ((bitmapWidth < 500 || bitmapHeight < 500)) {
            if (isCrop) {
                if (editViewListener != null) {
                    editViewListener.onNeedChangeSize(bitmapWidth, bitmapHeight);
                }
                return;
            } else if (desW > 0 && desH > 0) {
                scaleRatio = desW / (float) bitmapWidth;
                bitmapWidth = desW;
                bitmapHeight = desH;
                needScale = true;
            }
        }
        Bitmap usedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(usedBitmap);
        Paint paint = DrawHelper.newFilterPaint(true, true);
        // The view bitmap is drawn scaled from the origin only when the ratio exceeds 1; otherwise
        // it is drawn 1:1 at the origin.
        if (needScale && scaleRatio > 1.0f) {
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scaleRatio, scaleRatio, 0, 0);
            canvas.drawBitmap(cropImageView.getViewBitmap(), scaleMatrix, paint);
        } else {
            canvas.drawBitmap(cropImageView.getViewBitmap(), 0, 0, paint);
        }

        int realImageWidth;
        // Works out the image's on-screen width in integer math. With an area of 1080x1440 and a
        // 2000x1500 bitmap, 1080*1500/2000 = 810 is not above 1440, so the width fills and
        // realImageWidth is 1080. With a 1000x2000 bitmap, 2160 is above 1440, so the height fills
        // and realImageWidth is 1440*1000/2000 = 720.
        if (!(areaImageWidth * bitmapHeight / bitmapWidth > areaImageHeight)) {
            //即裁剪后的图片宽是满的，会涉及到缩放
            realImageWidth = areaImageWidth;
        } else {
            //即裁剪后的图片高是满的，会涉及到缩放
            realImageWidth = areaImageHeight * bitmapWidth / bitmapHeight;
        }

        // View pixels per bitmap pixel, for example 1080/2000 = 0.54; its inverse maps layer
        // positions, which are in view coordinates, up to bitmap coordinates.
        float scale = realImageWidth / (float) bitmapWidth;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.preScale(scale, scale);
        if (layers != null && layers.size() > 0) {
            // Layers are drawn into an offscreen layer the size of the output and composited back
            // at restoreToCount.
            int layer = canvas.saveLayer(new RectF(0, 0, bitmapWidth, bitmapHeight), null, Canvas.ALL_SAVE_FLAG);
            Matrix invertMatrix = new Matrix();
            matrix.invert(invertMatrix);

            // Equals the inverse of scale (2000/1080 ≈ 1.85 in the example) and is applied after
            // each text's own matrix.
            float textFactor = bitmapWidth / (float) realImageWidth;
            for (LayerItem item : layers) {
                // Reset for every item because the text branch replaces the canvas matrix with its
                // own.
                canvas.setMatrix(invertMatrix);
                if (item.id == 1) {
                    StickerView stickerView = item.sticker;
                    if (stickerView != null) {
                        // The sticker's bitmap, matrix and paint are used as the view holds them;
                        // only the inverse scale is added.
                        canvas.drawBitmap(stickerView.getmBitmap(), stickerView.getBitmapMatrix(), stickerView.getDrawPaint());
                    }
                } else if (item.id == 2) {
                    TextItem textItem = item.layer;
                    if (textItem == null) {
                        continue;
                    }
                    Matrix textMatrix = new Matrix();
                    // Starts from the text's shadowEffect matrix and then scales up to bitmap
                    // coordinates.
                    textMatrix.set(textItem.shadowEffect);
                    textMatrix.postScale(textFactor, textFactor);
                    canvas.setMatrix(textMatrix);

                    // The background rect uses shadowX and shadowY as the text baseline origin, is
                    // widened by shadowRadius and the text bound width, is extended vertically by
                    // strokeWidth, and is inset by 10 on each side.
                    float bgLeft = textItem.shadowX - textItem.shadowRadius + 10;
                    float bgRight = DrawHelper.mulAddSub(textItem.shadowRadius, 1.1f,
                            textItem.shadowX + textItem.getTextBoundText().width(), 10);
                    float bgTop = textItem.shadowY - textItem.getTextBoundText().height() - textItem.strokeWidth + 10;
                    float bgBottom = textItem.shadowY + textItem.strokeWidth - 10;

                    Paint bgTextPaint = null;
                    // A non-zero shadowColor gives a solid fill; a gradient with a non-zero type
                    // then replaces that paint with a shader sized to the same rect.
                    if (textItem.shadowColor != 0) {
                        bgTextPaint = new Paint();
                        bgTextPaint.setColor(textItem.shadowColor);
                        bgTextPaint.setAntiAlias(true);
                    }
                    if (textItem.shadowGradientItem != null && textItem.shadowGradientItem.type != 0) {
                        bgTextPaint = DrawHelper.newAntiAliasPaint(true);
                        textItem.shadowGradientItem.setRectDrawInfo(bgLeft, bgTop,
                                (int) (bgRight - bgLeft), (int) (bgBottom - bgTop));
                        bgTextPaint.setShader(textItem.shadowGradientItem.getDrawGradientShader());
                    }
                    if (bgTextPaint != null) {
                        // letterSpacing 0 draws a square rect; any other value is used as the
                        // corner radius of a rounded rect.
                        if (textItem.letterSpacing == 0) {
                            canvas.drawRect(bgLeft, bgTop, bgRight, bgBottom, bgTextPaint);
                        } else {
                            RectF rec = new RectF(bgLeft, bgTop, bgRight, bgBottom);
                            canvas.drawRoundRect(rec, textItem.letterSpacing, textItem.letterSpacing, bgTextPaint);
                        }
                    }

                    // gradientId is used as a plain stroke color with lineSpacing as the stroke
                    // width, and 0 means no border.
                    int borderColor = textItem.gradientId;
                    Paint p = DrawHelper.newAntiAliasPaint(true);
                    p.setStyle(Paint.Style.STROKE);
                    if (borderColor != 0) {
                        p.setColor(borderColor);
                        p.setStrokeWidth(textItem.lineSpacing);
                        if (textItem.letterSpacing == 0) {
                            canvas.drawRect(bgLeft, bgTop, bgRight, bgBottom, p);
                        } else {
                            RectF rec = new RectF(bgLeft, bgTop, bgRight, bgBottom);
                            canvas.drawRoundRect(rec, textItem.letterSpacing, textItem.letterSpacing, p);
                        }
                    }
                    // Reuses paint p, so when both a border color and a stroke gradient are set,
                    // the gradient stroke is drawn a second time over the colored one.
                    if (textItem.strokeGradientItem != null &&
                            textItem.strokeGradientItem.type != 0) {
                        textItem.strokeGradientItem.setRectDrawInfo(bgLeft, bgTop,
                                (int) (bgRight - bgLeft), (int) (bgBottom - bgTop));
                        p.setShader(textItem.strokeGradientItem.getDrawGradientShader());
                        p.setStrokeWidth(textItem.lineSpacing);
                        if (textItem.letterSpacing == 0) {
                            canvas.drawRect(bgLeft, bgTop, bgRight, bgBottom, p);
                        } else {
                            RectF rec = new RectF(bgLeft, bgTop, bgRight, bgBottom);
                            canvas.drawRoundRect(rec, textItem.letterSpacing, textItem.letterSpacing, p);
                        }
                    }

                    // The outline is drawn before the main text so the text fill covers its inner
                    // half. It copies size, typeface, flags and alpha, then applies only one of
                    // skew, underline or strike-through in that order of precedence.
                    if (textItem.strokeColor != 0) {
                        Paint borderPaint = new Paint();
                        borderPaint.setTextSize(textItem.paint.getTextSize());
                        borderPaint.setTypeface(textItem.paint.getTypeface());
                        borderPaint.setFlags(textItem.paint.getFlags());
                        borderPaint.setAlpha(textItem.paint.getAlpha());
                        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        DrawHelper.setColorAndFlags(borderPaint, textItem.strokeColor, true, true);
                        borderPaint.setStrokeJoin(Paint.Join.ROUND);
                        if (textItem.paint.getTextSkewX() != 0) {
                            borderPaint.setTextSkewX(textItem.paint.getTextSkewX());
                        } else if (textItem.paint.isUnderlineText()) {
                            borderPaint.setUnderlineText(true);
                        } else if (textItem.paint.isStrikeThruText()) {
                            borderPaint.setStrikeThruText(true);
                        }
                        // This overrides the alpha copied from the text paint.
                        borderPaint.setAlpha(textItem.alpha);
                        if (textItem.paint.isFakeBoldText()) {
                            // Fake-bold text gets 1dp of extra outline on top of the paint's
                            // stroke width plus skewX.
                            borderPaint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX + ImageUtils.dpToPx(1));
                        } else {
                            borderPaint.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX);
                        }
                        canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, borderPaint);
                    }

                    canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, textItem.paint);
                }
            }
            canvas.restoreToCount(layer);
        }
        // Only a visible frame is saved. A frame bitmap is stretched over the whole output;
        // otherwise an ElementGroup with count 4 is drawn element by element.
        if (photoFrameView.getVisibility() == VISIBLE) {
            if (photoFrameView.getFrameBitmap() != null) {
                Paint dMapPaint =
                        new Paint();
                dMapPaint.setDither(true);
                RectF rect = new RectF();
                rect.set(0, 0, bitmapWidth, bitmapHeight);
                canvas.drawBitmap(photoFrameView.getFrameBitmap(), null, rect, dMapPaint);
            } else if (photoFrameView.getFrameDrawItemBean() != null) {
                if (photoFrameView.getFrameDrawItemBean().count == 4) {
                    ElementGroup dItem = photoFrameView.getFrameDrawItemBean();
                    if (dItem.elements != null) {
                        Paint dMapPaint = DrawHelper.newFilterPaint(true, true);
                        RectF dBodyRect = new RectF();
                        dBodyRect.set(0, 0, bitmapWidth, bitmapHeight);
                        float contentWidth = dBodyRect.width();
                        float contentHeight = dBodyRect.height();
                        float contentX = dBodyRect.left;
                        float contentY = dBodyRect.top;

                        for (ElementGroup.Element element : dItem.elements) {
                            // Elements without text are skipped because text is the asset path
                            // used when the element bitmap is null or recycled.
                            if (TextUtils.isEmpty(element.text)) {
                                continue;
                            }

                            if (dItem.count == 4) {
                                Bitmap bitmap = element.bitmap;
                                if (bitmap == null || bitmap.isRecycled()) {
                                    bitmap = ImageUtils.getBitmapFromAsset(element.text);
                                }

                                RectF rect = new RectF();
                                // Element bounds are fractions of the output size: left 0.1 on a
                                // 2000-wide output starts at x 200, and a right of 0.5 spans 1000
                                // more. A right or bottom of 0 or less leaves that edge at 0.
                                rect.left = element.left * contentWidth + contentX;
                                rect.top = element.top * contentHeight + contentY;
                                if (element.right > 0) {
                                    rect.right = element.right * contentWidth + rect.left;
                                }
                                if (element.bottom > 0) {
                                    rect.bottom = element.bottom * contentHeight + rect.top;
                                }

                                canvas.drawBitmap(bitmap, null, rect, dMapPaint);
                            }
                        }
                    }
                }
            }
        }

        saveBitmapToFile(usedBitmap);
    }

    /**
     * A null bitmap ends the save with closeLoading and onSaveFail. Otherwise a SaveBitmapSingle
     * built for this view runs on the io scheduler, and SaveCallbackConsumer receives its result
     * on the main thread.
     */
    private void saveBitmapToFile(final Bitmap bitmap) {
        if (bitmap == null) {
            if (editViewListener != null) {
                editViewListener.closeLoading();
                editViewListener.onSaveFail();
            }
            return;
        }
        SaveBitmapSingle insertMemorySingle = getSaveSingle(bitmap);
        new ObservableCreate<>(insertMemorySingle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveCallbackConsumer(this));
    }

    private SaveBitmapSingle getSaveSingle(final Bitmap bitmap) {
        return new SaveBitmapSingle(this, bitmap);
    }

    /**
     * 将图片绘制到文件中
     */
    public final String exportToTempFile(final Bitmap bitmap, final boolean isSaveAs) {
        // Returns null when there is no view bitmap or when writing fails; otherwise returns the
        // path of a new temp file the same size as the view bitmap.
        if (cropImageView.getViewBitmap() == null) {
            return null;
        }
        int realW = cropImageView.getViewBitmap().getWidth();
        int realH = cropImageView.getViewBitmap().getHeight();
        int unCropW;
        // Same fit test as in saveImage, with the view bitmap's size in place of the output size.
        if (areaImageWidth * realH / realW > areaImageHeight) {
            //即裁剪后的图片高是满的，会涉及到缩放
            unCropW = areaImageHeight * realW / realH;
        } else {
            //即裁剪后的图片宽是满的，会涉及到缩放
            unCropW = areaImageWidth;
        }

        float scale = unCropW / (float) realW;
        Bitmap saveBitmap =
                Bitmap.createBitmap(realW, realH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(saveBitmap);
        // Adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.preScale(scale, scale);
        Paint paint = DrawHelper.newFilterPaint(true, true);
        canvas.drawBitmap(cropImageView.getViewBitmap(), 0, 0, paint);

        // With isSaveAs, the passed bitmap is treated as view-sized and enlarged by the inverse
        // scale to cover the view bitmap; without it, the bitmap is drawn 1:1 at the origin.
        if (isSaveAs) {
            Matrix invertMatrix = new Matrix();
            matrix.invert(invertMatrix);
            canvas.setMatrix(invertMatrix);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, DrawHelper.newFilterPaint(true, true));
        }

        Uri newUri = StoragePaths.getNewTempPictureUri();
        // Format precedence: compressFormat if set, else PNG when the original image path ends in
        // .png, else JPEG, always at quality 100.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (compressFormat != null) {
            format = compressFormat;
        } else if (imageUri != null) {
            String originPath = ImageUtils.getImageAbsolutePath(AppApplication.instance, imageUri);
            Log.d("Edit Photo", "Save photo format temp originPath" + originPath);
            if (!TextUtils.isEmpty(originPath) && originPath.toLowerCase().endsWith(".png")) {
                format = Bitmap.CompressFormat.PNG;
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(newUri.getPath());

            saveBitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return null;
        }
        // Only the locally created bitmap is recycled; the bitmap passed in is left to the caller.
        saveBitmap.recycle();
        return newUri.getPath();
    }

    public void showBorder(boolean isShowBorder) {
        if (isShowBorder) {
            // The orange rect background marks the ornament area; null removes it.
            ornamentContainer.setBackground(ResUtil.getDrawable(R.drawable.bg_orange_rect));
        } else {
            ornamentContainer.setBackground(null);
        }
    }

    public int getAreaImageWidth() {
        return areaImageWidth;
    }

    public int getAreaImageHeight() {
        return areaImageHeight;
    }

    public class EditorItemInfo {
        public String label;
        public boolean selected;
    }

    /**
     * Passes the mosaic view's undo state on to the editor's listener.
     */
    public static final class EditorMosaicListener implements MosaicView.OnMosaicListener {
        public final EditorView editorView;

        public EditorMosaicListener(EditorView editorView) {
            this.editorView = editorView;
        }

        @Override
        public void onHaveMosaicUndo(boolean have) {
            if (editorView.editViewListener != null) {
                editorView.editViewListener.onHaveMosaicUndo(have);
            }
        }
    }

    public interface EditViewListener {
        /**
         * Called first by saveImage, before any checks.
         */
        void showLoading();

        void closeLoading();

        void onHavePaintUndo(boolean have);

        void onHavePaintRedo(boolean have);

        void onHaveMosaicUndo(boolean have);

        void onTouchDownEvent();

        void onPaintTouchUp();

        void onCropSuccess(Uri newUri);

        void onCropFail(Throwable t);

        void onSaveSuccess(String imagePath, boolean show);

        /**
         * Raised by saveImage and saveBitmapToFile when there is no bitmap to save, always after
         * closeLoading.
         */
        void onSaveFail();

        /**
         * Called by saveImage for a crop save when either side of the view bitmap is below 500; no
         * bitmap is written in that case.
         */
        void onNeedChangeSize(int width, int height);
    }
}
