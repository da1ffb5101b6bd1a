/*
 * Picks a colour from a bar of eight evenly spaced stops. onSizeChanged lays out the bar and its
 * gradient, and touches turn the x position into a position from 0 to 100. getColor interpolates
 * the same stops linearly, so the reported colour matches the drawn one, and onDraw places the
 * thumb from that same position.
 */
package com.syneno.photocollage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar (black, the hues, white) with a round thumb. Touching or dragging picks
 * the colour under the thumb and reports it with the bar position (0..100).
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private OnColorChangeListener listener;
    private int position = 0;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Insetting the bar by half the height leaves room at both ends for the thumb, whose
        // radius is that half height; the bar takes the middle 30% of the height.
        float radius = h / 2f;
        barRect.set(radius, h * 0.35f, w - radius, h * 0.65f);
        // Null positions spread the eight colours evenly, which the index arithmetic in getColor
        // matches.
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = barRect.height() / 2f;
        canvas.drawRoundRect(barRect, r, r, barPaint);
        float x = barRect.left + barRect.width() * position / 100f;
        thumbPaint.setColor(Color.WHITE);
        // A white disc with the picked colour drawn 4 px smaller on top makes a white ring.
        canvas.drawCircle(x, barRect.centerY(), getHeight() / 2f, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, barRect.centerY(), getHeight() / 2f - 4, thumbPaint);
    }

    /** The colour at the thumb, interpolated between the two neighbouring bar colours. */
    public int getColor() {
        // Position 50 gives f 3.5, so i is 3 and t 0.5, halfway between green and cyan: (0, 255,
        // 127). Position 100 gives f 7; capping i at 6 keeps i + 1 in range, and t 1 yields white.
        float f = position / 100f * (COLORS.length - 1);
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int c0 = COLORS[i], c1 = COLORS[i + 1];
        return Color.rgb((int) (Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t),
                (int) (Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t),
                (int) (Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            float x = Math.max(barRect.left, Math.min(barRect.right, event.getX()));
            // The width is floored at 1 so a zero-width bar does not divide by zero. With the bar
            // from 20 to 220, a touch at 120 gives 50, and touches beyond the ends clamp to 0 or
            // 100.
            position = Math.round((x - barRect.left) * 100f / Math.max(1f, barRect.width()));
            // Alpha is always reported as 255.
            if (listener != null) listener.onColorChangeListener(position, 255, getColor());
            invalidate();
        }
        return true;
    }
}
