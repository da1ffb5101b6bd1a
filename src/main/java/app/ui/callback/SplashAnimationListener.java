/*
 * Listens to the splash animation, where the only effect is raising the logo's elevation when the
 * animation ends. The start, repeat and cancel callbacks only check their argument.
 */
package app.ui.callback;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * SplashActivity动画退出的监听
 */
public final class SplashAnimationListener implements Animator.AnimatorListener {
  public final SplashActivity activity;

  public SplashAnimationListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    // Each callback throws through the Kotlin null check for a null animator. Apart from that,
    // cancel, repeat and start do nothing.
    if (animator == null) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      throw null;
    }
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
    if (animator == null) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      throw null;
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
    if (animator == null) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      throw null;
    }

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    if (animator == null) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      throw null;
    }
    AppCompatImageView ivLogo = (AppCompatImageView) activity._$_findCachedViewById(R.id.ivLogo);
    // View.setElevation takes pixels, so 8.0F is 8 px regardless of screen density. This throws if
    // ivLogo is not found when the animation ends.
    ivLogo.setElevation(8.0F);
  }
}
