/*
 * Adds each non-null Bitmap from an RxJava stream as a sticker view on the levLayer LayerEditView
 * of a BannerActivity.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerEditView;

import io.reactivex.functions.Consumer;

public final class StickerBitmapConsumer<T> implements Consumer {
    public final BannerActivity activity;

    public StickerBitmapConsumer(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // Null values are dropped, so a missing result adds no sticker view.
        if (bitmap != null) {
            ((LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer)).addStickerView(bitmap);
        }
    }
}
