/*
 * Receives the bitmap produced for a collage cell, hides the collage progress bar, and passes the
 * bitmap to the activity's collage view to replace the selected shape's image.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collage的拼图替换bitmap在拼贴布局中
 */
public final class CollageBitmapConsumer2<T> implements Consumer {
  public final CollagePhotoActivity activity;
  public CollageBitmapConsumer2(CollagePhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object o) {
    Bitmap bitmap = (Bitmap) o;
    // The progress bar is hidden before the null checks, so loading feedback ends even when no
    // bitmap arrives or the collage view is not there. The Kotlin check throws if the view lookup
    // returns null.
    ProgressBar pbCollage = (ProgressBar) activity._$_findCachedViewById(R.id.pbCollage);
    Intrinsics.checkExpressionValueIsNotNull(pbCollage, "pbCollage");
    pbCollage.setVisibility(View.GONE);
    if (bitmap != null) {
      if (activity.collageView != null) {
        activity.collageView.replaceShapeBitmap(bitmap);
      }
    }
  }
}
