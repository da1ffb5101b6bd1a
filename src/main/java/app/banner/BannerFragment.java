package app.banner;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loading is requested through showResources and runs only once the view exists, either at once or
 * later from onViewCreated.
 */
public class BannerFragment extends Fragment {

    public boolean viewCreated;

    public boolean pendingInit;

    public boolean destroyed;

    public boolean loaded;

    public void initView() {
        if (pendingInit) {
            // The flag is cleared before loading, so a later initView does not load a second time.
            pendingInit = false;
            initResources();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        // This must be set before initView so that any later showResources loads at once instead
        // of deferring again.
        viewCreated = true;
        initView();
    }

    public void showResources() {
        // Defer loading until the view exists
        if (!viewCreated) {
            // onViewCreated picks this flag up through initView.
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
