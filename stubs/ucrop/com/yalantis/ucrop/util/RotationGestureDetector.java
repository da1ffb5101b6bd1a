// Stand-in for uCrop's library classes (com.github.yalantis:ucrop 2.2), which no registry here serves: a small working
// replacement with only the members the app calls. (The crop views are the app's own fork, in module.ucrop.)
package com.yalantis.ucrop.util;

import android.view.MotionEvent;

/** Turns two-finger twists into rotation steps: each move reports the angle turned since the last one, in degrees. */
public class RotationGestureDetector {
    private final OnRotationGestureListener listener;
    private float x1, y1, x2, y2;
    private int pointerIndex1 = -1, pointerIndex2 = -1;
    private float angle;
    private boolean firstTouch;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerIndex1 = event.findPointerIndex(event.getPointerId(0));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIndex2 = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerIndex1 != -1 && pointerIndex2 != -1 && event.getPointerCount() > pointerIndex2) {
                    float nx1 = event.getX(pointerIndex1), ny1 = event.getY(pointerIndex1);
                    float nx2 = event.getX(pointerIndex2), ny2 = event.getY(pointerIndex2);
                    if (firstTouch) {
                        angle = 0;
                        firstTouch = false;
                    } else {
                        angle = angleBetweenLines(x1, y1, x2, y2, nx1, ny1, nx2, ny2);
                    }
                    if (listener != null) {
                        listener.onRotation(this);
                    }
                    x1 = nx1;
                    y1 = ny1;
                    x2 = nx2;
                    y2 = ny2;
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerIndex1 = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex2 = -1;
                break;
        }
        return true;
    }

    private static float angleBetweenLines(float fx1, float fy1, float fx2, float fy2,
                                           float sx1, float sy1, float sx2, float sy2) {
        float from = (float) Math.toDegrees(Math.atan2(fy1 - fy2, fx1 - fx2));
        float to = (float) Math.toDegrees(Math.atan2(sy1 - sy2, sx1 - sx2));
        float delta = (to - from) % 360f;
        if (delta < -180f) {
            delta += 360f;
        } else if (delta > 180f) {
            delta -= 360f;
        }
        return delta;
    }

    public interface OnRotationGestureListener {
        boolean onRotation(RotationGestureDetector rotationDetector);
    }

    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }
    }
}
