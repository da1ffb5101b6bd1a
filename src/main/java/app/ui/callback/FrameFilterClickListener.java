/*
 * Toggles the photo-filter panel in FrameEditActivity and wires up filter selection. A tap while
 * the panel is visible hides it and sets currentPanel to -1. Otherwise the open panel is hidden,
 * the filter strip is initialized with a change listener, the panel is shown, and currentPanel
 * becomes PANEL_PHOTO_FILTER. On a filter change, index 0 reloads the photo unfiltered, while
 * other filters run FrameFilterSubscriber on the io scheduler and pass the bitmap to
 * FrameEditBitmapConsumer on the main thread. The adjust slider appears only for filters that are
 * locked and whose x is not 102.
 */
package app.ui.callback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;

import app.filter.adapter.FilterAdapter;
import app.model.IconData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

public final class FrameFilterClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    @Override
    public final void onClick(View view) {
        LinearLayout filterLayout = (LinearLayout)this.activity._$_findCachedViewById(R.id.llFramePhotoFilter);
        Intrinsics.checkExpressionValueIsNotNull(filterLayout, "llFramePhotoFilter");
        // A second tap on the same button closes the panel instead of re-initializing it.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            LinearLayout visibleLayout = (LinearLayout)this.activity._$_findCachedViewById(R.id.llFramePhotoFilter);
            Intrinsics.checkExpressionValueIsNotNull(visibleLayout, "llFramePhotoFilter");
            visibleLayout.setVisibility(View.GONE);
            this.activity.currentPanel = -1;
            return;
        }
        // Hides whichever other panel is open, so only the filter panel shows afterwards.
        this.activity.hideCurrentPanel();
        ((FilterScrollLayout)this.activity._$_findCachedViewById(R.id.fslFrameFilter)).initFilters(new FilterAdapter.FilterChangeListener() {
            @Override
            public void onChange(int index, IconData filter) {
                FrameEditActivity frameActivity = FrameFilterClickListener.this.activity;
                // With no photo loaded, filter taps are ignored entirely, including the highlight
                // change.
                if (frameActivity.loadedPhotoPath == null) {
                    return;
                }
                FilterScrollLayout scrollLayout = (FilterScrollLayout)frameActivity._$_findCachedViewById(R.id.fslFrameFilter);
                Intrinsics.checkExpressionValueIsNotNull(scrollLayout, "fslFrameFilter");
                // Tapping the already-selected filter does nothing, avoiding a repeat render.
                if (scrollLayout.getCurrentSelectIndex() == index) {
                    return;
                }
                FilterAdapter adapter = ((FilterScrollLayout)activity._$_findCachedViewById(R.id.fslFrameFilter)).adapter;
                if (adapter != null) {
                    // Moves the highlight in the strip to the tapped filter and redraws the list.
                    adapter.selectedPosition = index;
                    adapter.notifyDataSetChanged();
                }
                FrameEditActivity._access$showVipUi(activity);
                // Index 0 hides the adjust slider and reloads the photo from its stored path and
                // URI flag, which drops any applied filter.
                if (index == 0) {
                    LinearLayout adjustLayout = (LinearLayout)activity._$_findCachedViewById(R.id.llFilterAdjust);
                    Intrinsics.checkExpressionValueIsNotNull(adjustLayout, "llFilterAdjust");
                    adjustLayout.setVisibility(View.GONE);
                    FrameEditActivity activityRef = FrameFilterClickListener.this.activity;
                    String pName = activityRef.loadedPhotoPath;
                    if (pName != null) {
                        activityRef.loadPhoto(pName, activityRef.loadedPhotoIsUri);
                    }
                    return;
                }
                FrameEditActivity activityRef = FrameFilterClickListener.this.activity;
                if (filter != null) {
                    if (activityRef.loadedPhotoPath != null) {
                        ProgressBar progressBar = (ProgressBar)activityRef._$_findCachedViewById(R.id.pbFrameEdit);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFrameEdit");
                        // The progress bar stays visible while the filter renders in the
                        // background. The error consumer below hides it if the render fails, and
                        // the success consumer receives the activity.
                        progressBar.setVisibility(View.VISIBLE);
                        FrameFilterSubscriber frameFilterSource = new FrameFilterSubscriber<>(activityRef, filter);
                        new ObservableCreate<>(frameFilterSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FrameEditBitmapConsumer(activityRef), new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // The bar is looked up again when the error arrives, and a
                                        // null result is tolerated.
                                        ProgressBar bar = (ProgressBar)FrameFilterClickListener.this.activity._$_findCachedViewById(R.id.pbFrameEdit);
                                        if (bar != null) {
                                            bar.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }
                    // This runs right after the render starts, without waiting for it. The slider
                    // and its label are seeded from filter.width; for example, a width of 60 sets
                    // progress 60 and the text "60".
                    if (filter.locked && filter.x != 102) {
                        LinearLayout adjustLayout = (LinearLayout)activity._$_findCachedViewById(R.id.llFilterAdjust);
                        Intrinsics.checkExpressionValueIsNotNull(adjustLayout, "llFilterAdjust");
                        adjustLayout.setVisibility(View.VISIBLE);
                        SeekBar seekBar = (AppCompatSeekBar)activity._$_findCachedViewById(R.id.sbFilterAdjust);
                        Intrinsics.checkExpressionValueIsNotNull(seekBar, "sbFilterAdjust");
                        seekBar.setProgress(filter.width);
                        TextView progressText = (TextView)activity._$_findCachedViewById(R.id.tvFilterProgress);
                        Intrinsics.checkExpressionValueIsNotNull(progressText, "tvFilterProgress");
                        progressText.setText(String.valueOf(filter.width));
                    } else {
                        LinearLayout adjustLayout = (LinearLayout)activity._$_findCachedViewById(R.id.llFilterAdjust);
                        Intrinsics.checkExpressionValueIsNotNull(adjustLayout, "llFilterAdjust");
                        adjustLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        LinearLayout shownLayout = (LinearLayout)this.activity._$_findCachedViewById(R.id.llFramePhotoFilter);
        Intrinsics.checkExpressionValueIsNotNull(shownLayout, "llFramePhotoFilter");
        shownLayout.setVisibility(View.VISIBLE);
        FrameEditActivity frameActivity = this.activity;
        frameActivity.currentPanel = frameActivity.PANEL_PHOTO_FILTER;
    }

    public FrameFilterClickListener(FrameEditActivity activity) {
        super();
        this.activity = activity;
    }
}
