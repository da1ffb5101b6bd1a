/*
 * Drives a photo-frame list screen for the "travel" key on top of PhotoFrameFragment, which
 * supplies the inherited loading and destroyed flags and asyncFrames. It inflates
 * fragment_photoframe, then wires the retry button and pull-to-refresh so both clear loading and
 * call asyncFrames. It also fills the show/close hooks that toggle the refresh spinner and the
 * empty/retry panel. All view access goes through a lazily built id-to-view map, which is emptied
 * in onDestroyView so a recreated view tree is looked up fresh rather than served stale views.
 */
package app.photo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.CustomSwipeRefreshLayout;

import photoframe.ui.PhotoFrameFragment;

import java.util.HashMap;

public final class TravelFrameFragment extends PhotoFrameFragment {
    /**
     * Maps a view id (autoboxed Integer) to the View found for it; stays null until the first
     * lookup.
     */
    public HashMap cachedViews;

    @Override
    public View _$_findCachedViewById(int i) {
        // Created on first use, so a fragment whose views are never looked up never allocates the
        // map.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        // A miss is stored as null, so an id that was not found is searched for again on every
        // later call.
        if (view == null) {
            View root = getView();
            // Before onCreateView or after the view is gone there is no root, so null is returned
            // and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Passes the key "travel" to the PhotoFrameFragment constructor.
     */
    public TravelFrameFragment() {
        super("travel");
    }

    @Override
    public void closeLoading() {
        // Unlike showLoading, this posts the spinner change to the UI thread, so it can be called
        // from a background thread; any exception, such as a missing view, is swallowed and leaves
        // the spinner as it was.
        try {
            Activity activity = getActivity();
            // A fragment that is not attached has no activity, and the call then does nothing.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            SwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) TravelFrameFragment.this._$_findCachedViewById(R.id.srlFrameRefresh);
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (Exception unused) {
                        }
                    }
                });
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void closeRetry() {
        // Skipped once the inherited destroyed flag is set, so a late callback does not touch
        // views of a torn-down screen.
        if (!this.destroyed) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llPhotoFrameEmpty);
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_photoframe, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map here keeps views of the destroyed tree from being returned after the
        // view is created again.
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A retry tap clears loading, shows the loading text, and makes both the panel and
                // the button unclickable so extra taps start no second load; showRetry turns
                // clicking back on.
                TravelFrameFragment fragment = TravelFrameFragment.this;
                fragment.loading = false;
                ((TextView) fragment._$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.loading);
                LinearLayout linearLayout = (LinearLayout) TravelFrameFragment.this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
                linearLayout.setClickable(false);
                view.setClickable(false);
                TravelFrameFragment.this.asyncFrames();
            }
        });
        ((CustomSwipeRefreshLayout) _$_findCachedViewById(R.id.srlFrameRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh does the same reset and reload as retry but leaves the retry
                // panel untouched.
                PhotoFrameFragment fragment = TravelFrameFragment.this;
                fragment.loading = false;
                fragment.asyncFrames();
            }
        });
    }

    @Override
    public void showLoading() {
        // Called without posting to the UI thread; a failed lookup or cast is swallowed.
        try {
            SwipeRefreshLayout swipeRefreshLayout = (CustomSwipeRefreshLayout) _$_findCachedViewById(R.id.srlFrameRefresh);
            swipeRefreshLayout.setRefreshing(true);
        } catch (Exception unused) {
        }
    }

    @Override
    public void showRetry() {
        // Shows the empty panel with the try-again text and restores the clickability that the
        // retry handler switched off.
        if (!this.destroyed) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llPhotoFrameEmpty);
            linearLayout.setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.tryAgain);
            LinearLayout emptyLayout = (LinearLayout) _$_findCachedViewById(R.id.llPhotoFrameEmpty);
            emptyLayout.setClickable(true);
            ((RelativeLayout) _$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setClickable(true);
        }
    }
}
