/*
 * Feeds every frame of a ValueAnimator to the bottom scroll layout as its progress.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.syneno.photocollage.widget.BottomScroolLayout;

/**
 * Description: 底部滚动布局ValueAnimator的AnimatorUpdateListener
 */
public class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomScroolLayout layout;

    public ScrollAnimationListener(BottomScroolLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, such as from ValueAnimator.ofFloat, or this cast
        // throws.
        float progress = (float) animator.getAnimatedValue();
        this.layout.setProgress(progress);
    }
}
