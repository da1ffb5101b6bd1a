/*
 * Shows the app's saved photos in a two-column grid and lets the user select some of them and act
 * on them. onCreate wires the header and bottom-panel buttons, then loadPhotos runs
 * AlbumPhotoLoader on an io thread. Back on the main thread, it copies the result into
 * selectedPhotos and builds an AlbumHistoryAdapter over that same list. setSelectionMode switches
 * selectionMode, the adapter's selectMode flag and the bottom panel together, and
 * updateBottomButtons picks which actions to show by counting items whose selected flag is set.
 * While selecting, the back key clears every selection instead of closing the screen, and view
 * lookups go through a per-id cache.
 */
package com.syneno.photocollage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.adapter.AlbumHistoryAdapter;
import app.album.model.AlbumItem;
import app.util.ResUtil;
import app.ui.callback.AlbumDeleteClickListener;
import app.ui.callback.AlbumItemListener;
import app.ui.callback.BaseLocaleActivity;

import unnamed.AlbumClickListener;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

public final class AlbumActivity extends BaseLocaleActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds every loaded AlbumItem, not only the chosen ones; an item counts as chosen when its
     * selected flag is true. loadPhotos refills this list in place, and the adapter is given this
     * same list object.
     */
    public ArrayList<AlbumItem> selectedPhotos = new ArrayList<>();
    /**
     * True while the bottom action panel is shown; only setSelectionMode writes it, and onKeyDown
     * reads it to decide whether back is consumed.
     */
    public boolean selectionMode;
    /**
     * Stays null until a load returns at least one photo, which is why setSelectionMode checks for
     * null before using it.
     */
    public AlbumHistoryAdapter adapter;
    public final int requestCodeDelete = 101;
    public final int requestCodeShare = 102;
    public final int selectPhotoRequestCode = 103;
    public final int requestCodeFreestyle = 104;
    
    /**
     * Maps a view id to the View found for it; created lazily on the first call to
     * _$_findCachedViewById.
     */
    public HashMap cachedViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lookup, since every findViewById below searches this
        // content view.
        setContentView(R.layout.activity_album_history);
        transStatusBarLightMode(ResUtil.getColor(R.color.white));

        ((AppCompatImageView) this.findViewById(R.id.ivAlbumBack)).setOnClickListener(new AlbumClickListener(0, this));

        ((RelativeLayout) this.findViewById(R.id.rlSelectAll)).setOnClickListener(new AlbumClickListener(1, this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumDelete)).setOnClickListener(new AlbumDeleteClickListener(this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumShare)).setOnClickListener(new AlbumClickListener(2, this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumCollage)).setOnClickListener(new AlbumClickListener(3, this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumFreestyle)).setOnClickListener(new AlbumClickListener(4, this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumFrame)).setOnClickListener(new AlbumClickListener(5, this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumEdit)).setOnClickListener(new AlbumClickListener(6, this));

        ((LinearLayout) this.findViewById(R.id.btnAlbumMirror)).setOnClickListener(new AlbumClickListener(7, this));
        
        // Loading is asynchronous: until the result arrives the progress bar shows and adapter is
        // still null.
        this.loadPhotos();
    }

    // load photos in album
    public final void loadPhotos() {
        // The progress bar is shown before subscribing, and both the success and the error
        // consumer hide it again.
        ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(R.id.pbPhotoAlbum);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbPhotoAlbum");
        progressBar.setVisibility(View.VISIBLE);
        // A new ObjectRef and list are made on each call, because AlbumPhotoLoader only appends to
        // ref.element and never clears it, so reusing one would duplicate items on reload.
        ObjectRef ref = new ObjectRef();
        ref.element = new ArrayList();
        // Reading files and sorting run on the io scheduler, and both consumers below run on the
        // main thread, where views may be changed.
        new ObservableCreate(new AlbumPhotoLoader(ref)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            public final void accept(List list) {
                ProgressBar progressBar = (ProgressBar) AlbumActivity.this._$_findCachedViewById(R.id.pbPhotoAlbum);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbPhotoAlbum");
                progressBar.setVisibility(View.GONE);
                // Clearing first drops the previous photos and their selection flags before the
                // new list is copied in.
                selectedPhotos.clear();
                // A null list and an empty list both take the empty-state branch; for example, a
                // missing save folder yields an empty list and shows llAlbumEmpty.
                if (list != null && list.size() > 0) {
                    selectedPhotos.addAll((Collection) list);
                    RecyclerView photosView = (RecyclerView) AlbumActivity.this._$_findCachedViewById(R.id.rvAlbumPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(photosView, "rvAlbumPhotos");
                    photosView.setVisibility(View.VISIBLE);
                    LinearLayout emptyLayout = (LinearLayout) AlbumActivity.this._$_findCachedViewById(R.id.llAlbumEmpty);
                    Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "llAlbumEmpty");
                    emptyLayout.setVisibility(View.GONE);
                    RecyclerView recyclerView = (RecyclerView) AlbumActivity.this._$_findCachedViewById(R.id.rvAlbumPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvAlbumPhotos");
                    // Two columns; the adapter is also given the value 2.
                    recyclerView.setLayoutManager(new GridLayoutManager(AlbumActivity.this, 2));
                    // A new adapter is built on every non-empty load and wraps selectedPhotos
                    // itself, so selection flags set on those items are what it draws.
                    adapter = new AlbumHistoryAdapter(AlbumActivity.this, selectedPhotos, 2, new AlbumItemListener(AlbumActivity.this));
                    recyclerView = (RecyclerView) AlbumActivity.this._$_findCachedViewById(R.id.rvAlbumPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvAlbumPhotos");
                    recyclerView.setAdapter(adapter);
                } else {
                    // The adapter field is left as it was, so an earlier adapter is kept when a
                    // reload comes back empty.
                    RecyclerView photosView = (RecyclerView) AlbumActivity.this._$_findCachedViewById(R.id.rvAlbumPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(photosView, "rvAlbumPhotos");
                    photosView.setVisibility(View.GONE);
                    LinearLayout emptyLayout = (LinearLayout) AlbumActivity.this._$_findCachedViewById(R.id.llAlbumEmpty);
                    Intrinsics.checkExpressionValueIsNotNull(emptyLayout, "llAlbumEmpty");
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            // RxJava calls this untyped accept. It casts the value to List and forwards it to the
            // typed method above, so a value that is not a List would throw ClassCastException.
            @Override
	    public void accept(Object value) {
		this.accept((List) value);
	    }
        }, new Consumer() {
            // On error only the progress bar is hidden; neither the grid nor the empty layout
            // changes. The null check skips hiding if the view is not found.
            @Override
            public void accept(Object error) {
                ProgressBar progressBar = (ProgressBar) AlbumActivity.this._$_findCachedViewById(R.id.pbPhotoAlbum);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Switches selection mode as one unit: the flag, the bottom panel, the adapter mode and, when
     * leaving, the select-all icon. It does not touch any item's selected flag, so a caller that
     * leaves the mode must clear the flags first, as onKeyDown does.
     */
    public final void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        if (enabled) {
            // The buttons are refreshed before the panel becomes visible, so the panel never
            // appears with a stale set; on disable the refresh is skipped because the panel is
            // hidden.
            updateBottomButtons();
        }

        RelativeLayout bottomPanel = (RelativeLayout) this._$_findCachedViewById(R.id.rlAlbumBottomPanel);
        Intrinsics.checkExpressionValueIsNotNull(bottomPanel, "rlAlbumBottomPanel");
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        bottomPanel.setVisibility(enabled ? 0 : 8);
        AlbumHistoryAdapter albumAdapter = adapter;
        if (albumAdapter != null) {
            albumAdapter.selectMode = enabled;
            // notifyDataSetChanged rebinds every cell so that each one picks up the new
            // selectMode.
            albumAdapter.notifyDataSetChanged();
        }

        // Leaving the mode resets the select-all icon to ic_item_check; entering the mode leaves
        // the icon unchanged.
        if (!enabled) {
            ((ImageView) this._$_findCachedViewById(R.id.ivSelectAll)).setImageResource(R.drawable.ic_item_check);
        }
    }

    /**
     * Shows bottom buttons by selected count: over 9 only Delete and Share, 2 to 9 adds Collage
     * and Freestyle, exactly 1 also adds Frame, Edit and Mirror, none shows only Delete and Share.
     */
    public final void updateBottomButtons() {
        // Walks the whole list and counts only items whose selected flag is true; for example, 12
        // loaded photos with 3 checked give 3.
        int selectedCount = 0;

        for (Iterator iterator = selectedPhotos.iterator(); iterator.hasNext(); ) {
            AlbumItem item = (AlbumItem) iterator.next();
            if (item.selected) {
                ++selectedCount;
            }
        }

        // The tests run from the highest threshold down, so each count reaches exactly one branch:
        // 10 or more, 2 to 9, exactly 1, then 0. For example, a count of 3 fails the first test,
        // passes selectedCount > 1, and shows Delete, Share, Collage and Freestyle.
        if (selectedCount > 9) {
            LinearLayout button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumDelete);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumDelete");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumShare);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumShare");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumCollage);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumCollage");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFreestyle);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFreestyle");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFrame);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFrame");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumEdit);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumEdit");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumMirror);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumMirror");
            button.setVisibility(View.GONE);
        } else if (selectedCount > 1) {
            LinearLayout button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumDelete);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumDelete");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumShare);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumShare");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumCollage);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumCollage");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFreestyle);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFreestyle");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFrame);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFrame");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumEdit);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumEdit");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumMirror);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumMirror");
            button.setVisibility(View.GONE);
        } else if (selectedCount > 0) {
            LinearLayout button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumDelete);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumDelete");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumShare);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumShare");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumCollage);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumCollage");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFreestyle);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFreestyle");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFrame);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFrame");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumEdit);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumEdit");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumMirror);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumMirror");
            button.setVisibility(View.VISIBLE);
        } else {
            // A count of zero still leaves Delete and Share visible.
            LinearLayout button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumDelete);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumDelete");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumShare);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumShare");
            button.setVisibility(View.VISIBLE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumCollage);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumCollage");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFreestyle);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFreestyle");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumFrame);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumFrame");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumEdit);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumEdit");
            button.setVisibility(View.GONE);
            button = (LinearLayout) this._$_findCachedViewById(R.id.btnAlbumMirror);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnAlbumMirror");
            button.setVisibility(View.GONE);
        }

    }

    /**
     * Back during selection mode is consumed by returning true, so the activity stays open. Any
     * other key, or back outside selection mode, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key first leaves selection mode
        if (keyCode != 4 || !selectionMode) {
            return super.onKeyDown(keyCode, event);
        }
        
        // Clears every item's selected flag, so a later entry into selection mode starts from a
        // count of 0.
        Iterable photos = (Iterable) selectedPhotos;
        Collection results = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(photos, 10)));
        Iterator iterator = photos.iterator();
        while (iterator.hasNext()) {
            ((AlbumItem) iterator.next()).selected = false;
            Unit unit = Unit.INSTANCE;
            results.add(unit);
        }

        // This runs after the flags are cleared, so the adapter redraw inside setSelectionMode
        // shows every cell unchecked.
        setSelectionMode(false);
        return true;
    }

    /**
     * Returns the View for an id and calls findViewById at most once per id while the view is
     * found. A lookup that finds nothing stores null, and because get then returns null, the next
     * call searches again. Nothing in this class clears the cache, so it holds views of the
     * current content layout only.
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
