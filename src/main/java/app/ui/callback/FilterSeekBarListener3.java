/*
 * When the user releases the frame editor's filter adjust slider, this converts the slider
 * progress into a strength value for the current filter and updates the progress label. It then
 * reprocesses the frame image. A loading bar is shown while the work runs; if no filter is
 * selected, the bar is hidden again at once. The value goes to FrameFilterSubscriber2 on an io
 * thread, and its result goes to FrameBitmapConsumer2 on the main thread. Only the stop-tracking
 * event does anything; progress changes during a drag are ignored.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.model.IconData;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import common.helper.DrawHelper;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref.FloatRef;

/**
 * 滤镜调整状态栏拖动监听
 */
public final class FilterSeekBarListener3 implements SeekBar.OnSeekBarChangeListener {
    public final FrameEditActivity activity;

    public FilterSeekBarListener3(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.activity._$_findCachedViewById(R.id.sbFilterAdjust);
        Intrinsics.checkExpressionValueIsNotNull(appCompatSeekBar, "sbFilterAdjust");
        // Progress is read from the cached sbFilterAdjust view, not from the seekBar argument.
        int progress = appCompatSeekBar.getProgress();
        FrameEditActivity frameEditActivity = this.activity;
        ProgressBar progressBar = (ProgressBar) frameEditActivity._$_findCachedViewById(R.id.pbFrameEdit);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFrameEdit");
        progressBar.setVisibility(View.VISIBLE);
        FloatRef filterValue = new FloatRef();
        // The value stays 0 for filter kinds not matched below, so those filters run with strength
        // 0 and the label is left unchanged.
        filterValue.element = 0.0f;
        FilterScrollLayout filterScrollLayout = (FilterScrollLayout) frameEditActivity._$_findCachedViewById(R.id.fslFrameFilter);
        Intrinsics.checkExpressionValueIsNotNull(filterScrollLayout, "fslFrameFilter");
        IconData currentFilterBean = filterScrollLayout.getCurrentFilterBean();
        if (currentFilterBean == null) {
            ProgressBar progressBar2 = (ProgressBar) frameEditActivity._$_findCachedViewById(R.id.pbFrameEdit);
            Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbFrameEdit");
            progressBar2.setVisibility(View.GONE);
            return;
        }
        // The filter's x value selects how progress is mapped to strength and how the label is
        // shown.
        int i = currentFilterBean.x;
        if (i == 102) {
            TextView textView = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
            DrawHelper.setProgressText(textView, "tvFilterProgress", progress);
            // This mapping is inverted: progress 0 gives 1.0, 25 gives 0.75 and 100 gives 0.0.
            filterValue.element = 1.0f - (((float) progress) / 100.0f);
        } else if (i == 205) {
            // This mapping is centred on 50. Above 50 the value is positive; for example, 75 gives
            // (75 - 50) / 50 = 0.5.
            if (progress > 50) {
                float f = (float) 50;
                filterValue.element = (((float) progress) - f) / f;
                TextView textView2 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
                DrawHelper.setCenteredProgressText(textView2, "tvFilterProgress", progress, 50, 2);
            } else {
                float f2 = (float) 50;
                // At or below 50 the value is negative or zero; for example, 20 gives -(50 - 20) /
                // 50 = -0.6. The label shows the negated result of centeredProgress.
                filterValue.element = -((f2 - ((float) progress)) / f2);
                TextView textView3 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
                textView3.setText(String.valueOf(-DrawHelper.centeredProgress(textView3, "tvFilterProgress", 50, progress, 2)));
            }
        } else if (i == 304) {
            // This mapping is linear: progress 40 gives 0.4.
            filterValue.element = ((float) progress) / 100.0f;
            TextView textView4 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
            DrawHelper.setProgressText(textView4, "tvFilterProgress", progress);
        } else if (i == 206) {
            if (progress > 50) {
                float f3 = (float) 50;
                // This uses the same centred mapping as the 205 case; for example, progress 90
                // gives 0.8 and progress 10 gives -0.8.
                filterValue.element = (((float) progress) - f3) / f3;
                TextView textView5 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
                DrawHelper.setCenteredProgressText(textView5, "tvFilterProgress", progress, 50, 2);
            } else {
                float f4 = (float) 50;
                filterValue.element = -((f4 - ((float) progress)) / f4);
                TextView textView6 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
                textView6.setText(String.valueOf(-DrawHelper.centeredProgress(textView6, "tvFilterProgress", 50, progress, 2)));
            }
        } else if (i == 207) {
            // This mapping scales the fraction by four: progress 50 gives 0.5 * 4 = 2.0.
            filterValue.element = (((float) progress) / 100.0f) * 4.0f;
            TextView textView7 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
            DrawHelper.setProgressText(textView7, "tvFilterProgress", progress);
        } else if (i == 208) {
            filterValue.element = (((float) progress) / 100.0f) * 4.0f;
            TextView textView8 = (TextView) frameEditActivity._$_findCachedViewById(R.id.tvFilterProgress);
            DrawHelper.setProgressText(textView8, "tvFilterProgress", progress);
        }
        // The value is held in a FloatRef, so the subscriber reads the strength computed above.
        // Observing on the main thread lets the consumer work with views.
        FrameFilterSubscriber2 subscriber = new FrameFilterSubscriber2<>(frameEditActivity, filterValue);
        new ObservableCreate<>(subscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FrameBitmapConsumer2(frameEditActivity));
    }
}
