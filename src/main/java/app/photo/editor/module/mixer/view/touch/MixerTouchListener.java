package app.photo.editor.module.mixer.view.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a mixer layer with one finger, scales and rotates it with two, and reports the touched
 * layer to the callback when a touch starts.
 */
public class MixerTouchListener implements View.OnTouchListener {
    public final Callback callback;
    public float lastX;
    public float lastY;
    public float lastDistance;
    public float lastAngle;
    // Set when the pointer count changes, so the next move starts from the new positions.
    public boolean restart;

    public interface Callback {
        void onTouch(View view);
    }

    public MixerTouchListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since moving the view would shift view-local coordinates
                // under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                restart = false;
                if (callback != null) {
                    callback.onTouch(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Pointer indices change here, so the next move only records positions instead of
                // jumping by the gap between fingers.
                restart = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // The points are mapped to the parent, so the layer's own scale and rotation
                    // do not feed back into the measurement.
                    MotionEvent parentEvent = MotionEvent.obtain(event);
                    parentEvent.transform(view.getMatrix());
                    float dx = parentEvent.getX(1) - parentEvent.getX(0);
                    float dy = parentEvent.getY(1) - parentEvent.getY(0);
                    // The copy from obtain is recycled once its coordinates are read.
                    parentEvent.recycle();
                    float distance = (float) Math.hypot(dx, dy);
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    // Spreading the fingers from 100 to 150 px multiplies the scale by 1.5. An
                    // angle going from 10 to 25 degrees adds 15 degrees. The lastDistance check
                    // avoids dividing by zero.
                    if (!restart && lastDistance > 0) {
                        float scale = view.getScaleX() * distance / lastDistance;
                        view.setScaleX(scale);
                        // Y follows X, so the scaling stays uniform.
                        view.setScaleY(scale);
                        // Crossing ±180 gives a delta near ±360, which leaves the orientation
                        // unchanged.
                        view.setRotation(view.getRotation() + angle - lastAngle);
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (!restart) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated on every move, so a drag that follows a pinch continues from the current
                // finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                restart = false;
                break;
        }
        // Every event is consumed so the moves of the same gesture keep arriving.
        return true;
    }
}
