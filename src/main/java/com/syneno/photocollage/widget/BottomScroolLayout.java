/*
 * A bottom panel that slides vertically between hidden and open, driven by finger drags and
 * finished by an animated snap. setProgress maps a progress value in [0, 1] to a translationY
 * offset and reports opening, closing and progress to a ProgressListener. TouchHandler, installed
 * as this view's own touch listener, updates progress while the finger moves. On release it either
 * routes a short gesture through performClickAt as a tap, or animates progress to 0 or 1 with a
 * ValueAnimator fed to ScrollAnimationListener. The overridden setTranslationY keeps a caller's
 * offset separate, so the hiding offset and the external translation add up.
 */
package com.syneno.photocollage.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.syneno.photocollage.R;
import app.widget.ScrollAnimationListener;

public class BottomScroolLayout extends FrameLayout {

    public static final int ROOT_DEPTH = 0;

    /**
     * Read from index 0 of the BottomScroolLayout styleable in init, which also raises the minimum
     * height to at least this value.
     */
    public int collapsedHeight = 0; //minimum visible height
    public ValueAnimator animator;
    //0 is fully hidden and 1 is fully opened
    public float progress = 0f;
    /**
     * Decided at each ACTION_DOWN: true when progress is below 0.5, so a drag that starts on a
     * mostly closed panel measures upward movement and any other drag measures downward movement.
     */
    public boolean isExpandingUp = true;
    public TouchHandler touchHandler;
    public ProgressListener progressListener;
    public boolean isOpened;
    /**
     * The last offset computed by setProgress, kept so that setTranslationY can add the caller's
     * translation to it.
     */
    public float hiddenOffset = 0f;
    public float userTranslationY = 0f;
    
    /**
     * Set on each move and read on release to pick the snap threshold.
     */
    public boolean isSnapping = false;
    public OnClickListener clickListener = null;
    /**
     * The time in milliseconds for a full 0-to-1 snap. Shorter snaps are scaled by the distance
     * left to travel.
     */
    public long animationDuration = 300;

    public BottomScroolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        isOpened = false;
        touchHandler = new TouchHandler(true);
        init(context, attrs);
    }

    public BottomScroolLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isOpened = false;
        touchHandler = new TouchHandler(true);
        init(context, attrs);
    }

    //progress 0 is fully hidden and 1 is fully opened, 0.5 means half
    public final void setProgress(float valProgress) {
        this.progress = valProgress;
        //max offset for hiding is the full height without the collapsedHeight
        hiddenOffset = (1f - progress) * (getHeight() - collapsedHeight);
        //apply translation
        super.setTranslationY(hiddenOffset + userTranslationY);
        if (progressListener != null) {
            // isOpened makes onClosed and onOpened fire only on a change of state. The exact
            // comparisons mean only the end values 0 and 1 trigger them.
            if (valProgress == 0 && isOpened) {
                isOpened = false;
                progressListener.onClosed();
            } else if (valProgress == 1 && !isOpened) {
                isOpened = true;
                progressListener.onOpened();
            } else if (valProgress == 0 && !isOpened) {
                progressListener.onOpenStart();
            }
            // onProgress fires on every call, after any state callback.
            progressListener.onProgress(valProgress);
        }
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomScroolLayout);
            collapsedHeight = typedArray.getDimensionPixelSize(0, 0);
            this.setMinimumHeight(Math.max(getMinimumHeight(), collapsedHeight));
            typedArray.recycle();
        }
        // An initial animator ensures the isRunning checks in the touch handler have an object to
        // query before the first release.
        animator = ValueAnimator.ofFloat(0f, 1f);
        this.setOnTouchListener(touchHandler);
        // Before the first layout the height is 0, which would give an offset of 0 and leave the
        // panel fully shown, so the hiding is deferred until layout.
        if (getHeight() == 0) {
            this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener is removed first so that later layout changes, such as a height
                    // change, do not reset the panel to closed.
                    BottomScroolLayout.this.removeOnLayoutChangeListener(this);
                    setProgress(0f);
                }
            });
        } else {
            setProgress(0f);
        }
    }

    /**
     * An inner class, so it can read and replace the outer layout's progress, animator and
     * isSnapping directly.
     */
    public class TouchHandler implements View.OnTouchListener {

        public boolean clickable = false;
        public float downX = 0;
        public float downY = 0;
        public double downTime = 0;
        public TouchHandler(boolean clickable) {
            this.clickable = clickable;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getPointerCount() == 1) {
                        // Raw screen coordinates are used because the view itself moves during the
                        // drag, and view-relative coordinates would shift with it.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        isExpandingUp = (progress < 0.5);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    float newX = event.getRawX();
                    float newY = event.getRawY();
                    float upX = downX;
                    float upY = downY;
                    double upTime = System.currentTimeMillis();
                    // A tap means the finger moved at most 200 raw pixels on each axis within 400
                    // ms. Only then are children tried, then the panel's own click listener. A
                    // click that starts no animation still lets the panel snap below.
                    boolean performedClick = Math.abs(upX - newX) <= 200 && Math.abs(upY - newY) <= 200 && Math.abs(downTime - upTime) <= 400;
                    if (performedClick) {
                        // getX and getY are view-local, which matches the left and top values that
                        // performClickAt compares against.
                        if (BottomScroolLayout.this.performClickAt(event.getX(), event.getY(), BottomScroolLayout.this, ROOT_DEPTH)) {
                            // Returning early stops an animation started by the click handler from
                            // being cancelled by the snap below.
                            if (animator.isRunning()) {
                                return true;
                            }
                        } else {
                            if (clickable && clickListener != null) {
                                if (clickListener != null) {
                                    clickListener.onClick(BottomScroolLayout.this);
                                }
                                if (animator.isRunning()) {
                                    return true;
                                }
                            }
                        }
                    }

                    // The running animation is cancelled so that two animators do not both drive
                    // progress.
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                    // After an upward drag a small pull (past 0.2) opens the panel. After a
                    // downward drag it stays open only above 0.8, so a small pull closes it.
                    float threshold = isSnapping ? 0.2f : 0.8f;
                    float progressLeft = progress;
                    long animDuration = 0;
                    // Example: a release at 0.7 after an upward drag animates 0.7→1 over 300 * 0.3
                    // = 90 ms. After a downward drag it animates 0.7→0 over 300 * 0.7 = 210 ms. A
                    // new animator is made each time, so update listeners do not pile up.
                    if (progress > threshold) {
                        animDuration = (long) (animationDuration * (1f - progress));
                        animator = ValueAnimator.ofFloat(progressLeft, 1f);
                    } else {
                        animDuration = (long) (animationDuration * progressLeft);
                        animator = ValueAnimator.ofFloat(progressLeft, 0f);
                    }
                    ScrollAnimationListener scrollAnimationListener = new ScrollAnimationListener(BottomScroolLayout.this);
                    animator.addUpdateListener(scrollAnimationListener);
                    animator.setDuration(animDuration);
                    animator.start();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dragY = event.getRawY();
                    float yDiff = (dragY - downY);
                    float maxDiff = BottomScroolLayout.this.getHeight() - collapsedHeight;
                    float newProgress = progress;
                    if (isExpandingUp) {
                        isSnapping = true;
                        // Progress is taken from the distance since the down point alone, as if
                        // starting fully closed. With maxDiff 400, a finger 100 px above the start
                        // gives 0.25.
                        newProgress = Math.min(1, -yDiff / maxDiff);
                    } else {
                        isSnapping = false;
                        // This treats the drag as starting fully open. With maxDiff 400, moving
                        // 100 px down gives 1 - 0.25 = 0.75.
                        newProgress = Math.max(0, 1 - yDiff / maxDiff);
                    }
                    // Each branch bounds only one side, so the value is clamped again to [0, 1].
                    setProgress(Math.max(0f, Math.min(1f, newProgress)));
                    BottomScroolLayout.this.invalidate();
                    break;
                default:
            }
            // Consuming every action, including ACTION_DOWN, is what makes the later MOVE and UP
            // events arrive here.
            return true;
        }
    }



    /**
     * Hit-tests children from the last one (drawn on top) back to the first. Matching groups are
     * searched recursively before the child itself, and the first performClick that returns true
     * ends the search.
     */
    public final boolean performClickAt(float xOnParent, float yOnParent, ViewGroup rootViewGroup, int depth) {
        float x = xOnParent;
        float y = yOnParent;
        int childCount = rootViewGroup.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            View v = rootViewGroup.getChildAt(i);
            // The bounds are inclusive on all edges and use layout positions, so a child's own
            // translation or scale is not taken into account.
            boolean rectContainsTouch = (v.getLeft() <= x) && (v.getRight() >= x) && (v.getTop() <= y) && (v.getBottom() >= y);
            if (rectContainsTouch) {
                // here is where we check the children
                if (v instanceof ViewGroup) {
                    ViewGroup groupChild = (ViewGroup) v;
                    // Subtracting the child's left and top converts the point into that child's
                    // coordinate space.
                    boolean performed = performClickAt(x - v.getLeft(), y - v.getTop(), groupChild, depth + 1);
                    if (performed) {
                        // click done
                        return true;
                    }
                }
                // no descendant handled the click, so try the view itself
                boolean performedClick = v.performClick();
                if (performedClick) {
                    // here is where we signal that a click was performed
                    return true;
                }
            }
        }
        // When nothing under the point handles the tap, the result comes from this layout's own
        // performClick.
        return this.performClick();
    }

    public int getHiddenHeight() {
        // This is the same travel distance used as maxDiff while dragging.
        return this.getHeight() - collapsedHeight;
    }

    public float getProgress() {
        return progress;
    }

    public void setCollapsedHeight(int valCollapsedHeight) {
        // The current translation is not re-applied here. The new height takes effect at the next
        // setProgress.
        this.collapsedHeight = valCollapsedHeight;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is stored here rather than passed to View, so it runs only through the tap
        // path in TouchHandler.
        this.clickListener = listener;
    }

    public void setOnProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void setTranslationY(float translationY) {
        // The value is stored so that setProgress can combine it with each new hiding offset.
        this.userTranslationY = translationY;
        super.setTranslationY(hiddenOffset + translationY);
    }

    /**
     * interface to notify to user about current panel progress
     */
    public interface ProgressListener {
        void onOpenStart();

        void onOpened();

        void onProgress(float progress);

        void onClosed();
    }

}
