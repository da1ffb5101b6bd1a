package com.syneno.photocollage.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import e0.a.o.b;

import app.adapter.BackgroundAdapter2;
import app.database.manager.BackgroundPackageDbService;
import app.ui.callback.BackgroundPackageSuccessCallback;
import app.ui.callback.CollageBackgroundListener;
import app.server.download.BackgroundDownloadManager;

import g0.n.c.h;
import g0.n.c.p;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs when the background download map arrives; it builds the background adapter and then asks
 * for the package list.
 */
public final class BackgroundMapConsumer<T> implements b {
    public final CollagePhotoActivity owner;
    public final p listRef;

    public BackgroundMapConsumer(CollagePhotoActivity activity, p listRef) {
        this.owner = activity;
        this.listRef = listRef;
    }

    public final void accept(Map map) {
        ArrayList backgrounds = (ArrayList) this.listRef.e;
        // If the background list is still null when the map arrives, nothing is built and no
        // packages are requested.
        if (backgrounds != null) {
            this.owner.backgroundAdapter = new BackgroundAdapter2(this.owner, backgrounds, map, new CollageBackgroundListener(this));
            RecyclerView rvBackgroundNew = (RecyclerView) this.owner._$_findCachedViewById(R.id.rvBackground);
            h.checkExpressionValueIsNotNull(rvBackgroundNew, "rvBackground");
            rvBackgroundNew.setAdapter(this.owner.backgroundAdapter);
            CollagePhotoActivity activity = this.owner;
		 
            // The manager and database service are wrapped in holders so the callback can reach
            // the same instances later.
            p backgroundDownloadManager = new p();
            backgroundDownloadManager.e = BackgroundDownloadManager.getInstance();
            p backgroundPackageDbService = new p();
            backgroundPackageDbService.e = BackgroundPackageDbService.getInstance();
            BackgroundPackageSuccessCallback callback = new BackgroundPackageSuccessCallback(activity, backgroundPackageDbService, backgroundDownloadManager);
            ((BackgroundDownloadManager) backgroundDownloadManager.e).loadPackages(0, callback);
        }
    }

    @Override
    public void accept(Object value) {
        this.accept((Map) value);
    }

}
