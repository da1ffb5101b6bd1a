/*
 * Adds a received bitmap as a new sticker on the frame edit activity's frame photo view.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;

import io.reactivex.functions.Consumer;

public final class FrameStickerConsumer<T> implements Consumer<Bitmap> {
    public final FrameEditActivity activity;

    @Override
    public final void accept(Bitmap bitmap) {
        // A null bitmap adds nothing.
        if (bitmap != null) {
            ((FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto)).addStickerView(bitmap);
        }
    }

    public FrameStickerConsumer(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }
}
