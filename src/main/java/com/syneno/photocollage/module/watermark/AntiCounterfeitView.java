/*
 * Draws a tiled watermark: one text string, optionally paired with a scaled icon, repeated over a
 * grid of rows and columns on a canvas rotated about the view's center. onDraw derives the cell
 * width and row height from the measured text, the scaled icon size and the spacing fields. It
 * then places the icon relative to each text baseline according to layoutStyle. Most setters store
 * a field, push the value into textPaint or iconPaint and call postInvalidate so the next frame
 * uses it; setColumns, setLines and setOnWatermarkListener only store. A touch-down is reported to
 * the registered listener.
 */
package com.syneno.photocollage.module.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;

import app.image.core.analysis.ImageUtils;
import app.util.ResUtil;

public class AntiCounterfeitView extends View {

    public Bitmap iconBitmap;
    /**
     * Gap added after each cell's content width, converted from dp to pixels once at construction;
     * lineSpace below is converted the same way and added to the row height.
     */
    public int columnSpace = ImageUtils.dpToPx(40);
    public int lineSpace = ImageUtils.dpToPx(60);
    public Typeface typeface;
    /**
     * Pixels between icon and text, used as given without dp conversion.
     */
    public int imageTextPadding = 10;
    public Paint textPaint;
    public int layoutStyle = 1; // 1: image above text, 2: image left of text, 3: image below text, 4: image right of text
    public Paint iconPaint;
    public float iconScaleTimes = 1f;
    public float textSize = 50f;
    /**
     * -1 means no alpha was set; setTextColor and setIconColor reapply a stored alpha only when it
     * is above -1.
     */
    public int textAlpha = -1;
    public int iconAlpha = -1;
    public int textColor = ResUtil.getColor(R.color.white);
    public int iconColor = Color.TRANSPARENT;
    /**
     * Degrees passed to Matrix.postRotate around the view center in onDraw.
     */
    public int angleDegree = -45;
    /**
     * Cells per row; lines is the row count. Changing either through its setter does not trigger a
     * redraw by itself.
     */
    public int columns = 10;
    public int lines = 20;
    public String contentWatermark1;
    public String contentWatermark2;
    public OnWatermarkListener watermarkListener;

    public AntiCounterfeitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextPaint();
        initIconPaint();
    }

    /**
     * Builds textPaint from the current textColor and textSize only; typeface and alpha are
     * applied separately by their setters.
     */
    public final void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
    }

    public final void initIconPaint() {
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
    }

    public void setFrameRect(Rect rect) {
    }

    public int getAngleDegree() {
        return angleDegree;
    }

    public int getColumnSpace() {
        return columnSpace;
    }

    public int getColumns() {
        return columns;
    }

    public String getContentWatermark1() {
        return contentWatermark1;
    }

    public String getContentWatermark2() {
        return contentWatermark2;
    }

    public int getIconAlpha() {
        return iconAlpha;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public int getIconColor() {
        return iconColor;
    }

    public float getIconScaleTimes() {
        return iconScaleTimes;
    }

    public int getImageTextPadding() {
        return imageTextPadding;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public int getLines() {
        return lines;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * 对整个View进行旋转
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Text width in pixels under textPaint's current size and typeface; it stays 0 with no
        // text, so cells are then sized from the icon alone.
        float textLen = 0;
        if (!TextUtils.isEmpty(contentWatermark1)) {
            textLen = textPaint.measureText(contentWatermark1);
        }
        float iconLen = 0;
        int imageWidth = 0;
        int imageHeight = 0;
        if (iconBitmap != null) {
            imageWidth = (int) (iconBitmap.getWidth() * iconScaleTimes);
            imageHeight = (int) (iconBitmap.getHeight() * iconScaleTimes);
            // Stacked layouts take the wider of icon and text as content width, while side-by-side
            // layouts and any other style value add them. Example: an 80 px icon at scale 1 with
            // 120 px of text gives 120 for styles 1 and 3 and 200 otherwise.
            if (layoutStyle == 1 || layoutStyle == 3) {
                iconLen = imageWidth;
                if (!(textLen < iconLen)) {
                    iconLen = textLen;
                }
            } else {
                iconLen = imageWidth + textLen;
            }
        } else {
            iconLen = textLen;
        }

        float columnWidth = iconLen + columnSpace;
        // Row height uses the taller of the scaled icon and textSize, plus lineSpace; a 60 px icon
        // with textSize 50 gives 60 + lineSpace.
        float lineHeight = imageHeight > textSize ? imageHeight + lineSpace : lineSpace + textSize;

        Matrix matrix = new Matrix();
        // Replaces the canvas matrix with a rotation about the view center, so every cell below is
        // drawn in the rotated frame.
        matrix.postRotate(angleDegree, getWidth() / 2, getHeight() / 2);
        canvas.setMatrix(matrix);
        Matrix iconMatrix = null;
        // Rows advance by lineHeight and columns by columnWidth, each step truncated to int; with
        // a 170.6 px column, -500 + 170.6 becomes -329.
        for (int i = 0, lineY = 0; i < lines; i++, lineY = (int) (lineY + lineHeight)) {
            // Columns start 500 px left of x = 0, so the rotated rows also reach the area left of
            // the view.
            for (int j = 0, columnX = -500; j < columns; j++, columnX = (int) (columnX + columnWidth)) {
                if (iconBitmap != null) {
                    // One Matrix is created on first use and reset for every later cell, so each
                    // cell applies only its own scale and translation.
                    if (iconMatrix == null) {
                        iconMatrix = new Matrix();
                    } else {
                        iconMatrix.reset();
                    }
                    // Scale comes before translation, so the offsets below are in view pixels, not
                    // bitmap pixels.
                    iconMatrix.preScale(iconScaleTimes, iconScaleTimes);
                    if (layoutStyle == 1) {
                        // Text is drawn with its baseline at lineY, and textSize stands in for the
                        // text height above it. This puts the icon imageTextPadding above the
                        // text, centered in the cell width iconLen.
                        iconMatrix.postTranslate(columnX + (iconLen - imageWidth) / 2, lineY - textSize - imageHeight - imageTextPadding);
                    } else if (layoutStyle == 3) {
                        // The icon top sits imageTextPadding below the baseline, centered as in
                        // style 1.
                        iconMatrix.postTranslate(columnX + (iconLen - imageWidth) / 2, lineY + imageTextPadding);
                    } else if (layoutStyle == 2) {
                        // Centers the icon on the band from lineY - textSize to lineY, to the left
                        // of columnX. With textSize 50 and an 80 px icon the top is lineY - 65, so
                        // the icon spans lineY - 65 to lineY + 15.
                        iconMatrix.postTranslate(columnX - imageWidth - imageTextPadding, lineY - textSize - (imageHeight - textSize) / 2);
                    } else if (layoutStyle == 4) {
                        // Same vertical centering as style 2, with the icon placed after the
                        // measured text.
                        iconMatrix.postTranslate(columnX + textLen + imageTextPadding, lineY - textSize - (imageHeight - textSize) / 2);
                    }
                    canvas.drawBitmap(iconBitmap, iconMatrix, iconPaint);
                }
                if (!TextUtils.isEmpty(contentWatermark1)) {
                    canvas.drawText(contentWatermark1, columnX, lineY, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is reported; the event still goes through View's default handling,
        // whose result is returned.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (watermarkListener != null) {
                watermarkListener.onTouchDownEvent();
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    public void setAngleDegree(int angleDegree) {
        this.angleDegree = angleDegree;
        postInvalidate();
    }

    public void setColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
        postInvalidate();
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setContentWatermark1(String contentWatermark1) {
        this.contentWatermark1 = contentWatermark1;
        postInvalidate();
    }

    public void setContentWatermark2(String contentWatermark2) {
        this.contentWatermark2 = contentWatermark2;
        postInvalidate();
    }

    public void setIconAlpha(int iconAlpha) {
        this.iconAlpha = iconAlpha;
        if (iconPaint == null) {
            initIconPaint();
        }
        iconPaint.setAlpha(iconAlpha);
        postInvalidate();
    }

    public void setIconBitmap(Bitmap watermarkIcon) {
        if (iconBitmap != null) {
            // The previously set bitmap is recycled, so callers must not keep using a bitmap once
            // it is replaced. Passing the bitmap that is already set recycles it before it is
            // stored again.
            iconBitmap.recycle();
            iconBitmap = null;
        }
        iconBitmap = watermarkIcon;
        Log.d("Watermark Icon","Watermark Icon set bitmap");
        if(iconPaint != null) {
            // A new icon drops any tint: iconColor goes back to TRANSPARENT and the paint's tint
            // filter is replaced with a plain ColorFilter instance.
            if (iconColor != Color.TRANSPARENT) {
                iconColor = Color.TRANSPARENT;
                iconPaint.setColorFilter(new ColorFilter());
                Log.d("Watermark Icon","Watermark Icon clean icon color");
            }else{
                Log.d("Watermark Icon","Watermark Icon iconColor ==  0");
            }
        }else{
            Log.d("Watermark Icon","Watermark Icon paintIcon null");
        }
        postInvalidate();
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        if (iconPaint == null) {
            initIconPaint();
        }
        // SRC_IN uses the icon's own alpha as a mask and fills it with iconColor, so the icon's
        // shape is drawn in one color.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        iconPaint.setColorFilter(colorFilter);
        if(iconAlpha > -1){
            iconPaint.setAlpha(iconAlpha);
        }
        Log.d("Watermark Icon","Watermark Icon set color " + iconColor);
        postInvalidate();
    }

    public void setIconScaleTimes(float iconScaleTimes) {
        this.iconScaleTimes = iconScaleTimes;
        postInvalidate();
    }

    public void setImageTextPadding(int textImagePadding) {
        this.imageTextPadding = textImagePadding;
        postInvalidate();
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        postInvalidate();
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
        postInvalidate();
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setOnWatermarkListener(OnWatermarkListener onWatermarkListener) {
        this.watermarkListener = onWatermarkListener;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        if (textPaint == null) {
            initTextPaint();
        }
        textPaint.setAlpha(textAlpha);
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPaint == null) {
            initTextPaint();
        }
        // Paint.setColor also sets the paint's alpha from the color, so a stored textAlpha is
        // applied again afterwards.
        textPaint.setColor(textColor);
        if(textAlpha > -1){
            textPaint.setAlpha(textAlpha);
        }
        postInvalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        if (textPaint == null) {
            initTextPaint();
        }
        textPaint.setTextSize(textSize);
        postInvalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (textPaint == null) {
            initTextPaint();
        }
        // measureText in onDraw uses this typeface, so cell widths follow the chosen font.
        textPaint.setTypeface(typeface);
        postInvalidate();
    }

    public interface OnWatermarkListener {
        void onTouchDownEvent();
    }
}
