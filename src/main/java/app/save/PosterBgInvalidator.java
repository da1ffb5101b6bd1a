/*
 * Requests a redraw of the poster background view whenever a value arrives; postInvalidate also
 * works off the UI thread.
 */
package app.save;

import com.syneno.photocollage.module.layer.LayerPosterBgView;

import io.reactivex.functions.Consumer;

public class PosterBgInvalidator implements Consumer<Boolean> {
    public final LayerPosterBgView bgView;

    public PosterBgInvalidator(LayerPosterBgView bgView) {
        this.bgView = bgView;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        bgView.postInvalidate();
    }
}
