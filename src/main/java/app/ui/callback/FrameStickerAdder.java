/*
 * Consumes a decoded bitmap and adds it as a sticker on the frame edit screen's photo view; a null
 * bitmap is skipped, so a failed load leaves the view unchanged.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameEditView;

import io.reactivex.functions.Consumer;

public final class FrameStickerAdder<T> implements Consumer {
    public final FrameEditActivity activity;

    public FrameStickerAdder(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            ((FrameEditView) this.activity._$_findCachedViewById(R.id.fevFramePhoto)).addStickerView(bitmap);
        }
    }
}
