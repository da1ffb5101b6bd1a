/*
 * Fragment that shows a package list in a RecyclerView and animates a progress value for list
 * entries. showResources may be called before the view exists. In that case pendingInit records
 * the request and onViewCreated replays it through initView, so initResources runs only once a
 * view is ready.
 */
package app.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import app.model.TitledCount;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class BannerFragment extends Fragment {

    /**
     * Set in onViewCreated; onDestroyView does not clear it.
     */
    public boolean viewCreated;

    /**
     * Marks a showResources call made before the view existed. initView clears it before loading,
     * so the deferred load runs at most once.
     */
    public boolean pendingInit;

    public boolean destroyed;

    public boolean loaded;

    /**
     * Does nothing unless a load was deferred.
     */
    public void initView() {
        if (pendingInit) {
            pendingInit = false;
            initResources();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_packages, container, false);
    }

    /**
     * The package list of the page, set to show the given adapter.
     */
    public void showList(RecyclerView.Adapter adapter) {
        // getView() is non-null only between onCreateView and onDestroyView, so this must be
        // called while the view exists.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvShopPackages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the download of package pgId in the list as progress from 0 to 100 over 3 s, as the
     * detail screens do, then removes the entry and runs done (when given).
     */
    public void showDownloadProgress(RecyclerView.Adapter adapter, ArrayList<TitledCount> downloadItems, String pgId, Runnable done) {
        TitledCount item = new TitledCount();
        item.label = pgId;
        // The entry is added before the animator starts, so it appears in the list before the
        // first progress update.
        downloadItems.add(item);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(3000L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame copies the current value into the entry and redraws the whole list. The
        // interpolator moves slowly near 0 and 100 and fastest mid-way, reaching 50 at 1.5 s.
        animator.addUpdateListener(animation -> {
            item.count = (Integer) animation.getAnimatedValue();
            adapter.notifyDataSetChanged();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the entry at the end leaves only in-progress entries in the shared
                // list.
                downloadItems.remove(item);
                adapter.notifyDataSetChanged();
                if (done != null) {
                    done.run();
                }
            }
        });
        animator.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        // Set before initView, so any later showResources goes straight to initResources.
        viewCreated = true;
        initView();
    }

    public void showResources() {
        // Defer loading until the view exists
        if (!viewCreated) {
            pendingInit = true;
            return;
        }
        initResources();
    }

    public void _$_clearFindViewByIdCache() {
        throw null;
    }

    public void downloadById(long id) {
        throw null;
    }

    public void initResources() {
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
