/*
 * Draws a frame on top of this image view's own content. setFrame replaces the frame: it recycles
 * the old frame bitmap and every element bitmap of the current frameItem, drops frameItem, stores
 * the new bitmap and bound, and schedules a redraw. onDraw draws the image first and then either
 * stretches frameBitmap into frameRect or, when there is no usable bitmap, draws each element of
 * frameItem inside frameRect at positions given as fractions of its size.
 */
package com.syneno.photocollage.module.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.core.analysis.ImageUtils;
import app.model.ElementGroup;

import java.util.Iterator;

public class PhotoFrameView extends AppCompatImageView {
    public Paint paint;
    public Bitmap frameBitmap = null;
    public RectF frameRect;

    public ElementGroup frameItem = null;

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setDither(true);
    }

    public PhotoFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setDither(true);
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public ElementGroup getFrameDrawItemBean() {
        return this.frameItem;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A live frameBitmap takes precedence, so frameItem elements are drawn only when there is
        // no bitmap or it has been recycled.
        if (frameBitmap != null && !frameBitmap.isRecycled() && frameRect != null) {
            canvas.drawBitmap(frameBitmap, null, frameRect, paint);
        } else {
            if (frameItem == null || frameRect == null) {
                return;
            }
            if (frameItem.elements == null) {
                return;
            }
            float width = frameRect.width();
            float height = frameRect.height();
            float sx = frameRect.left;
            float sy = frameRect.top;
            for (ElementGroup.Element item : frameItem.elements) {
                // Elements without an asset name are skipped, and nothing is drawn at all unless
                // the group's count is exactly 4.
                if (TextUtils.isEmpty(item.text) || frameItem.count != 4) {
                    continue;
                }
                Bitmap bitmap = item.bitmap;
                // The asset bitmap loaded here is not kept in item.bitmap.
                if (bitmap == null || bitmap.isRecycled()) {
                    //load bitmap
                    bitmap = ImageUtils.getBitmapFromAsset(item.text);
                }
                //layout draw
                RectF rectF = new RectF();
                // Left and top are fractions of the frame size offset by its origin, while right
                // and bottom are fractional sizes added to this element's own left and top: with
                // frameRect (10, 20) sized 200x100 and item 0.1, 0.2, 0.5, 0.3 the result is left
                // 30, top 40, right 130, bottom 70.
                rectF.left = item.left * width + sx;
                rectF.top = item.top * height + sy;
                // A right or bottom of zero or less leaves that edge at 0.
                if (item.right > 0) {
                    rectF.right = item.right * width + rectF.left;
                }
                if (item.bottom > 0) {
                    rectF.bottom = item.bottom * height + rectF.top;
                }
                canvas.drawBitmap(bitmap, null, rectF, paint);
            }
        }
    }

    public void setFrame(Bitmap bitmap, RectF bound) {
        this.frameRect = bound;
        // The previous bitmap is recycled even when the same bitmap is passed in again.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        // Element bitmaps are recycled and frameItem is cleared, so after any setFrame call only
        // the new bitmap path can draw.
        if (frameItem != null) {
            try {
                if (frameItem.elements != null && frameItem.elements.size() > 0) {
                    for (Iterator<ElementGroup.Element> iterator = frameItem.elements.iterator(); iterator.hasNext(); ) {
                        ElementGroup.Element item = iterator.next();
                        Bitmap bm = item.bitmap;
                        if (bm != null) {
                            bm.recycle();
                            item.bitmap = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            frameItem = null;
        }
        // A null bitmap clears the frame; postInvalidate still redraws so the old frame
        // disappears.
        if (bitmap == null) {
            postInvalidate();
            return;
        }
        this.frameBitmap = bitmap;
        postInvalidate();
    }
}
