/*
 * Receives a decoded sticker bitmap and adds it as a new sticker view on the layer editor; a null
 * bitmap adds nothing.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerEditView;
import io.reactivex.functions.Consumer;

/** 文件用途：图层贴纸消费者处理类。 */
public final class LayerStickerConsumer<T> implements Consumer {
    public final BannerActivity activity;

    @Override
    public void accept(Object o) {
        // An item that is not a Bitmap fails this cast.
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            ((LayerEditView) activity._$_findCachedViewById(R.id.levLayer)).addStickerView(bitmap);
        }
    }

    public LayerStickerConsumer(BannerActivity activity) {
        this.activity = activity;
    }
}
