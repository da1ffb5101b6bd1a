package unnamed;

import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.TalreTiaActivity;
import com.syneno.photocollage.module.talretia.TalreTiaView;

/**
 * Click listener for the long screen: 0 closes it, 1 lays the photos out top to bottom, 2 left to
 * right; the chosen direction button is marked selected.
 */
public final class ModeClickListener implements View.OnClickListener {

    public final int action;
    public final TalreTiaActivity activity;

    public ModeClickListener(int action, TalreTiaActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.finish();
            return;
        }
        ((TalreTiaView) activity._$_findCachedViewById(R.id.lsvTalreTia)).setDirection(action);
        activity._$_findCachedViewById(R.id.rlTalreTiaPortrait).setSelected(action == 1);
        activity._$_findCachedViewById(R.id.rlTalreTiaLand).setSelected(action == 2);
    }
}
