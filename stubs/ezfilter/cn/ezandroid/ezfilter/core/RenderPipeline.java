// Stand-in for the EZFilter renderer (cn.ezandroid:EZFilter), which no registry here serves: a plain renderer with only
// the members the editor's glitch tool calls. It draws no GL: the pipeline shows and outputs its input bitmap as it is,
// and the filters set on it (the app's GlitchEffect renders) are kept but not drawn.
package cn.ezandroid.ezfilter.core;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.output.BitmapOutput;

import java.util.ArrayList;
import java.util.List;

public class RenderPipeline {
    private Bitmap input;
    private final List<FilterRender> filterRenders = new ArrayList<>();

    public void setInput(Bitmap input, List<FilterRender> filterRenders) {
        this.input = input;
        this.filterRenders.clear();
        this.filterRenders.addAll(filterRenders);
    }

    /** The picture the pipeline shows, or null before an input is set and after the surface is gone. */
    public Bitmap getInput() {
        return input;
    }

    public int getWidth() {
        return input == null ? 0 : input.getWidth();
    }

    public int getHeight() {
        return input == null ? 0 : input.getHeight();
    }

    public void clearEndPointRenders() {
        filterRenders.clear();
    }

    public void onSurfaceDestroyed() {
        input = null;
        filterRenders.clear();
    }

    /** Gives the rendered picture, at width x height, to the callback. */
    public void output(BitmapOutput.BitmapOutputCallback callback, int width, int height) {
        callback.bitmapOutput(Bitmap.createScaledBitmap(input, width, height, true));
    }
}
