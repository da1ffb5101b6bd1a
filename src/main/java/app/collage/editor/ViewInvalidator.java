package app.collage.editor;

import com.syneno.photocollage.module.collage.CollageView;
import io.reactivex.functions.Consumer;

public class ViewInvalidator implements Consumer<Boolean> {
    public final CollageView collageView;

    public ViewInvalidator(CollageView view) {
        collageView = view;
    }

    /**
     * The emitted value is ignored. postInvalidate is used so the redraw can be requested from a
     * non-UI thread.
     */
    @Override public void accept(Boolean aBoolean) throws Exception {
        collageView.postInvalidate();
    }
}
