/*
 * Applies the activity's flare bitmap to the mirror view at the coordinates fixed when this
 * consumer was created.
 */
package app.ui.callback;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import io.reactivex.functions.Consumer;

/**
 * 显示光圈
 */
public final class MirrorFlareBitmapConsumer<T> implements Consumer {
  public final MirrorPhotoActivity activity;
  public final int flareX;
  public final int flareY;

  public MirrorFlareBitmapConsumer(MirrorPhotoActivity activity, int flareX, int flareY) {
    this.activity = activity;
    this.flareX = flareX;
    this.flareY = flareY;
  }

  @Override
  public void accept(Object o) {
    if (activity.mirrorView != null) {
      activity.mirrorView.setFlareBitmap(activity.flareBitmap, flareX, flareY);
    }
  }
}
