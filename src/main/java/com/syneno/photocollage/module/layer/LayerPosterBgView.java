/*
 * Draws a poster background of one of three kinds chosen by SavedItem.order: an image, a solid
 * color or a gradient, filled inside a centered rect and clipped the same way as LayerBgView.
 * setLayerBg picks the kind; each branch calls updateShowSize, which derives the shown size and
 * padding from a source size and the view size and then fires onLayerRectChanged. Images decode on
 * an io thread and are applied on the main thread, either as a repeating shader in fillPaint when
 * locked or as a bitmap drawn through bitmapMatrix when not. SavedItem fields are reused: offsetX
 * and offsetY carry the saved width and height, layer carries the color, and filter carries the
 * gradient.
 */
package com.syneno.photocollage.module.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.image.core.analysis.ImageUtils;
import app.text.GradientStyle;
import app.model.SavedItem;
import app.util.ResUtil;
import io.reactivex.schedulers.Schedulers;

public class LayerPosterBgView extends View {




    public interface LayerPosterBgListener{

        void onLayerRectChanged();

        void onLayerTouchDown();

        void onImageBgLoaded(int width, int height);
    }


    //image bg true width
    public int bgWidth;
    public int bgHeight;

    //show bg size on view ,real size( maybe bgWidth / imageHeight )
    public int showWidth;
    public int showHeight;

    //padding showSize to layer
    public int bgPaddingLeft;
    public int bgPaddingTop;

    public int imageOffsetX;
    public int imageOffsetY;

    public Shader shader;

    public Bitmap bgBitmap;

    public RectF clipRect;
    public Path clipPath;

    public Matrix scaleMatrix = new Matrix();
    public Matrix bitmapMatrix = new Matrix();

    public Paint fillPaint = new Paint();

    public Paint bitmapPaint = new Paint();
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


    public LayerPosterBgListener listener;

    public SavedItem bgData;





    public LayerPosterBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }




    public LayerPosterBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        fillPaint.setColor(ResUtil.getColor(R.color.white));
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);


        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        clipPath = new Path();

    }


    /**
     * A zero size falls back to the view size, and the method returns early when both dimensions
     * are still 0. The width test below uses the argument, so a zero argument first drops
     * showWidth to 0 before the floor lifts it. Example: a 1080x1500 view and an 800x1200
     * background give showWidth 800, raised to 945 (7/8 of 1080); showHeight is 945*1200/800 =
     * 1417, with padding left 67 and top 41.
     */
    public final void updateShowSize(int bgWidth, int bgHeight){

        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;

        //set show size and matrix
        final int w = getWidth();
        final int h = getHeight();

        if (this.bgWidth == 0){
            this.bgWidth = w;
        }
        if (this.bgHeight == 0){
            this.bgHeight = h;
        }


        if (this.bgWidth == 0 && this.bgHeight == 0)
            return;



        //show bitmap max area
        final int poster_max_width = w;
        final int poster_max_height = h;

        //maximum show imageSize
        showWidth = w;

        if(w > bgWidth) {
            showWidth = bgWidth;
        }

        // This floor of 7/8 of the view width can enlarge a small background beyond its own pixel
        // width.
        if (showWidth < (int)(poster_max_width * 7.0f / 8.0f)){
            showWidth = (int)(poster_max_width * 7.0f / 8.0f);
        }

        showHeight = showWidth * this.bgHeight / this.bgWidth;

        // When the result is too tall for the view, the height is capped and the width recomputed
        // to keep the aspect ratio.
        if (showHeight > poster_max_height){
            showHeight = poster_max_height;
            showWidth = this.bgWidth * showHeight / this.bgHeight;
        }

        Log.d("Layer Bg", "Layer Bg w: "+bgWidth+", h:"+bgHeight+", showW: "+showWidth+", showH: "+showHeight);


        //show bg show on center
        float curScale;
        bgPaddingTop = (h - showHeight)/2;
        bgPaddingLeft = (w - showWidth)/2;
        curScale = showWidth*1.0f / this.bgWidth;
        float curYScale = showHeight*1.0f / this.bgHeight;

        scaleMatrix.reset();
        // Separate x and y factors absorb the rounding from the integer divisions above.
        scaleMatrix.setScale(curScale, curYScale);

        clipRect = new RectF(0, 0, showWidth, showHeight);
        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        clipPath.addRect(clipRect, Path.Direction.CW);

        // Fired only after size, padding and clip are all updated, so listeners read consistent
        // values.
        if (listener != null){
            Log.d("Layer Rect", "Layer Rect changed ..");
            listener.onLayerRectChanged();
        }


    }


    public int getBgWidth() {
        return bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public int getBgPaddingLeft() {
        return bgPaddingLeft;
    }

    public int getBgPaddingTop() {
        return bgPaddingTop;
    }


    public int getShowBgWidth() {
        return showWidth;
    }

    public int getShowBgHeight() {
        return showHeight;
    }

    public RectF getRectClip() {
        return new RectF(bgPaddingLeft, bgPaddingTop, bgPaddingLeft + showWidth, bgPaddingTop + showHeight);
    }

    /**
     * Gives output pixels per shown pixel; for example, a 2160-wide background shown at 1080 gives
     * 2.0.
     */
    public float getSaveScaleX(){
        return bgWidth*1.0f / showWidth;
    }

    public float getSaveScaleY(){
        return bgHeight*1.0f / showHeight;
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.translate(bgPaddingLeft, bgPaddingTop);
        canvas.clipPath(clipPath);


        if (clipRect == null){
            return;
        }

        canvas.drawRect(clipRect, fillPaint);

        // A locked image is painted by the fillPaint shader in the drawRect above, so the bitmap
        // itself is drawn only when it is unlocked.
        if (bgData != null && bgBitmap != null && !bgData.locked) {
            // The padding shift is undone and imageOffset applied; after an unlocked load,
            // imageOffset equals the padding, so the bitmap's top-left corner meets the clip's.
            canvas.translate(-bgPaddingLeft, -bgPaddingTop);
            canvas.translate(imageOffsetX, imageOffsetY);
            canvas.drawBitmap(bgBitmap, bitmapMatrix, bitmapPaint);
        }

        canvas.restoreToCount(saveId);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getPointerCount() > 1) {
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            float focusX = (x1 + x2) / 2;
            float y1 = event.getY(0);
            float y2 = event.getY(1);
            float focusY = (y1 + y2) / 2;
        }


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener!=null){
                    listener.onLayerTouchDown();
                }
                break;

        }
        // Returning true keeps later events of the gesture coming to this view.
        return true;
    }


    /**
     * bgData is stored before the size check, but while the view is 0x0 nothing else is applied.
     */
    public void setLayerBg(final SavedItem bg){

        bgData = bg;
        if (bgData == null)
            return;

        int w = getWidth();
        int h = getHeight();

        if (w == 0 && h == 0){
            return;
        }


        //max width
        final int max_poster_size = 1500;


        //image background
        if (bgData.order == 1){
            // An empty name or a failed decode emits nothing, so the consumer never runs and the
            // previous bitmap stays. flipped selects decoding from a URI string instead of a file
            // path; max_poster_size is passed as the limit to both helpers.
            Observable<Bitmap> observable = new ObservableCreate<>(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    if (TextUtils.isEmpty(bg.name))
                        return;

                    Bitmap imageBitmap = null;
                    if (bg.flipped) {
                        imageBitmap = ImageUtils.getBitmapFromUri(Uri.parse(bg.name), max_poster_size);
                    }else{
                        imageBitmap = ImageUtils.decodeBitmapFromFile(bg.name, max_poster_size);
                    }

                    if (imageBitmap != null) {
                        emitter.onNext(imageBitmap);
                    }
                }
            });

            // Decoding runs on the io scheduler, while the consumer runs on the main thread, where
            // view fields and invalidate may be touched.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {

                            if (bitmap != null) {


                                boolean locked = bg.locked;
                                int savedW = bg.offsetX;
                                int savedH = bg.offsetY;

                                bgBitmap = bitmap;

                                bitmapMatrix.reset();


                                if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                    int curBitmapW = bitmap.getWidth();
                                    int curBitmapH = bitmap.getHeight();

                                    // When locked, the layout follows the saved size in offsetX
                                    // and offsetY, and the image tiles through fillPaint,
                                    // repeating wherever the clip is larger than the bitmap.
                                    if (locked){
                                        updateShowSize(savedW, savedH);

                                        Shader imageShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                        fillPaint.setShader(imageShader);

                                    }else {
                                        // When unlocked, the layout follows the bitmap size;
                                        // updateShowSize must run first because the offset and
                                        // scale below read showWidth and showHeight.
                                        updateShowSize(curBitmapW, curBitmapH);

                                        int viewWidth = LayerPosterBgView.this.getWidth();
                                        imageOffsetY = (LayerPosterBgView.this.getHeight() - showHeight) / 2;
                                        imageOffsetX = (viewWidth - showWidth) / 2;

                                        // A uniform scale fits the bitmap width to showWidth; for
                                        // example, a 1500-wide bitmap shown at 945 gives 0.63.
                                        float scale = showWidth * 1.0f / curBitmapW;
                                        bitmapMatrix.reset();
                                        bitmapMatrix.setScale(scale, scale);

                                        if (listener != null){
                                            listener.onImageBgLoaded(curBitmapW, curBitmapH);
                                        }
                                    }

                                    invalidate();

                                } else {
                                    bgBitmap = null;
                                    invalidate();
                                }
                            }

                        }
                    });
        } else if (bgData.order == 2) {
            //color background
            bgBitmap = null;
            // Color and gradient backgrounds drop the bitmap and take their size from offsetX and
            // offsetY.
            updateShowSize(bg.offsetX, bg.offsetY);


            int color = bg.layer;
            fillPaint.setColor(color);

            // A gradient or image shader would override the color, so it is cleared.
            if (shader != null || fillPaint.getShader() != null) {
                shader = null;
                fillPaint.setShader(null);
            }
            invalidate();
        } else if (bgData.order == 3) {
            //gradient background
            bgBitmap = null;
            updateShowSize(bg.offsetX, bg.offsetY);



            GradientStyle gInfo = bg.filter;
            // A null filter or type 0 means no gradient, which leaves the plain fill color.
            if (gInfo == null || gInfo.type == 0) {
                shader = null;
                fillPaint.setShader(null);
            }else{
                RectF curClipRect = getRectClip();
                // The gradient gets the shown rect's width and height; its left comes from the
                // padded rect, while its top is passed as 0.
                gInfo.setRectInfo(curClipRect.left, 0,
                        (int)curClipRect.width(), (int)curClipRect.height());
                if (gInfo.getGradientShader() != null) {
                    shader = gInfo.getGradientShader();
                    fillPaint.setShader(shader);
                }
            }
            this.postInvalidate();
        }

    }

    public void setOnLayerBgListener(LayerPosterBgListener listener) {
        this.listener = listener;
    }


}
