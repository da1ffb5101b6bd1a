// Stand-in for the EZFilter renderer (cn.ezandroid:EZFilter), which no registry here serves: a plain renderer with only
// the members the editor's glitch tool calls. It draws no GL: the pipeline shows and outputs its input bitmap as it is,
// and the filters set on it (the app's GlitchEffect renders) are kept but not drawn.
package cn.ezandroid.ezfilter;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.FilterRender;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.IFitView;
import cn.ezandroid.ezfilter.image.BitmapBuilder;

import java.util.ArrayList;
import java.util.List;

public final class EZFilter {
    private EZFilter() {
    }

    public static BitmapBuilder input(Bitmap bitmap) {
        return new BitmapBuilder(bitmap);
    }

    public abstract static class Builder {
        protected final List<FilterRender> filterRenders = new ArrayList<>();

        public Builder addFilter(FilterRender filterRender) {
            if (filterRender != null && !filterRenders.contains(filterRender)) {
                filterRenders.add(filterRender);
            }
            return this;
        }

        public RenderPipeline into(IFitView view) {
            RenderPipeline pipeline = view.getRenderPipeline();
            pipeline.setInput(input(), filterRenders);
            view.requestRender();
            return pipeline;
        }

        protected abstract Bitmap input();
    }
}
