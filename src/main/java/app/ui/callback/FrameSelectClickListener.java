/*
 * Toggles the frame selection panel of the frame editor. Opening the panel first hides whichever
 * panel is open. On the first opening only, it also sets up a horizontal frame list, loads the
 * frames on an IO thread and attaches a listener that applies each picked frame. Closing sets the
 * activity's currentPanel to -1 and opening sets it to PANEL_FRAME_SELECT, so the activity can
 * track which panel is shown.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.frame.FrameSelectScrollLayout;

import app.model.EditState;
import app.frame.select.FrameListConsumer;
import app.frame.select.FrameListLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

public final class FrameSelectClickListener implements View.OnClickListener {

    public FrameSelectClickListener(
            FrameEditActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        LinearLayout fslFrameSelect = (LinearLayout) this.activity._$_findCachedViewById(R.id.fslFrameSelect);
        Intrinsics.checkExpressionValueIsNotNull(fslFrameSelect, "fslFrameSelect");
        // A visibility of 0 means the panel is visible, so this click closes it.
        if (fslFrameSelect.getVisibility() == 0) {//is already showing a select frame view
            LinearLayout visibleFrameSelect = (LinearLayout) this.activity._$_findCachedViewById(R.id.fslFrameSelect);
            Intrinsics.checkExpressionValueIsNotNull(visibleFrameSelect, "fslFrameSelect");
            visibleFrameSelect.setVisibility(View.GONE);//hide it
            this.activity.currentPanel = -1;
        } else {
            this.activity.hideCurrentPanel();
            final FrameSelectScrollLayout frameSelectLayout = (FrameSelectScrollLayout) this.activity._$_findCachedViewById(R.id.fslFrameSelect);
            FrameSelectScrollLayout.FrameSelectListener listener = new FrameSelectScrollLayout.FrameSelectListener() {
                @Override
                public void onChanged(EditState frameBean) {
                    // The picked frame is stored on the activity and loadFrame is then called,
                    // even for a null pick; only non-null picks go on to the shadow and VIP steps.
                    FrameSelectClickListener.this.activity.frameBean = frameBean;
                    FrameEditActivity._access$loadFrame(FrameSelectClickListener.this.activity);
                    if (frameBean == null) {
                    } else {
                        // For frames with a shadow, the frame view's background colour is changed
                        // with 0 and false.
                        if (frameBean.shadow) {
                            ((FrameEditView) FrameSelectClickListener.this.activity._$_findCachedViewById(R.id.fevFramePhoto)).changeBgColor(0, false);
                        }

                        FrameEditActivity._access$showVipUi(FrameSelectClickListener.this.activity);
                    }
                }
            };
            // The frame list is set up and loaded only once
            if (!frameSelectLayout.loaded) {
                Context context = frameSelectLayout.getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                // Orientation 0 makes the list horizontal.
                layoutManager.setOrientation(0);
                frameSelectLayout.frameSelectView.setLayoutManager(layoutManager);
                // The layout gets an empty frame list before the load is scheduled.
                frameSelectLayout.frameBeans = new ArrayList();
                FrameListLoader publisher = new FrameListLoader(frameSelectLayout);
                (new ObservableCreate<>(publisher)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FrameListConsumer(frameSelectLayout));
                // The listener and the loaded flag are set right after the load is scheduled, so
                // later openings neither reload nor replace the listener.
                frameSelectLayout.listener = listener;
                frameSelectLayout.loaded = true;
            }
            LinearLayout shownFrameSelect = (LinearLayout) this.activity._$_findCachedViewById(R.id.fslFrameSelect);
            Intrinsics.checkExpressionValueIsNotNull(shownFrameSelect, "fslFrameSelect");
            shownFrameSelect.setVisibility(View.VISIBLE);
            final FrameEditActivity frameEditActivity = this.activity;
            frameEditActivity.currentPanel = frameEditActivity.PANEL_FRAME_SELECT;
        }
    }


    public final FrameEditActivity activity;
}
