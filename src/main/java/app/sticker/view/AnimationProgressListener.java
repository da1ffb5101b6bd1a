package app.sticker.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.syneno.photocollage.module.sticker.StickerDetailView;

/**
 * The Class AnimationProgressListener.
 */
public class AnimationProgressListener implements ValueAnimator.AnimatorUpdateListener {

    /** The detail view. */
    public final StickerDetailView detailView;

    /**
     * Instantiates a new animation progress listener.
     *
     * @param detailView the detail view
     */
    public AnimationProgressListener(final StickerDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * Called when an animation frame is updated.
     *
     * @param animation The animation that produced the new frame.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator has to produce int values, otherwise this cast throws.
        int progress = (int) animation.getAnimatedValue();
        detailView.progressBar.setProgress(progress);
        detailView.unlockIcon.setVisibility(View.GONE);
        detailView.downloadText.setText(progress + "%");
        // Progress of 100 or more marks the package unlocked, hides the panel and refreshes the
        // status; frames below that only update the bar and the percent text.
        if (progress >= 100) {
            detailView.handlePanel.setVisibility(View.GONE);
            detailView.isUnlocked = true;
            detailView.updateStatus();
        }
    }
}
