/*
 * Applies the filter strength from the adjust seek bar once the user lets go of it. On release it
 * shows the loading bar and converts the seek bar's progress into a strength, using a mapping
 * chosen by the current filter bean. It updates the progress label, then starts the filter work on
 * an io thread and delivers the result on the main thread to PosterBitmapConsumer2. Dragging alone
 * changes nothing, because the progress callback is empty.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;

import app.model.IconData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref.FloatRef;

/** 文件用途：滤镜seek栏Listener处理类。 */
public final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LayerPosterEditActivity activity;

    public FilterSeekBarListener(LayerPosterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Progress is read from the sbFilterAdjust view, not from the bar argument.
        int progress = ((AppCompatSeekBar) activity.findViewById(R.id.sbFilterAdjust)).getProgress();
        ((ProgressBar) activity.findViewById(R.id.pbLayerPoster)).setVisibility(View.VISIBLE);
        // Holds the strength shared with FilterPosterSubscriber. It stays 0 for any x value not
        // handled below, and the label is then left as it was.
        FloatRef value = new FloatRef();
        value.element = 0.0F;
        IconData currentFilterBean = ((FilterScrollLayout) activity.findViewById(R.id.lyLayerFilter)).getCurrentFilterBean();
        // With no current filter there is nothing to apply, so the loading bar is hidden again and
        // no work starts.
        if (currentFilterBean == null) {
            ((ProgressBar) activity.findViewById(R.id.pbLayerPoster)).setVisibility(View.GONE);
        } else {
            // 按滤镜类型把进度换算为强度
            int type = currentFilterBean.x;
            // Inverted scale: progress 30 gives strength 0.7 and label 30, and progress 100 gives
            // 0.
            if (type == 102) {
                ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf(progress));
                value.element = 1.0F - progress / 100.0F;
            } else if (type == 205) {
                // Centered on 50: progress 75 gives 0.5 and label 50, and progress 20 gives -0.6
                // and label -60. Progress 50 takes the else branch and gives 0 with label 0.
                if (progress > 50) {
                    value.element = (progress - 50.0F) / 50.0F;
                    ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf((progress - 50) * 2));
                } else {
                    value.element = -(50.0F - progress) / 50.0F;
                    ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf(-((50 - progress) * 2)));
                }
            } else if (type == 304) {
                // Linear scale: progress 40 gives 0.4.
                value.element = progress / 100.0F;
                ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf(progress));
            } else if (type == 206) {
                // Same centered mapping as the branch above.
                if (progress > 50) {
                    value.element = (progress - 50.0F) / 50.0F;
                    ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf((progress - 50) * 2));
                } else {
                    value.element = -(50.0F - progress) / 50.0F;
                    ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf(-((50 - progress) * 2)));
                }
            } else if (type == 207) {
                // Scaled to the range 0 to 4: progress 25 gives 1.0 with label 25.
                value.element = progress / 100.0F * 4.0F;
                ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf(progress));
            } else if (type == 208) {
                value.element = progress / 100.0F * 4.0F;
                ((TextView) activity.findViewById(R.id.tvFilterProgress)).setText(String.valueOf(progress));
            }
            // The subscriber receives the holder itself, so it sees the strength set above. The
            // holder is not changed after this point.
            FilterPosterSubscriber subscriber = new FilterPosterSubscriber<>(activity, value);
            new ObservableCreate<>(subscriber).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PosterBitmapConsumer2(activity));
        }
    }
}
