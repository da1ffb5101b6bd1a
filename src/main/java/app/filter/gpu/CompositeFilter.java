package app.filter.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/**
 * Filter type 208: a grey relief; the slider sets the strength of its emboss step.
 */
public class CompositeFilter extends GPUImageFilterGroup {
    public GPUImageEmbossFilter intensityFilter = new GPUImageEmbossFilter();

    public CompositeFilter() {
        // Grayscale runs first, so the emboss step gets equal channels and its output stays grey.
        addFilter(new GPUImageGrayscaleFilter());
        addFilter(intensityFilter);
    }
}
