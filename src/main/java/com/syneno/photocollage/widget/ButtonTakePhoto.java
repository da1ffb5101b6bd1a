/*
 * A bare View subclass that draws only what View itself draws. It has only the three-argument
 * constructor, so XML inflation, which calls the two-argument one, cannot create it.
 */
package com.syneno.photocollage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ButtonTakePhoto extends View {


    public ButtonTakePhoto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
