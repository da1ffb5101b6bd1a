/*
 * Handles a tap on the album's delete action by counting the items in the activity's
 * selectedPhotos list whose selected flag is set. Only when that count is above zero does it show
 * a delete confirmation dialog. Confirming runs an AlbumDeleter source on the RxJava io scheduler
 * and delivers its result to an AlbumRefreshConsumer on the main thread.
 */
package app.ui.callback;

import android.view.View;

import com.syneno.photocollage.activity.AlbumActivity;

import app.dialog.ConfirmDialog;
import app.album.model.AlbumItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import io.reactivex.schedulers.Schedulers;

public final class AlbumDeleteClickListener implements View.OnClickListener {
    public final AlbumActivity activity;

    @Override
    public final void onClick(View view) {
        // An empty list returns before any counting or dialog work.
        if (activity.selectedPhotos.size() == 0) return;

        ArrayList<AlbumItem> selectedItems = activity.selectedPhotos;
        int selectedCount;
        // The list can hold items whose selected flag is false, so its size alone is not the
        // count. For example, three items with one flagged give selectedCount 1.
        if (selectedItems instanceof Collection && selectedItems.isEmpty()) {
            selectedCount = 0;
        } else {
            Iterator<AlbumItem> iterator = selectedItems.iterator();
            selectedCount = 0;

            while(iterator.hasNext()) {
                AlbumItem it = iterator.next();
                if(it.selected) {
                    ++selectedCount;
                    // The counter turns negative only after passing Integer.MAX_VALUE.
                    // throwCountOverflow raises an exception there, so the throw null line is
                    // never reached.
                    if (selectedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        if (selectedCount == 0) return;

        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
        builder.context = activity;
        builder.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onConfirm() {
                AlbumActivity albumActivity = AlbumDeleteClickListener.this.activity;
                Objects.requireNonNull(albumActivity);
                AlbumDeleter source = new AlbumDeleter<>(albumActivity);
                // subscribeOn(io) keeps the deletion off the UI thread, and observeOn(mainThread)
                // lets the refresh consumer touch views.
                new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AlbumRefreshConsumer(albumActivity));
            }
        };
        builder.buildDeleteDialog();
        builder.show();
    }

    public AlbumDeleteClickListener(AlbumActivity activity) {
        super();
        this.activity = activity;
    }

}
