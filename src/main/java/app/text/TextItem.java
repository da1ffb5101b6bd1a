/*
 * Serializable style model for one piece of text. It holds a SerializablePaint together with the
 * shadow, stroke, gradient and font settings. Custom readObject and writeObject add a fixed
 * sequence of values after the default fields. The format methods toggle flags on the paint.
 * setTextBitmap fills the glyphs with a bitmap scaled to the text bounds. Font changes go through
 * TypefaceCache.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.syneno.photocollage.AppApplication;

import app.model.LabeledItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TextItem implements Serializable {
    /**
     * strokeWidth and shadowRadius also serve as insets when setTextBitmap works out the area to
     * fill.
     */
    public float strokeWidth = 30f;
    public float shadowRadius = 10f;
    public float letterSpacing = 0;
    public float skewX = 0;
    public float lineSpacing = 3;
    public int alpha = 255;
    public float padding = 10;
    public int strokeColor;
    public int gradientId;
    public GradientStyle gradientItem = null;
    public GradientStyle shadowGradientItem = null;
    public GradientStyle strokeGradientItem = null;

    public Typeface defaultTypeface = null;
    public LabeledItem fontItem;
    public SerializableMatrix strokeEffect;
    public float shadowX;
    public float shadowY;
    public int shadowColor;
    public int shadowLevel;

    /**
     * The reads must match writeObject exactly in order and type: shadowX, shadowY, textSize,
     * paint, text, shadowEffect, strokeEffect, fontItem. Changing one method without the other
     * corrupts every later read.
     */
    private void readObject(ObjectInputStream objectInputStream) throws Exception, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        this.shadowX = objectInputStream.readFloat();
        this.shadowY = objectInputStream.readFloat();
        this.textSize = objectInputStream.readFloat();
        this.paint = (SerializablePaint) objectInputStream.readObject();
        this.text = (String) objectInputStream.readObject();

        this.shadowEffect = (SerializableMatrix) objectInputStream.readObject();
        this.strokeEffect = (SerializableMatrix) objectInputStream.readObject();

        // fontItem is the last value, and any exception while reading it leaves it null instead of
        // failing the whole object. This also covers streams that end before it.
        try {
            this.fontItem = (LabeledItem) objectInputStream.readObject();
        } catch (Exception e) {
            this.fontItem = null;
        }
        // Anti-aliasing is switched on again after restoring the paint, whatever state the stream
        // held.
        this.paint.setAntiAlias(true);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeFloat(this.shadowX);
        objectOutputStream.writeFloat(this.shadowY);
        objectOutputStream.writeFloat(this.textSize);
        objectOutputStream.writeObject(this.paint);
        objectOutputStream.writeObject(this.text);
        objectOutputStream.writeObject(this.shadowEffect);
        objectOutputStream.writeObject(this.strokeEffect);
        objectOutputStream.writeObject(this.fontItem);
    }

    /**
     * Measures the current text with the paint. It first applies the cached typeface for fontItem,
     * so the bounds match the chosen font. As a side effect, this call changes the paint's
     * typeface. text must not be null.
     */
    public Rect getTextBoundText() {
        Rect bound = new Rect();
        if (this.fontItem != null) {
            AppApplication noApp = AppApplication.NO_APP;
            Typeface tf = TypefaceCache.get(AppApplication.instance, this.fontItem);
            if (tf != null) {
                this.paint.setTypeface(tf);
            }
        }
        this.paint.getTextBounds(this.text, 0, this.text.length(), bound);
        return bound;
    }

    /**
     * Toggles fake bold. Nothing happens if the paint is null.
     */
    public void setFormatBold() {
        if (this.paint != null) {
            if (this.paint.isFakeBoldText()) {
                this.paint.setFakeBoldText(false);
            } else {
                this.paint.setFakeBoldText(true);
            }
        }
    }

    public void setFormatDeleteline() {
        if (this.paint != null) {
            if (this.paint.isStrikeThruText()) {
                this.paint.setStrikeThruText(false);
            } else {
                this.paint.setStrikeThruText(true);
            }
        }
    }

    /**
     * Italic is simulated with a skew of -0.5. Any non-zero skew counts as italic, so a custom
     * skew is reset to 0 by one call.
     */
    public void setFormatItalic() {
        if (this.paint != null) {
            if (this.paint.getTextSkewX() != 0.0f) {
                this.paint.setTextSkewX(0.0f);
            } else {
                this.paint.setTextSkewX(-0.5f);
            }
        }
    }

    /**
     * Clears bold, skew, underline and strike-through. The typeface and color are left as they
     * are.
     */
    public void setFormatRegular() {
        if (this.paint != null) {
            if (this.paint.isFakeBoldText()) {
                this.paint.setFakeBoldText(false);
            }
            if (this.paint.getTextSkewX() != 0.0f) {
                this.paint.setTextSkewX(0.0f);
            }
            if (this.paint.isUnderlineText()) {
                this.paint.setUnderlineText(false);
            }
            if (this.paint.isStrikeThruText()) {
                this.paint.setStrikeThruText(false);
            }
        }
    }

    public void setFormatUnderline() {
        if (this.paint != null) {
            if (this.paint.isUnderlineText()) {
                this.paint.setUnderlineText(false);
            } else {
                this.paint.setUnderlineText(true);
            }
        }
    }

    public SerializablePaint paint;
    public SerializableMatrix shadowEffect = new SerializableMatrix();

    public float textSize;

    public String text = "Hello";

    /**
     * A new item starts with an opaque black fill (0xFF000000) and fake bold on. The later
     * setFakeBoldText(true) overrides the earlier false.
     */
    public TextItem(float textSize) {
        this.paint = new SerializablePaint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setFakeBoldText(false);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-16777216);
        this.paint.setFakeBoldText(true);
        this.textSize = textSize;
        this.paint.setTextSize(textSize);
        this.fontItem = null;
        // The paint's initial typeface is kept, so setTextFont can return to it when the font is
        // cleared.
        this.defaultTypeface = this.paint.getTypeface();
    }

    /**
     * A null or recycled bitmap removes any shader, so the text is drawn in the plain paint color.
     */
    public void setTextBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            this.paint.setShader(null);
            return;
        }
        // REPEAT tiling lets the scaled bitmap repeat across text that is larger than the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        float shadowSpread = this.shadowRadius;
        float borderSpread = this.strokeWidth;
        Rect textBound = getTextBoundText();
        float x = textBound.left + shadowSpread;
        float y = textBound.top + borderSpread;
        // The fill area is the bounds inset by shadowRadius on both sides horizontally and by
        // strokeWidth vertically. This gives textW = right - 2 * shadowRadius and textH = bottom -
        // 2 * strokeWidth.
        float x2 = (textBound.right - shadowSpread) + textBound.left;
        float y2 = (textBound.bottom - borderSpread) + textBound.top;
        int textW = (int) (x2 - x);
        int textH = (int) (y2 - y);
        float scale = 1.0f;
        // The bitmap is scaled only when both its width and height differ from the fill area, and
        // the smaller ratio keeps its aspect. For example, bounds right 220 and bottom 100 with
        // the defaults give 200 by 40. A 400 by 200 bitmap then scales by min(0.5, 0.2) = 0.2.
        if (bitmap.getWidth() != textW && bitmap.getHeight() != textH) {
            scale = Math.min((((float) textW) * 1.0f) / ((float) bitmap.getWidth()), (((float) textH) * 1.0f) / ((float) bitmap.getHeight()));
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
    }

    /**
     * A null font, or one whose size is 0, restores the typeface captured in the constructor. If
     * the cache returns null, the previous typeface stays on the paint, while fontItem is still
     * replaced.
     */
    public void setTextFont(LabeledItem fontItem) {
        this.fontItem = fontItem;
        if (fontItem == null || fontItem.size == 0) {
            this.paint.setTypeface(this.defaultTypeface);
        } else {
            AppApplication noApp = AppApplication.NO_APP;
            Typeface tf = TypefaceCache.get(AppApplication.instance, fontItem);
            if (tf != null) {
                this.paint.setTypeface(tf);
            }
        }
    }

    /**
     * Keeps the field and the paint in step. The field is the value written out separately during
     * serialization.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.paint.setTextSize(textSize);
    }
}
