/*
 * Receives the bitmap emitted by ColorRemovalSingle and makes it the view's source image, then
 * re-enables undo, hides the loading indicator and redraws.
 */
package app.cutout.erase;

import android.graphics.Bitmap;
import android.view.View;

import com.syneno.photocollage.module.cutout.DrawView;

import io.reactivex.functions.Consumer;

public class BitmapResultConsumer implements Consumer {
    public final DrawView view;

    public BitmapResultConsumer(DrawView view) {
        this.view = view;
    }

    @Override
    public void accept(Object object) throws Exception {
        // When ColorRemovalSingle fails, the unchanged source reaches here.
        Bitmap bitmap = (Bitmap) object;
        view.srcBitmap = bitmap;
        view.undoButton.setEnabled(true);
        view.loadingView.setVisibility(View.GONE);
        // Without this, the view keeps showing the old image until something else triggers a draw.
        view.invalidate();
    }
}
