package com.syneno.photocollage.module.glitch;

import cn.ezandroid.ezfilter.core.FilterRender;

/**
 * One glitch effect of the editor, sized to the photo; the touch moves the glitch to a point.
 */
public class GlitchEffect extends FilterRender {
    public final int id;
    public final int width;
    public final int height;
    public float x;
    public float y;

    public GlitchEffect(int id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    /**
     * Only stores the touch point; nothing here redraws, so the caller must ask for a new render.
     */
    public void change(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
