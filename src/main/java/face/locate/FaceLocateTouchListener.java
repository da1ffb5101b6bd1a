/*
 * Lets the user drag a face marker view. On touch down inside the view's hit rectangle it records
 * the finger position and the marker's current point; on move it shifts that point by the distance
 * the finger has travelled; any other action ends the drag. After each handled event the view is
 * raised, redrawn and the layout is asked to lay out again, so it reflects the new point.
 */
package face.locate;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.module.aging.widget.FaceLocatingLayout;
import com.syneno.photocollage.module.aging.widget.FaceLocatingView;

public class FaceLocateTouchListener implements View.OnTouchListener {
    public Rect hitRect = new Rect();
    public int initialPointX;
    public int initialPointY;
    public final FaceLocatingLayout layout;
    public int touchDownX;
    public int touchDownY;

    public FaceLocateTouchListener(FaceLocatingLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        FaceLocatingView view = (FaceLocatingView) v;
        // The marker's point is looked up on every event, and a move writes its new coordinates
        // into this `Point`.
        Point fieldPoint = view.getType().getFieldPoint(this.layout.face);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getHitRect(this.hitRect);
            // A touch outside the rectangle returns false, so this listener does not handle that
            // down event.
            if (this.hitRect.contains(rawX, rawY)) {
                view.setMoved(true);
                this.touchDownX = rawX;
                this.touchDownY = rawY;
                this.initialPointX = fieldPoint.x;
                this.initialPointY = fieldPoint.y;
            } else {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The new point equals the start point plus the finger's travel. For example, start
            // point (50,60), finger down at (200,300) and now at (210,320) give (60,80).
            int currentPointX = (this.initialPointX - this.touchDownX) + rawX;
            int currentPointY = (this.initialPointY - this.touchDownY) + rawY;
            fieldPoint.x = currentPointX;
            fieldPoint.y = currentPointY;
        } else {
            // Up, cancel and any other action end the drag by clearing the moved flag.
            view.setMoved(false);
        }
        v.bringToFront();
        v.invalidate();
        this.layout.requestLayout();
        return true;
    }
}
