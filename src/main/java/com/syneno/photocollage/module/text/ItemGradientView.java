/*
 * Fills the whole view with the shader of a GradientStyle, as a swatch for that gradient; nothing
 * is drawn while no style is set.
 */
package com.syneno.photocollage.module.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.text.GradientStyle;

public class ItemGradientView extends View {

    public GradientStyle gradientData;
    public Paint paint;

    public ItemGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ItemGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setGradientData(GradientStyle gradientData) {
        // Does not invalidate; the new gradient appears on the next redraw.
        this.gradientData = gradientData;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (gradientData != null) {
            // Fetches the shader again on every draw, so later changes to the style show once the
            // view redraws.
            Shader shader = gradientData.getGradientShader();
            paint.setShader(shader);

            // Fills the view's own bounds in the canvas's local coordinates, wherever the view
            // sits in its parent.
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
