/*
 * Shows the frame list for "all", the string passed to the inherited PhotoFrameFragment
 * constructor, in the fragment_photoframe layout. The loading itself is inherited: a try-again tap
 * and a swipe refresh both reset the inherited loading flag and call asyncFrames. The overrides of
 * showLoading, closeLoading, showRetry and closeRetry map that flow onto the swipe refresh spinner
 * and the empty try-again panel. Views are fetched through an id cache that is emptied when the
 * fragment's view is destroyed.
 */
package photoframe.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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

public final class AllFrameFragment extends PhotoFrameFragment {
    /**
     * Maps view ids to views found under the root view; created on first lookup and cleared with
     * the view, so a recreated view is not served old entries.
     */
    public HashMap _$_findViewCache;

    public AllFrameFragment() {
        super("all");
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
        // attachToRoot is false because the fragment container adds the returned view itself.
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
        // Listeners are attached here because the lookups need getView, which is only set once
        // onCreateView has returned.
        super.onViewCreated(view, savedInstanceState);
        ((RelativeLayout)this._$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The label switches to the loading text, and both the panel and the button stop
                // taking clicks until showRetry turns them back on.
                AllFrameFragment.this.loading = false;
                ((TextView)AllFrameFragment.this._$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.loading);
                LinearLayout emptyLayout = (LinearLayout)AllFrameFragment.this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
                emptyLayout.setClickable(false);
                it.setClickable(false);
                AllFrameFragment.this.asyncFrames();
            }
        });
        ((CustomSwipeRefreshLayout)this._$_findCachedViewById(R.id.srlFrameRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Takes the same path as the try-again tap but leaves the panel's label and
                // clickability unchanged.
                AllFrameFragment.this.loading = false;
                AllFrameFragment.this.asyncFrames();
                Log.d("Frame Refresh", "Frame Refresh OnRefreshListener refreshing..");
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
                            // If the view is gone when the runnable runs, the lookup returns null
                            // and the NullPointerException from setRefreshing is swallowed.
                            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout)AllFrameFragment.this._$_findCachedViewById(R.id.srlFrameRefresh);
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
            // Runs on the calling thread, unlike closeLoading; a missing view is ignored the same
            // way.
            CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout)this._$_findCachedViewById(R.id.srlFrameRefresh);
            refreshLayout.setRefreshing(true);
        } catch (Exception ex) {
        }

    }

    @Override
    public void showRetry() {
        // Skips all view work once the inherited destroyed flag is set.
        if (this.destroyed) {
            return;
        }

        // Undoes what the try-again tap did: the panel is shown with the try-again text, and the
        // panel and button take clicks again.
        LinearLayout emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
        emptyLayout.setVisibility(View.VISIBLE);
        ((TextView)this._$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.tryAgain);
        emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
        emptyLayout.setClickable(true);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setClickable(true);
    }

    @Override
    public void closeRetry() {
        if (this.destroyed) {
            return;
        }

        // Only hides the panel; the label and clickability are left for the next showRetry or tap
        // to set.
        LinearLayout emptyLayout = (LinearLayout)this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
