/*
 * Wraps a CameraX PreviewView that fills the whole frame and feeds each touch first to a
 * ScaleGestureDetector, then, while no pinch is in progress, to a GestureDetector. Both detectors
 * report to the one GestureListener set through setCustomTouchListener. With no listener set,
 * touches are still consumed but nothing is called. Callers reach the PreviewView itself through
 * getViewFinder.
 */
package com.syneno.photocollage.module.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

/**
 * Holds the CameraX preview and turns touches on it into camera gestures: tap to focus, double
 * tap, long press, a horizontal fling to either side and pinch to zoom in or out.
 */
public class CameraXPreviewView extends FrameLayout {
    private final PreviewView viewFinder;
    /**
     * Optional receiver of gestures; each callback checks it for null, so it may be set or
     * replaced at any time.
     */
    private GestureListener customTouchListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public interface GestureListener {
        void click(float x, float y);

        void doubleClick(float x, float y);

        void longClick(float x, float y);

        void onLeftFling();

        void onRightFling();

        void zoom();

        void ZoomOut();
    }

    public CameraXPreviewView(Context context) {
        this(context, null);
    }

    public CameraXPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewFinder = new PreviewView(context);
        addView(viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps, long presses and
                // flings for this touch sequence.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.click(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.doubleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.longClick(e.getX(), e.getY());
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The platform may pass a null start event; without it no direction can be
                // measured, so the fling is ignored.
                if (customTouchListener == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Only a mostly horizontal fling switches the mode.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // Negative dx is a right-to-left fling: from x 500 to x 200 gives dx -300 and
                // onLeftFling.
                if (dx < 0) {
                    customTouchListener.onLeftFling();
                } else {
                    customTouchListener.onRightFling();
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (customTouchListener != null) {
                    // Only the direction of each scale step is passed on, not its size: a factor
                    // of 1.05 calls zoom, 0.95 calls ZoomOut, exactly 1 calls neither.
                    if (detector.getScaleFactor() > 1f) {
                        customTouchListener.zoom();
                    } else if (detector.getScaleFactor() < 1f) {
                        customTouchListener.ZoomOut();
                    }
                }
                return true;
            }
        });
    }

    public PreviewView getViewFinder() {
        return viewFinder;
    }

    public void setCustomTouchListener(GestureListener listener) {
        customTouchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can start a pinch; during a pinch the gesture
        // detector is skipped, so two fingers do not also read as a fling or long press.
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so the view keeps receiving the rest of each touch sequence.
        return true;
    }
}
