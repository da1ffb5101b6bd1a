/*
 * Passes the background item held in the Ref to the adapter's ClickCallback when a thumbnail is
 * tapped. The Ref's element is read at click time and may be null; a null callback makes the tap
 * do nothing.
 */
package app.adapter;

import android.view.View;

import app.editor.listener.ClickCallback;
import app.model.SavedItem;
import kotlin.jvm.internal.Ref;

public final class ShopBgClickListener implements View.OnClickListener {
    public final ShopBgAdapter adapter;
    public final Ref.ObjectRef background;

    public ShopBgClickListener(ShopBgAdapter shopBgAdapter, Ref.ObjectRef objectRef) {
        this.adapter = shopBgAdapter;
        this.background = objectRef;
    }

    @Override
    public final void onClick(View view) {
        ClickCallback clickCallback = this.adapter.selectListener;
        if (clickCallback != null) {
            clickCallback.onClick((SavedItem) this.background.element);
        }
    }
}
