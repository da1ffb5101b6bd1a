/*
 * Handles a Map emitted to an RxJava Consumer for CollagePhotoActivity. It builds a
 * BackgroundAdapter2 from the owner's background list and that map, shows it in rvBackground, and
 * then asks BackgroundDownloadManager to load packages with a BackgroundPackageSuccessCallback.
 * The list is read through the shared ObjectRef when the map arrives, not when the consumer is
 * created.
 */
package com.syneno.photocollage.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import io.reactivex.functions.Consumer;

import app.adapter.BackgroundAdapter2;
import app.database.manager.BackgroundPackageDbService;
import app.ui.callback.BackgroundPackageSuccessCallback;
import app.ui.callback.CollageBackgroundListener;
import app.server.download.BackgroundDownloadManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.Map;

public final class BackgroundMapConsumer<T> implements Consumer {
    public final CollagePhotoActivity owner;
    public final ObjectRef listRef;

    public BackgroundMapConsumer(CollagePhotoActivity activity, ObjectRef listRef) {
        this.owner = activity;
        this.listRef = listRef;
    }

    public final void accept(Map map) {
        ArrayList backgrounds = (ArrayList) this.listRef.element;
        // If the holder has no list yet (element is null), the map is ignored and neither an
        // adapter nor a package load is made.
        if (backgrounds != null) {
            this.owner.backgroundAdapter = new BackgroundAdapter2(this.owner, backgrounds, map, new CollageBackgroundListener(this));
            RecyclerView rvBackgroundNew = (RecyclerView) this.owner._$_findCachedViewById(R.id.rvBackground);
            Intrinsics.checkExpressionValueIsNotNull(rvBackgroundNew, "rvBackground");
            rvBackgroundNew.setAdapter(this.owner.backgroundAdapter);
            CollagePhotoActivity activity = this.owner;
		 
            // Both singletons are passed to the callback wrapped in ObjectRef holders, which is
            // the form its constructor takes.
            ObjectRef backgroundDownloadManager = new ObjectRef();
            backgroundDownloadManager.element = BackgroundDownloadManager.getInstance();
            ObjectRef backgroundPackageDbService = new ObjectRef();
            backgroundPackageDbService.element = BackgroundPackageDbService.getInstance();
            BackgroundPackageSuccessCallback callback = new BackgroundPackageSuccessCallback(activity, backgroundPackageDbService, backgroundDownloadManager);
            ((BackgroundDownloadManager) backgroundDownloadManager.element).loadPackages(0, callback);
        }
    }

    /**
     * Untyped bridge for RxJava; it casts the value to Map, so any other type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object value) {
        this.accept((Map) value);
    }

}
