/*
 * Receives a decoded bitmap from an Rx stream and places it as a new sticker on the banner
 * activity's layer editor view; a null bitmap is skipped, so a failed decode adds nothing.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.layer.LayerEditView;

import io.reactivex.functions.Consumer;

public final class BannerStickerAdder<T> implements Consumer {
    public final BannerActivity activity;

    public BannerStickerAdder(BannerActivity bannerActivity) {
        this.activity = bannerActivity;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            ((LayerEditView) this.activity._$_findCachedViewById(R.id.levLayer)).addStickerView(bitmap);
        }
    }
}
