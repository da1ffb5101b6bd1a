// Stand-in for the EZFilter renderer (cn.ezandroid:EZFilter), which no registry here serves: a plain renderer with only
// the members the editor's glitch tool calls. It draws no GL: the pipeline shows and outputs its input bitmap as it is,
// and the filters set on it (the app's GlitchEffect renders) are kept but not drawn.
// The library's view is a GLSurfaceView; GL does not run under Robolectric, so this one is a plain View that draws the
// pipeline's picture scaled to fit.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ezandroid.ezfilter.core.RenderPipeline;

public class SurfaceFitView extends View implements IFitView {
    private final RenderPipeline pipeline = new RenderPipeline();

    public SurfaceFitView(Context context) {
        super(context);
    }

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RenderPipeline getRenderPipeline() {
        return pipeline;
    }

    @Override
    public void requestRender() {
        invalidate();
    }

    /**
     * Ignored here; GLSurfaceView uses the mode to draw continuously or on request.
     */
    public void setRenderMode(int renderMode) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap picture = pipeline.getInput();
        if (picture != null) {
            Matrix fit = new Matrix();
            fit.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(picture, fit, null);
        }
    }
}
