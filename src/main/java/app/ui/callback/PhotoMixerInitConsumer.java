/*
 * Runs once the mixer background items are ready. It picks the second item as the current
 * background and sets up a horizontal list backed by a new background adapter. Unless a fetch is
 * already under way, it then starts fetching mix backgrounds with the activity's download
 * callback. The Boolean value received is not read.
 */
package app.ui.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.server.download.BlendSync;
import app.photo.editor.module.mixer.adapter.MixerBackgroundAdapter;
import app.server.download.PhotoFrameManager2;
import app.server.download.PackageResponseHandler;
import app.database.manager.TemplatePackageManager;
import app.server.callback.DownloadStatusCallback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.PhotoMixerActivity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoMixerInitConsumer<T> implements Consumer<Boolean> {
    public final PhotoMixerActivity activity;

    public PhotoMixerInitConsumer(PhotoMixerActivity photoMixerActivity) {
        this.activity = photoMixerActivity;
    }

    @Override
    public final void accept(Boolean bool) {
        // Index 1 is used, so the item list must already hold a second entry at this point.
        this.activity.currentBg = this.activity.mixerBgItems.get(1);
        RecyclerView recyclerView = (RecyclerView) this.activity._$_findCachedViewById(R.id.rvMixerBgs);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMixerBgs");
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the item order
        // unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        PhotoMixerActivity photoMixerActivity = this.activity;
        MixerBackgroundAdapter bgAdapter = new MixerBackgroundAdapter(this.activity, this.activity.mixerBgItems, this.activity.mixerBgListener);
        // The adapter is stored on the activity before it is attached, so the activity's own field
        // and the list share one adapter instance.
        photoMixerActivity.mixerBgAdapter = bgAdapter;
        recyclerView = (RecyclerView) this.activity._$_findCachedViewById(R.id.rvMixerBgs);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMixerBgs");
        recyclerView.setAdapter(this.activity.mixerBgAdapter);
        PhotoMixerActivity photoMixerActivity2 = this.activity;
        // isProcessing guards against starting a second fetch. It is set before the request is
        // built and is not cleared in this method.
        if (!photoMixerActivity2.isProcessing) {
            this.activity.isProcessing = true;
            PhotoFrameManager2 instance = PhotoFrameManager2.getInstance();
            DownloadStatusCallback downloadStatusCallback = this.activity.downloadCallback;
            Objects.requireNonNull(instance);
            try {
                TemplatePackageManager instance2 = TemplatePackageManager.getInstance();
                // BlendSync is created on first use and then reused through its static instance
                // field.
                if (BlendSync.instance == null) {
                    BlendSync.instance = new BlendSync();
                }
                BlendSync blendSync = BlendSync.instance;
                // The response handler receives the frame manager, the template package manager,
                // the sync object and the download callback, and getMixBackgrounds passes its
                // response to that handler.
                PackageResponseHandler fetchCallback = new PackageResponseHandler(instance, instance2, blendSync, downloadStatusCallback);
                blendSync.getMixBackgrounds(0, fetchCallback);
            }
            catch (Exception e) {
                // Errors while building or sending the request are printed rather than rethrown.
                e.printStackTrace();
            }
        }
    }
}
