/*
 * Chains six adjustment filters in one GPUImage group, each exposed as a public field so a slider
 * can change its value. The group renders them one after another in the order they are added, so
 * each step works on the output of the one before.
 */
package app.filter.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * The adjust panel's filter: one filter per slider, each starting at its neutral value.
 */
public class FilterGroup extends GPUImageFilterGroup {
    public GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
    /**
     * A contrast of 1.0 and a hue of 0 leave the image unchanged; the filters built without
     * arguments start at the library's own defaults.
     */
    public GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(1.0f);
    public GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
    public GPUImageHueFilter hueFilter = new GPUImageHueFilter(0.0f);
    public GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
    public GPUImageHighlightShadowFilter shadowFilter = new GPUImageHighlightShadowFilter();

    public FilterGroup() {
        // The order of these calls is the order in which the filters are applied to the image.
        addFilter(brightnessFilter);
        addFilter(contrastFilter);
        addFilter(exposureFilter);
        addFilter(hueFilter);
        addFilter(saturationFilter);
        addFilter(shadowFilter);
    }
}
