/*
 * Lets the user pick a banner size from a two-column grid. A tapped entry is looked up by index in
 * ImageUtils.getSizeList(). If its checked flag is set, a CustomSizeDialog opens; otherwise
 * BannerActivity starts with that entry's width and height, and this screen closes. The dialog is
 * kept in a field so that onDestroy can dismiss it.
 */
package com.syneno.photocollage.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.adapter.SizeAdapter;
import app.dialog.CustomSizeDialog;
import app.model.ItemConfig;
import app.util.ResUtil;
import app.ui.callback.BannerSizeCloseListener;
import app.ui.callback.BannerSizeDoneCallback;
import app.ui.callback.BaseLocaleActivity;
import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class BannerSizeSelectActivity extends BaseLocaleActivity {

    public static final int initialIndex = 0;
    public SizeAdapter sizeAdapter;
    public CustomSizeDialog sizeDialog;
    
    public HashMap cachedViews;

    /**
     * Assumes the adapter reports positions that index the same list ImageUtils.getSizeList
     * returns; a position outside that list throws IndexOutOfBoundsException.
     */
    public SizeAdapter.OnSizePickListener pickListener = new SizeAdapter.OnSizePickListener() {
        @Override
        public void onPick(int index) {
            ItemConfig sizeBean = (ItemConfig) ((ArrayList) ImageUtils.getSizeList()).get(index);
            Intrinsics.checkExpressionValueIsNotNull(sizeBean, "sizeBean");
            if (sizeBean.checked) {
                BannerSizeSelectActivity activity = BannerSizeSelectActivity.this;
                // A new dialog replaces any earlier one in sizeDialog, so only the latest one is
                // dismissed in onDestroy.
                activity.sizeDialog = new CustomSizeDialog(activity, new BannerSizeDoneCallback(activity));
                activity.sizeDialog.show();
            } else {
                // finish runs after start, so going back from BannerActivity does not return to
                // this screen.
                BannerActivity.start(BannerSizeSelectActivity.this, sizeBean.width, sizeBean.height);
                BannerSizeSelectActivity.this.finish();
            }

        }
   };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_banner_size);
        this.transStatusBarLightMode(ResUtil.getColor(R.color.white));
        ((AppCompatImageView) this._$_findCachedViewById(R.id.ivSizeBack)).setOnClickListener(new BannerSizeCloseListener(this));
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rvLayerSize);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvLayerSize");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.sizeAdapter = new SizeAdapter(this, this.pickListener);
        RecyclerView sizeList = (RecyclerView) this._$_findCachedViewById(R.id.rvLayerSize);
        Intrinsics.checkExpressionValueIsNotNull(sizeList, "rvLayerSize");
        sizeList.setAdapter(this.sizeAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CustomSizeDialog dialog = this.sizeDialog;
        // The test reduces to dialog != null ? dialog.isShowing() : false. Only a showing dialog
        // is dismissed and the field cleared; a dialog that was closed earlier stays referenced.
        if (dialog != null && dialog != null ? dialog.isShowing() : false) {
            dialog = this.sizeDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            this.sizeDialog = null;
        }

    }

    /**
     * Same per-id view cache as in AlbumActivity: findViewById runs once for each id that is
     * found, and an id that finds nothing is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

}
