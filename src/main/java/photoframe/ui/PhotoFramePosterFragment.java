/*
 * Backs the "poster" tab of photo frames, inflating the shared photo frame layout and moving it
 * between loading, shown and retry states. Once the view exists, the retry button and the
 * swipe-refresh gesture both reset loading and call asyncFrames. The superclass flow then calls
 * the show and close methods for the spinner and retry panel, and every view they touch comes from
 * a per-id cache that is emptied when the view is destroyed.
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

import kotlin.jvm.internal.Intrinsics;

public final class PhotoFramePosterFragment extends PhotoFrameFragment {
    /**
     * Cache of views by boxed id, allocated on first lookup and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    public PhotoFramePosterFragment() {
        // "poster" is the single value that sets this class apart from the other frame fragments
        // shown.
        super("poster");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot stays false since the fragment framework attaches the view on its own.
            return layoutInflater.inflate(R.layout.fragment_photoframe, viewGroup, false);
        }
        // Only a null inflater gets here; checkNotNullParameter throws, so throw null is never
        // reached.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            // The listeners are set after the superclass has handled the new view.
            super.onViewCreated(view, bundle);
            ((RelativeLayout) _$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    PhotoFramePosterFragment.this.loading = false;
                    ((TextView) PhotoFramePosterFragment.this._$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.loading);
                    LinearLayout linearLayout = (LinearLayout) PhotoFramePosterFragment.this._$_findCachedViewById(R.id.llPhotoFrameEmpty);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llPhotoFrameEmpty");
                    linearLayout.setClickable(false);
                    // Both the empty panel and the tapped button (view2) are disabled before
                    // asyncFrames, blocking repeat taps until showRetry enables them again.
                    view2.setClickable(false);
                    PhotoFramePosterFragment.this.asyncFrames();
                }
            });
            ((CustomSwipeRefreshLayout) _$_findCachedViewById(R.id.srlFrameRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
                public final void onRefresh() {
                    ((PhotoFrameFragment) PhotoFramePosterFragment.this).loading = false;
                    // A swipe only clears loading and reloads; the retry panel keeps its state.
                    PhotoFramePosterFragment.this.asyncFrames();
                }
            });
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView keeps the next view hierarchy from receiving views
        // cached from this one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void showLoading() {
        try {
            // With no view the lookup gives null, the not-null check throws, and the catch
            // swallows it, so nothing happens.
            CustomSwipeRefreshLayout customSwipeRefreshLayout = (CustomSwipeRefreshLayout) _$_findCachedViewById(R.id.srlFrameRefresh);
            Intrinsics.checkExpressionValueIsNotNull(customSwipeRefreshLayout, "srlFrameRefresh");
            customSwipeRefreshLayout.setRefreshing(true);
        } catch (Exception unused) {
        }
    }

    @Override
    public void closeLoading() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                // Posting through runOnUiThread lets any thread stop the spinner; if the fragment
                // has no activity nothing is scheduled.
                activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        // The Runnable runs later, after the outer try has finished, so it catches
                        // for itself.
                        try {
                            CustomSwipeRefreshLayout customSwipeRefreshLayout = (CustomSwipeRefreshLayout) PhotoFramePosterFragment.this._$_findCachedViewById(R.id.srlFrameRefresh);
                            Intrinsics.checkExpressionValueIsNotNull(customSwipeRefreshLayout, "srlFrameRefresh");
                            customSwipeRefreshLayout.setRefreshing(false);
                        } catch (Exception unused) {
                        }
                    }
                });
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void showRetry() {
        // Does nothing after destroy; otherwise the panel becomes visible with the try-again
        // label, and the panel and button take clicks again.
        if (!destroyed) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llPhotoFrameEmpty);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llPhotoFrameEmpty");
            linearLayout.setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(R.id.tvTryAgainPhotoFrame)).setText(R.string.tryAgain);
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.llPhotoFrameEmpty);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "llPhotoFrameEmpty");
            linearLayout2.setClickable(true);
            ((RelativeLayout) _$_findCachedViewById(R.id.rlTryAgainPhotoFrame)).setClickable(true);
        }
    }

    @Override
    public void closeRetry() {
        if (!destroyed) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llPhotoFrameEmpty);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llPhotoFrameEmpty");
            // GONE so the panel no longer occupies space in the layout.
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // Only a non-null entry is a hit; a stored null leads to a fresh search.
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // Before a view is created or after it is destroyed, null is returned without caching.
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        // Example: a second call for llPhotoFrameEmpty returns the stored LinearLayout without
        // walking the tree.
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        // Has no effect if the map was never created.
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
