/*
 * Shows the frame list for "festival", the string handed to the inherited PhotoFrameFragment
 * constructor, using the same fragment_photoframe layout as the other frame tabs. The actual
 * loading lives in the parent class; the try-again button and pull-to-refresh both clear the
 * inherited loading flag and then call asyncFrames. The loading and retry overrides translate that
 * flow into the swipe refresh spinner and the empty panel. closeRetry only hides the panel when it
 * is visible.
 */
package photoframe.ui;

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

import java.util.HashMap;

public final class FestivalFrameFragment extends PhotoFrameFragment {
    /**
     * Id-to-view cache, created lazily and emptied in onDestroyView, so after the view is
     * recreated the ids are looked up again.
     */
    public HashMap _$_findViewCache;

    public FestivalFrameFragment() {
        super("festival");
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container attaches the inflated view, hence attachToRoot is false.
        return inflater.inflate(R.layout.fragment_photoframe, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up only now that getView returns the inflated layout.
        super.onViewCreated(view, savedInstanceState);
        ((RelativeLayout)this._$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The inherited loading flag is cleared before asyncFrames runs, and the label
                // shows the loading text while the load is pending.
                FestivalFrameFragment.this.loading = false;
                ((TextView)FestivalFrameFragment.this._$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.loading);
                LinearLayout emptyLayout = (LinearLayout)FestivalFrameFragment.this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
                // The empty and try-again views stay unclickable until showRetry makes them
                // clickable again, so repeated taps cannot start parallel loads.
                emptyLayout.setClickable(false);
                it.setClickable(false);
                FestivalFrameFragment.this.asyncFrames();
            }
        });
        ((CustomSwipeRefreshLayout)this._$_findCachedViewById(R.id.srlFrameRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Unlike the try-again tap, a swipe refresh does not touch the panel's label or
                // clickability.
                FestivalFrameFragment.this.loading = false;
                FestivalFrameFragment.this.asyncFrames();
            }
        });
    }

    @Override
    public void closeLoading() {
        try {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            // A view already gone when this runs gives a null lookup, and the
                            // resulting exception is swallowed.
                            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout)FestivalFrameFragment.this._$_findCachedViewById(R.id.srlFrameRefresh);
                            refreshLayout.setRefreshing(false);
                        } catch (Exception ex) {
                        }

                    }
                });
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void showLoading() {
        try {
            // Starts the spinner directly on the calling thread; a missing view is ignored.
            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout)this._$_findCachedViewById(R.id.srlFrameRefresh);
            refreshLayout.setRefreshing(true);
        } catch (Exception ex) {
        }

    }

    @Override
    public void showRetry() {
        // Does nothing once the inherited destroyed flag is set.
        if (this.destroyed) {
            return;
        }

        // The panel becomes visible with the try-again text, and both the panel and the button
        // accept clicks again.
        LinearLayout emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
        emptyLayout.setVisibility(View.VISIBLE);
        ((TextView)this._$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.tryAgain);
        emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
        emptyLayout.setClickable(true);
        ((RelativeLayout)this._$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setClickable(true);
    }

    @Override
    public void closeRetry() {
        if (this.destroyed) {
            return;
        }

        LinearLayout emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
        // Only a visible panel is hidden; a panel already gone is left as it is.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
