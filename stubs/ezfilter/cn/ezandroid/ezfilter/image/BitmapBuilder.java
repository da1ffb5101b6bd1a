// Stand-in for the EZFilter renderer (cn.ezandroid:EZFilter), which no registry here serves: a plain renderer with only
// the members the editor's glitch tool calls. It draws no GL: the pipeline shows and outputs its input bitmap as it is,
// and the filters set on it (the app's GlitchEffect renders) are kept but not drawn.
package cn.ezandroid.ezfilter.image;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.EZFilter;

public class BitmapBuilder extends EZFilter.Builder {
    private final Bitmap bitmap;

    public BitmapBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected Bitmap input() {
        return bitmap;
    }
}
