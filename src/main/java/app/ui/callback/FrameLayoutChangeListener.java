/*
 * Waits for the frame editing view to have a real size, and then loads the frame and, if a path is
 * set, the photo. The last seen width and height are kept in the activity's unusedIndex and
 * unusedCount fields. When a layout pass reports the same positive size again, the listener
 * removes itself. Example: the first pass at 1080x1200 stores that size and loads, and the next
 * pass at 1080x1200 detaches without loading again.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;

/**
 * OnLayoutChangeListener 当Frame View布局变化时, 重新设置frame和照片
 */
public final class FrameLayoutChangeListener implements View.OnLayoutChangeListener {
  public final FrameEditActivity activity;

  public FrameLayoutChangeListener(FrameEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom,
                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
    Log.d("FrameEdit", "Frame view width " + activity._$_findCachedViewById(R.id.fevFramePhoto).getWidth() +
        ", height " + activity._$_findCachedViewById(R.id.fevFramePhoto).getHeight());
    //Frame view 宽高变化了才执行
    if (activity.unusedIndex > 0 && activity.unusedCount > 0
        && activity.unusedIndex == ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto))
        .getWidth()
        && activity.unusedCount == ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto))
        .getHeight()) {
      ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto))
          .removeOnLayoutChangeListener(this);
      return;
    }
    // The size is stored before the positivity check, so a 0x0 pass is recorded but loads nothing.
    // The next nonzero size then loads.
    activity.unusedIndex = ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto)).getWidth();
    activity.unusedCount = ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto)).getHeight();
    if (((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto)).getWidth() > 0 &&
        ((FrameEditView)activity._$_findCachedViewById(R.id.fevFramePhoto)).getHeight() > 0) {
      //加载Frame
      FrameEditActivity._access$loadFrame(activity);
      //加载照片
      if (activity.photoPath != null
          && !TextUtils.isEmpty(activity.photoPath)) {
        activity.loadPhoto(activity.photoPath, activity.photoIsUri);
      }
    }
  }
}
