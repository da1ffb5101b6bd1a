/*
 * Seek bar listener for the image editor's adjustable filters. On each progress change it reads
 * the selected filter entry from the filter footer and branches on its code. It checks that the
 * GPU view currently holds the matching filter type, converts progress into that filter's
 * parameter, updates the progress label and requests a render. Codes without a branch, a missing
 * selection, or a filter of another type change nothing.
 */
package app.ui.callback;

import android.widget.SeekBar;
import android.widget.TextView;

import app.filter.gpu.CompositeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import app.model.IconData;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import com.syneno.photocollage.module.gpuimage.GPUImageView;

import common.helper.DrawHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditImageActivity activity = this.activity;
        int zero = EditImageActivity.ZERO;
        FilterScrollLayout footerEditFilter = (FilterScrollLayout) activity._$_findCachedViewById(R.id.footerEditFilter);
        Intrinsics.checkExpressionValueIsNotNull(footerEditFilter, "footerEditFilter");
        IconData currentFilterBean = footerEditFilter.getCurrentFilterBean();
        // With no filter selected, the label and filter stay unchanged.
        if (currentFilterBean != null) {
            int filterType = currentFilterBean.x;
            // Code 102 goes to the vignette branch and 304 to the false-color branch. The switch
            // handles 205 to 208.
            if (filterType != 102) {
                if (filterType != 304) {
                    switch (filterType) {
                        // Swirl: progress is centred on 50 and mapped to an angle from -1 to 1 for
                        // progress 0 to 100. For example, 75 gives (75-50)/50 = 0.5, and 20 gives
                        // -(50-20)/50 = -0.6.
                        case 205:
                            {
                                GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                                Intrinsics.checkExpressionValueIsNotNull(givFilter, "givFilter");
                                GPUImageFilter filter = givFilter.getFilter();
                                // The type check guards against the view holding a different
                                // filter than the selected entry. In that case the seek bar moves
                                // without effect.
                                if (filter != null && filter instanceof GPUImageSwirlFilter) {
                                    float value;
                                    if (progress > 50) {
                                        value = (progress - 50.0F) / 50.0F;
                                        // The upper half labels the value through
                                        // DrawHelper.setDifferenceText with progress and 50.
                                        DrawHelper.setDifferenceText((TextView) activity._$_findCachedViewById(R.id.tvFilterProgress),
                                                "tvFilterProgress", progress, 50, 2);
                                    } else {
                                        // At exactly 50 this branch runs and yields -0.0, which
                                        // acts as no swirl angle.
                                        value = -(50.0F - progress) / 50.0F;
                                        TextView tvFilterProgress = (TextView) activity._$_findCachedViewById(R.id.tvFilterProgress);
                                        // The lower half shows the negated result of
                                        // DrawHelper.divideDifference with 50 and progress, so the
                                        // label carries a minus sign below the midpoint.
                                        tvFilterProgress.setText(String.valueOf(-DrawHelper.divideDifference(tvFilterProgress, "tvFilterProgress", 50, progress, 2)));
                                    }
                                    ((GPUImageSwirlFilter) filter).setAngle(value);
                                    ((GPUImageView) activity._$_findCachedViewById(R.id.givFilter)).requestRender();
                                }
                                break;
                            }
                        // Bulge distortion uses the same midpoint mapping as the swirl but sets
                        // the scale. For example, progress 100 gives 1.0, and 0 gives -1.0.
                        case 206:
                            {
                                GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                                Intrinsics.checkExpressionValueIsNotNull(givFilter, "givFilter");
                                GPUImageFilter filter = givFilter.getFilter();
                                if (filter != null && filter instanceof GPUImageBulgeDistortionFilter) {
                                    float value;
                                    if (progress > 50) {
                                        value = (progress - 50.0F) / 50.0F;
                                        DrawHelper.setDifferenceText((TextView) activity._$_findCachedViewById(R.id.tvFilterProgress),
                                                "tvFilterProgress", progress, 50, 2);
                                    } else {
                                        value = -(50.0F - progress) / 50.0F;
                                        TextView tvFilterProgress = (TextView) activity._$_findCachedViewById(R.id.tvFilterProgress);
                                        tvFilterProgress.setText(String.valueOf(-DrawHelper.divideDifference(tvFilterProgress, "tvFilterProgress", 50, progress, 2)));
                                    }
                                    ((GPUImageBulgeDistortionFilter) filter).setScale(value);
                                    ((GPUImageView) activity._$_findCachedViewById(R.id.givFilter)).requestRender();
                                }
                                break;
                            }
                        // Emboss: progress 0 to 100 maps linearly to intensity 0 to 4. For
                        // example, 25 gives 1.0 and 100 gives 4.0. The label shows the raw
                        // progress.
                        case 207:
                            {
                                GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                                Intrinsics.checkExpressionValueIsNotNull(givFilter, "givFilter");
                                GPUImageFilter filter = givFilter.getFilter();
                                if (filter != null && filter instanceof GPUImageEmbossFilter) {
                                    DrawHelper.setIntText((TextView) activity._$_findCachedViewById(R.id.tvFilterProgress),
                                            "tvFilterProgress", progress);
                                    ((GPUImageEmbossFilter) filter).setIntensity(progress / 100.0F * 4.0F);
                                    ((GPUImageView) activity._$_findCachedViewById(R.id.givFilter)).requestRender();
                                }
                                break;
                            }
                        // Composite filter: the same 0 to 4 intensity goes to its embedded emboss
                        // filter. The label updates and a render is requested even when that inner
                        // filter is null.
                        case 208:
                            {
                                GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                                Intrinsics.checkExpressionValueIsNotNull(givFilter, "givFilter");
                                GPUImageFilter filter = givFilter.getFilter();
                                if (filter != null && filter instanceof CompositeFilter) {
                                    float intensity = progress / 100.0F * 4.0F;
                                    DrawHelper.setIntText((TextView) activity._$_findCachedViewById(R.id.tvFilterProgress),
                                            "tvFilterProgress", progress);
                                    GPUImageEmbossFilter intensityFilter = ((CompositeFilter) filter).intensityFilter;
                                    if (intensityFilter != null) {
                                        intensityFilter.setIntensity(intensity);
                                    }
                                    ((GPUImageView) activity._$_findCachedViewById(R.id.givFilter)).requestRender();
                                }
                                break;
                            }
                        // Any other code leaves the filter untouched.
                        default:
                            break;
                    }
                } else {
                    // False color, code 304: progress sets only the red component of the second
                    // color. For example, 60 gives {0.6, 0, 0}, while green and blue stay 0.
                    GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                    Intrinsics.checkExpressionValueIsNotNull(givFilter, "givFilter");
                    GPUImageFilter filter = givFilter.getFilter();
                    if (filter != null && filter instanceof GPUImageFalseColorFilter) {
                        DrawHelper.setIntText((TextView) activity._$_findCachedViewById(R.id.tvFilterProgress), "tvFilterProgress", progress);
                        float[] vec3 = {progress / 100.0F, 0.0F, 0.0F};
                        ((GPUImageFalseColorFilter) filter).setSecondColor(vec3);
                        ((GPUImageView) activity._$_findCachedViewById(R.id.givFilter)).requestRender();
                    }
                }
            } else {
                // Vignette, code 102: the vignette end is 1.35 minus progress/100. For example, 0
                // gives 1.35 and 100 gives 0.35, so higher progress pulls the vignette edge
                // inward.
                GPUImageView givFilter = (GPUImageView) activity._$_findCachedViewById(R.id.givFilter);
                Intrinsics.checkExpressionValueIsNotNull(givFilter, "givFilter");
                GPUImageFilter filter = givFilter.getFilter();
                if (filter != null && filter instanceof GPUImageVignetteFilter) {
                    DrawHelper.setIntText((TextView) activity._$_findCachedViewById(R.id.tvFilterProgress), "tvFilterProgress", progress);
                    ((GPUImageVignetteFilter) filter).setVignetteEnd(1.35F - progress / 100.0F);
                    ((GPUImageView) activity._$_findCachedViewById(R.id.givFilter)).requestRender();
                }
            }
        }
    }

    /**
     * Touch start and stop need no handling; all work happens per progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public FilterSeekBarListener2(EditImageActivity activity) {
        this.activity = activity;
    }

    public final EditImageActivity activity;
}
