/*
 * Pushes each animated value of a ValueAnimator into the bottom scroll layout as its progress.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.syneno.photocollage.widget.BottomScroolLayout;

/**
 * Description: 底部布局滚动ValueAnimator的AnimatorUpdateListener
 */

public class ScrollAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BottomScroolLayout layout;

    public ScrollAnimationUpdater(BottomScroolLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, such as from ValueAnimator.ofFloat, or this cast
        // throws.
        float progress = (float) valueAnimator.getAnimatedValue();
        layout.setProgress(progress);
    }
}
