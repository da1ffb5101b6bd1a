package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BillingVipActivity;
import com.syneno.photocollage.activity.FrameSelectActivity;

import app.image.core.analysis.ImageUtils;
import photoframe.ui.PhotoFrameFragment;

/**
 * Click listener for the frame select screen: 0 closes it, 1 opens the Pro billing page, 2 hides
 * the refresh tip, 3 hides the tip and syncs the current tab's frames, 4 opens the store page of
 * the recommended photo frame app.
 */
public final class FrameSelectClickListener implements View.OnClickListener {

    public final int action;
    public final FrameSelectActivity activity;

    public FrameSelectClickListener(int action, FrameSelectActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Actions outside 0 to 4 do nothing.
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The result comes back to the activity under its own requestCode.
                activity.startActivityForResult(new Intent(activity, BillingVipActivity.class), activity.requestCode);
                break;
            case 2:
                activity._$_findCachedViewById(R.id.rlRefreshTip).setVisibility(View.GONE);
                break;
            case 3:
                activity._$_findCachedViewById(R.id.rlRefreshTip).setVisibility(View.GONE);
                // Only a PhotoFrameFragment tab syncs its frames; for any other fragment type the
                // tip is only hidden.
                Fragment fragment = activity.frameFragments.get(activity.currentTabIndex);
                if (fragment instanceof PhotoFrameFragment) {
                    ((PhotoFrameFragment) fragment).asyncFrames();
                }
                break;
            case 4:
                // The package name is handed to ImageUtils.gotoMarket as it stands.
                ImageUtils.gotoMarket("com.photoframecollage.photoframe");
                break;
        }
    }
}
