/*
 * Called by the TalreTiaView when loading is done; it hides the activity's pbLongScree progress
 * bar and changes nothing else.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.TalreTiaActivity;
import com.syneno.photocollage.module.talretia.TalreTiaView;

import kotlin.jvm.internal.Intrinsics;

public final class TalreTiaLoadListener implements TalreTiaView.LoadListener {
    public final TalreTiaActivity activity;

    /**
     * Can safely run more than once, since hiding a bar that is already hidden has no effect.
     */
    @Override
    public void onLoadDone() {
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLongScree);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLongScree");
        progressBar.setVisibility(View.GONE);
    }

    public TalreTiaLoadListener(TalreTiaActivity talreTiaActivity) {
        this.activity = talreTiaActivity;
    }
}
