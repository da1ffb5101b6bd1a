/*
 * Presents a tabbed picker of photo frames and opens the frame editor for the frame the user
 * picks. onCreate builds seven title tabs in a horizontal list and seven matching frame fragments
 * in a pager. Every fragment is given the same frameSelectListener, which checks the chosen frame
 * and starts FrameEditActivity, passing on any photo path this screen was started with. A stored
 * config flag decides whether a refresh tip is scheduled or hidden, and a recommend banner is
 * shown only when a certain other package is missing. When a result with request code 201 comes
 * back OK, each created fragment is told to refresh its VIP status.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.model.CollageConfig;
import com.syneno.photocollage.widget.ScrollViewPager;

import app.adapter.FrameTitleAdapter;
import app.dialog.PhotoFrameTryDialog;
import app.dialog.UnlockAdsDialog;
import app.image.core.analysis.ImageUtils;
import app.model.EditState;
import app.database.manager.AbstractPackageManager;
import app.database.manager.ConfigService;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.FramePageChangeListener;
import app.ui.callback.FrameRefreshTipRunnable;
import app.ui.callback.FrameTabClickListener;
import app.ui.callback.NoOpClickListener;
import app.util.FileUtils;
import app.util.ResUtil;
import app.adapter.FramePagerAdapter;

import photoframe.ui.AllFrameFragment;
import photoframe.ui.FestivalFrameFragment;
import photoframe.ui.PhotoFrameFragment;
import photoframe.ui.PhotoFrameFragment.PhotoFrameListener;
import app.photo.ui.fragment.TravelFrameFragment;
import photoframe.ui.PhotoFrameLoveFragment;
import photoframe.ui.PhotoFrameOtherFragment;
import photoframe.ui.PhotoFramePosterFragment;
import photoframe.ui.PhotoFrameSocialFragment;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.FrameSelectClickListener;

public final class FrameSelectActivity extends BaseLocaleActivity {

    /**
     * Index of the tab selected at start; 0 is the first title, "local", which is also the first
     * page appended to the pager, so the highlighted title and the shown page agree.
     */
    public static final int INITIAL_TAB_INDEX = 0;

    /**
     * Map from view id to the view found for it, created on first use by _$_findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Current tab index, set to INITIAL_TAB_INDEX in onCreate; the tab click and page change
     * listeners receive this activity.
     */
    public int currentTabIndex;
    /**
     * Dismissed and cleared in onDestroy if it is still showing.
     */
    public UnlockAdsDialog tipDialog;
    public FramePagerAdapter pagerAdapter;
    public FrameTitleAdapter titleAdapter;
    /**
     * Request code matched in onActivityResult; a result with any other code is ignored there.
     */
    public final int requestCode = 201;
    /**
     * Dismissed and cleared in onDestroy if it is still showing.
     */
    public PhotoFrameTryDialog loadingDialog;
    /**
     * One fragment per category. Each is created in onCreate only while its field is still null,
     * and these same instances receive undateVipStatus in onActivityResult.
     */
    public PhotoFrameFragment localFrameFragment;
    public PhotoFrameFragment loveFrameFragment;
    public PhotoFrameFragment travelFrameFragment;
    public PhotoFrameFragment festivalFrameFragment;
    public PhotoFrameFragment posterFrameFragment;
    public PhotoFrameFragment socialFrameFragment;
    public PhotoFrameFragment otherFrameFragment;
    /**
     * Pager pages in tab order. onCreate appends to it, so the constructor must create the list
     * first.
     */
    public ArrayList<Fragment> frameFragments;

    /**
     * After a successful return for requestCode 201, asks each frame fragment that exists to run
     * undateVipStatus, in the same category order used to build the tabs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled result changes nothing. Each fragment is
        // null-checked because it may not have been created yet.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            PhotoFrameFragment fragment = this.localFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }

            fragment = this.loveFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }

            fragment = this.travelFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }

            fragment = this.posterFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }

            fragment = this.socialFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }

            fragment = this.festivalFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }

            fragment = this.otherFrameFragment;
            if (fragment != null) {
                fragment.undateVipStatus();
            }
        }

    }

    /**
     * The title list and frameFragments are built in the same category order (local, love, travel,
     * poster, social, festival, other), so title index i names pager page i; reordering one
     * without the other would make a tab label a different page.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_frame_select);
        this.transStatusBarLightMode(ResUtil.getColor(R.color.white));
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivFrameSelectBack)).setOnClickListener(new FrameSelectClickListener(0, this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlFrameProBilling)).setOnClickListener(new FrameSelectClickListener(1, this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlRefreshTip)).setOnClickListener(NoOpClickListener.INSTANCE);
        ((TextView)_$_findCachedViewById(R.id.btnOkRefreshTip)).setOnClickListener(new FrameSelectClickListener(2,this));
        ((TextView)_$_findCachedViewById(R.id.btnRefreshTip)).setOnClickListener(new FrameSelectClickListener(3,this));
        ((RelativeLayout) _$_findCachedViewById(R.id.rlRecommendPhotoFrame)).setOnClickListener(new FrameSelectClickListener(4,this));

        // The constructor is given orientation 1 (vertical), but the next line sets 0
        // (horizontal), so the titles scroll sideways.
        LinearLayoutManager titleRvLayoutManager = new LinearLayoutManager(this, 1, false);
        titleRvLayoutManager.setOrientation(0);
        // The layout manager and adapter are attached only if the list view is found; if it is
        // absent, the tabs get neither.
        RecyclerView titleRv = (RecyclerView) _$_findCachedViewById(R.id.rvFrameTitles);
        if (titleRv != null) {
            titleRv.setLayoutManager(titleRvLayoutManager);
        }

        ArrayList titleList = new ArrayList();
        titleList.add(ResUtil.getString(R.string.local));
        titleList.add(ResUtil.getString(R.string.love));
        titleList.add(ResUtil.getString(R.string.travel));
        titleList.add(ResUtil.getString(R.string.poster));
        titleList.add(ResUtil.getString(R.string.social));
        titleList.add(ResUtil.getString(R.string.festival));
        titleList.add(ResUtil.getString(R.string.other));

        FrameTabClickListener tabClickListener = new FrameTabClickListener(this);
        this.titleAdapter = new FrameTitleAdapter(this, titleList, tabClickListener);
        // The first title is marked selected before the adapter is attached, matching the first
        // pager page shown.
        this.titleAdapter.selectedPosition = FrameSelectActivity.INITIAL_TAB_INDEX;
        this.titleAdapter.notifyDataSetChanged();

        this.currentTabIndex = FrameSelectActivity.INITIAL_TAB_INDEX;
        RecyclerView titleRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvFrameTitles);
        if (titleRecyclerView != null) {
            titleRecyclerView.setAdapter(titleAdapter);
        }

        ScrollViewPager scrollViewPager = (ScrollViewPager) _$_findCachedViewById(R.id.vpFrameSelectDetails);
        Intrinsics.checkExpressionValueIsNotNull(scrollViewPager, "vpFrameSelectDetails");
        // A limit of 10 is larger than the seven pages, so the pager keeps every frame fragment
        // alive instead of recreating them during swipes.
        scrollViewPager.setOffscreenPageLimit(10);

        // Each category block follows the same pattern: create the fragment if its field is null,
        // pass it the shared frameSelectListener through initParams, then append it to
        // frameFragments; the append order fixes the page order.
        if (this.localFrameFragment == null) {
            this.localFrameFragment = new AllFrameFragment();
            // frameSelectListener is a field initializer, so it is already assigned when onCreate
            // runs, and every fragment gets the same instance.
            PhotoFrameListener frameSelectListener = this.frameSelectListener;
            PhotoFrameFragment fragment = this.localFrameFragment;
            if (fragment != null) {
                fragment.initParams(frameSelectListener);

                frameFragments.add(this.localFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }
        }

        PhotoFrameFragment fragment = this.loveFrameFragment;
        if (fragment == null) {
            this.loveFrameFragment = (PhotoFrameFragment) (new PhotoFrameLoveFragment());
            PhotoFrameListener frameSelectListener = this.frameSelectListener;
            fragment = this.loveFrameFragment;
            if (fragment != null) {
                fragment.initParams(frameSelectListener);

                frameFragments.add(this.loveFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }
        }

        fragment = this.travelFrameFragment;
        if (fragment == null) {
            this.travelFrameFragment = (PhotoFrameFragment) (new TravelFrameFragment());
            fragment = this.travelFrameFragment;
            if (fragment != null) {
                fragment.initParams(this.frameSelectListener);

                this.frameFragments.add(this.travelFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }
        }

        fragment = this.posterFrameFragment;
        if (fragment == null) {
            this.posterFrameFragment = new PhotoFramePosterFragment();
            fragment = this.posterFrameFragment;
            if (fragment != null) {
                fragment.initParams(this.frameSelectListener);
                this.frameFragments.add(this.posterFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }

        }

        fragment = this.socialFrameFragment;
        if (fragment == null) {
            this.socialFrameFragment = (PhotoFrameFragment) (new PhotoFrameSocialFragment());

            fragment = this.socialFrameFragment;
            if (fragment != null) {
                fragment.initParams(this.frameSelectListener);
                this.frameFragments.add(this.socialFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }

        }

        fragment = this.festivalFrameFragment;
        if (fragment == null) {
            this.festivalFrameFragment = (PhotoFrameFragment) (new FestivalFrameFragment());

            fragment = this.festivalFrameFragment;
            if (fragment != null) {
                fragment.initParams(this.frameSelectListener);
                this.frameFragments.add(this.festivalFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }

        }

        fragment = this.otherFrameFragment;
        if (fragment == null) {
            this.otherFrameFragment = (PhotoFrameFragment) (new PhotoFrameOtherFragment());

            fragment = this.otherFrameFragment;
            if (fragment != null) {
                fragment.initParams(this.frameSelectListener);
                this.frameFragments.add(this.otherFrameFragment);
            } else {
                Intrinsics.throwNpe();
            }

        }

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The adapter is created only after all seven fragments are appended, and it serves them
        // in that order.
        this.pagerAdapter = new FramePagerAdapter(supportFragmentManager, this.frameFragments);
        ((ScrollViewPager) _$_findCachedViewById(R.id.vpFrameSelectDetails)).setCanScrool(true);
        ScrollViewPager framePager = (ScrollViewPager) _$_findCachedViewById(R.id.vpFrameSelectDetails);
        Intrinsics.checkExpressionValueIsNotNull(framePager, "vpFrameSelectDetails");
        framePager.setAdapter(this.pagerAdapter);
        ((ScrollViewPager) _$_findCachedViewById(R.id.vpFrameSelectDetails)).addOnPageChangeListener(new FramePageChangeListener(this));
        // Reads the config row named key_is_show_frame_refresh_tip. A missing row or any
        // exception, including unique() finding more than one matching row, counts as false.
        AbstractPackageManager manager = ConfigService.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(manager, "ConfigService.getInstance()");
        boolean isShow;
        try {
            CollageConfigDao dao = (CollageConfigDao) manager.dao;
            Objects.requireNonNull(dao);
            QueryBuilder queryBuilder = dao.queryBuilder();
            queryBuilder.where(CollageConfigDao.Properties.Name.eq("key_is_show_frame_refresh_tip"));
            CollageConfig config = (CollageConfig) queryBuilder.unique();
            if (config != null) {
                isShow = config.getBooleanValue();
            } else {
                isShow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isShow = false;
        }

        // When the flag is false, FrameRefreshTipRunnable is posted to run after 1000 ms on this
        // thread's Handler; when it is true, the tip layout is hidden at once.
        if (!isShow) {
            new Handler().postDelayed(new FrameRefreshTipRunnable(this), 1000L);
        } else {
            RelativeLayout tipLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlRefreshTip);
            Intrinsics.checkExpressionValueIsNotNull(tipLayout, "rlRefreshTip");
            tipLayout.setVisibility(View.GONE);
        }

        RelativeLayout vipBillingLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlFrameProBilling);
        Intrinsics.checkExpressionValueIsNotNull(vipBillingLayout, "rlFrameProBilling");
        // The pro billing row is hidden unconditionally, even though a click listener is attached
        // to it above.
        vipBillingLayout.setVisibility(View.GONE);
        // The recommend banner is made visible only when that package is not installed; otherwise
        // it is hidden.
        if (ImageUtils.isAppInstalled(this, "com.photoframecollage.photoframe")) {
            RelativeLayout recommendPhotoFrameLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlRecommendPhotoFrame);
            Intrinsics.checkExpressionValueIsNotNull(recommendPhotoFrameLayout, "rlRecommendPhotoFrame");
            recommendPhotoFrameLayout.setVisibility(View.GONE);
            Log.d("Recommend PhotoFrame", "Recommend PhotoFrame installed");
        } else {
            RelativeLayout recommendPhotoFrameLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlRecommendPhotoFrame);
            Intrinsics.checkExpressionValueIsNotNull(recommendPhotoFrameLayout, "rlRecommendPhotoFrame");
            recommendPhotoFrameLayout.setVisibility(View.VISIBLE);
            Log.d("Recommend PhotoFrame", "Recommend PhotoFrame not installed");
        }

    }

    /**
     * Each dialog is dismissed only if it exists and is showing, then its field is set to null.
     * Any exception thrown while dismissing is caught and ignored, so onDestroy still returns
     * normally.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            Dialog dialog = this.tipDialog;
            if (dialog != null && (dialog != null && dialog.isShowing() == true)) {
                dialog = this.tipDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                this.tipDialog = (UnlockAdsDialog) null;
            }

            dialog = this.loadingDialog;
            if (dialog != null && (dialog != null && dialog.isShowing() == true)) {
                dialog = this.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                this.loadingDialog = (PhotoFrameTryDialog) null;
            }

        } catch (Exception e) {
        }

    }

    public FrameSelectActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // frameFragments must exist before onCreate appends to it; field initializers such as
        // frameSelectListener have already run before this body.
        this.frameFragments = new ArrayList<>();
    }

    /**
     * Shared by all seven fragments through initParams; onSelect receives the frame the user
     * picked in any tab.
     */
    public final PhotoFrameListener frameSelectListener = new PhotoFrameListener() {
        @Override
        public void onSelect(EditState frameBean) {
            // A null frame is ignored without any message.
            if (frameBean == null) {
                return;
            }

            boolean bold = frameBean.bold;
            Activity activity = FrameSelectActivity.this;
            int initialTabIndex = FrameSelectActivity.INITIAL_TAB_INDEX;
            Objects.requireNonNull(activity);
            String frameFont = frameBean.fontName;
            // Frames of this kind need their file to be present locally
            if (frameBean.width == 1) {
                // Example: a frame with width 1 shows the loadingFailTry message and opens nothing
                // if its fontName is null or empty, or if isExist is false for that path.
                if (TextUtils.isEmpty(frameFont)) {
                    ImageUtils.show(R.string.loadingFailTry);
                    return;
                }

                if (frameFont == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (!FileUtils.INSTANCE.isExist(frameFont)) {
                    ImageUtils.show(R.string.loadingFailTry);
                    return;
                }
            }

            Intent intent;

            // The photo path and its URI flag come from the Intent that started this screen and
            // are passed on unchanged; the flag defaults to false.
            String photoPath = activity.getIntent().getStringExtra("extra_photo_path");
            boolean isUri = activity.getIntent().getBooleanExtra("extra_photo_is_uri", false);

            // Without a photo path the editor receives only the frame; with a path it also
            // receives the path and the URI flag. Both branches start FrameEditActivity.
            if (photoPath == null || TextUtils.isEmpty(photoPath)) {
                intent = new Intent(FrameSelectActivity.this, FrameEditActivity.class);

                intent.putExtra("extra_frame_bean",frameBean);
                FrameSelectActivity.this.startActivity(intent);
            } else {
                intent = new Intent(FrameSelectActivity.this, FrameEditActivity.class);

                intent.putExtra("extra_frame_bean", frameBean);
                intent.putExtra("extra_photo_path", photoPath);
                intent.putExtra("extra_photo_is_uri", isUri);
                FrameSelectActivity.this.startActivity(intent);
            }

            try {
                String extra = "SelectFrame";

                String filePath = FileUtils.INSTANCE.getFileName(frameBean.fontName);
                Map eventParams = Collections.singletonMap(extra, filePath);
                Intrinsics.checkExpressionValueIsNotNull(eventParams, "java.util.Collections.si…(pair.first, pair.second)");
            } catch (Exception e) {
            }

        }

        @Override
        public void onAsyncSuccess() {
        }
    };

    /**
     * Looks a view up once per id, then serves it from viewCache. A null result from findViewById
     * is stored as well, but get then returns null again, so a view that is absent is searched for
     * on every call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
