/*
 * Main-thread RxJava consumer for a processed poster-layer bitmap. It hides the pbLayerPoster
 * progress bar, then swaps the bitmap into the currently selected sticker view of the layer poster
 * editor and redraws it.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.layer.LayerPosterEditView;
import com.syneno.photocollage.widget.StickerView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PosterBitmapConsumer2<T> implements Consumer<Bitmap> {
    public final LayerPosterEditActivity activity;

    @Override
    public void accept(Bitmap bitmap) {
        // The progress bar is hidden first, so it disappears even when the bitmap is null.
        View progressView = this.activity.findViewById(R.id.pbLayerPoster);
        Intrinsics.checkExpressionValueIsNotNull(progressView, "findViewById<ProgressBar>(R.id.pbLayerPoster)");
        ((ProgressBar)progressView).setVisibility(View.GONE);
        if (bitmap != null) {
            StickerView stickerView = ((LayerPosterEditView)this.activity.findViewById(R.id.levPosterLayer)).currentStickerView;
            if (stickerView != null) {
                // The sticker's bitmap field is replaced directly, and invalidate schedules the
                // redraw. When no sticker is selected, the bitmap is dropped.
                stickerView.mBitmap = bitmap;
                stickerView.invalidate();
            }
        }
    }

    public PosterBitmapConsumer2(LayerPosterEditActivity activity) {
        super();
        this.activity = activity;
    }
}
