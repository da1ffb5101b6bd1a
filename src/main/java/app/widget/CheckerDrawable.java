/*
 * Fills the whole canvas with a two-color checkerboard. The constructor paints a tile of 2×2 cells
 * into an 80×80 bitmap and sets it on the paint as a repeating BitmapShader, so draw needs only
 * one drawPaint.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Description: 棋盘格背景的Drawable
 */
public class CheckerDrawable extends Drawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. Field initializers run before the constructor body, so
     * cellSize and both colors are set when the tile is built.
     */
    public Paint paint = new Paint(1);
    public int cellSize = 40;
    public int colorA = -4013374;
    public int colorB = -789517;

    public static final class Options {
    }

    public static CheckerDrawable create() {
        return new CheckerDrawable(new Options());
    }

    public CheckerDrawable(Options options) {
        Bitmap bitmap = Bitmap.createBitmap(cellSize * 2, cellSize * 2, Bitmap.Config.ARGB_8888);
        Paint paint1 = new Paint(1);
        paint1.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(bitmap);
        Rect r = new Rect(0, 0, cellSize, cellSize);
        // colorA fills the top-left cell (0,0)-(40,40), then the bottom-right cell after
        // offset(40,40). colorB then fills the bottom-left cell after offset(-40,0) and the
        // top-right cell after offset(40,-40).
        paint1.setColor(colorA);
        canvas.drawRect(r, paint1);
        r.offset(cellSize, cellSize);
        canvas.drawRect(r, paint1);
        paint1.setColor(colorB);
        r.offset(-cellSize, 0);
        canvas.drawRect(r, paint1);
        r.offset(cellSize, -cellSize);
        canvas.drawRect(r, paint1);
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode
                .REPEAT));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPaint(this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // -1 is PixelFormat.OPAQUE.
        return -1;
    }
}
