/*
 * Applies each kind of collage background picked from the background list: an image file, a
 * bundled pattern resource, a gradient or a plain colour. It also handles the list's shop and
 * scroll actions. File and resource bitmaps are decoded on an IO thread and handed to the collage
 * view on the main thread, while gradient and colour picks update the view at once. Each pick sets
 * the visibility of the ads-unlock overlay and then calls the activity's onBackgroundChanged. All
 * state lives in the activity reached through activityRef.owner.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.activity.BackgroundMapConsumer;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.module.collage.CollageView;

import app.adapter.BackgroundAdapter2;
import app.text.GradientStyle;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

/**
 * Applies the background chosen in the collage background list.
 */
public final class CollageBackgroundListener implements BackgroundAdapter2.BackgroundListener {


    public CollageBackgroundListener(
            BackgroundMapConsumer activityRef
    ) {
        this.activityRef = activityRef;
    }

    /**
     * Gives access to the collage activity through its owner field; each callback reads owner
     * again.
     */
    public final BackgroundMapConsumer activityRef;

    @Override
    public void onSetBgImagePathClick(String pp, boolean needInvert, boolean vipFlag, boolean unlockFlag) {

        // The loader reads the bitmap at path pp on an IO thread, and PatternBitmapConsumer
        // applies it on the main thread together with the invert flag.
        CollagePhotoActivity activity = this.activityRef.owner;
        FileBitmapSubscriber pathLoader = new FileBitmapSubscriber<>(pp);
        new ObservableCreate<>(pathLoader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PatternBitmapConsumer(activity, needInvert));
        Log.d("Background Item", "Background Item change vipGroup " + vipFlag + ", allowUnlock " + unlockFlag);
        // The unlock overlay appears only for a VIP background that may be unlocked; every other
        // case hides it.
        if (vipFlag && unlockFlag) {
            RelativeLayout rlAdsUnlockBackground = (RelativeLayout)this.activityRef.owner._$_findCachedViewById(R.id.rlAdsUnlockBackground);
            Intrinsics.checkExpressionValueIsNotNull(rlAdsUnlockBackground, "rlAdsUnlockBackground");
            rlAdsUnlockBackground.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout rlAdsUnlockBackground = (RelativeLayout)this.activityRef.owner._$_findCachedViewById(R.id.rlAdsUnlockBackground);
            Intrinsics.checkExpressionValueIsNotNull(rlAdsUnlockBackground, "rlAdsUnlockBackground");
            rlAdsUnlockBackground.setVisibility(View.GONE);
        }

        // This runs right after the load is scheduled, so it can run before the new bitmap has
        // reached the collage view.
        this.activityRef.owner.onBackgroundChanged();
    }

    @Override
    public void onSetGradientClick(GradientStyle style) {
        CollageView collageView = this.activityRef.owner.collageView;
        if (collageView != null) {
            // The collage view is read again before each step; if there is no view, both steps are
            // skipped, but the overlay is still hidden and the change still reported.
            collageView.setBackgroundMode(0);
        }

        collageView = this.activityRef.owner.collageView;
        if (collageView != null) {
            collageView.setPatternPaintGradient(style);
        }

        RelativeLayout rlAdsUnlockBackground = (RelativeLayout)this.activityRef.owner._$_findCachedViewById(R.id.rlAdsUnlockBackground);
        Intrinsics.checkExpressionValueIsNotNull(rlAdsUnlockBackground, "rlAdsUnlockBackground");
        rlAdsUnlockBackground.setVisibility(View.GONE);
        this.activityRef.owner.onBackgroundChanged();
    }

    @Override
    public void onSetColorClick(int color) {
        // Same order as the gradient case (mode, then paint, then overlay and change notice), here
        // with a plain colour.
        CollageView collageView = this.activityRef.owner.collageView;
        if (collageView != null) {
            collageView.setBackgroundMode(0);
        }

        collageView = this.activityRef.owner.collageView;
        if (collageView != null) {
            collageView.setPatternPaintColor(color);
        }

        RelativeLayout rlAdsUnlockBackground = (RelativeLayout)this.activityRef.owner._$_findCachedViewById(R.id.rlAdsUnlockBackground);
        Intrinsics.checkExpressionValueIsNotNull(rlAdsUnlockBackground, "rlAdsUnlockBackground");
        rlAdsUnlockBackground.setVisibility(View.GONE);
        this.activityRef.owner.onBackgroundChanged();
    }

    @Override
    public void onSetImageClick(final int id, final boolean needInvert) {
        // Decodes the pattern resource off the main thread, then applies it
        (new ObservableCreate<>(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public final void subscribe(ObservableEmitter<Bitmap> emitter) {
                // Runs on an IO thread and emits the decoded resource bitmap once.
                Bitmap patternBitmap = BitmapFactory.decodeResource(CollageBackgroundListener.this.activityRef.owner.getResources(), id);
                emitter.onNext(patternBitmap);
            }
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public final void accept(Bitmap it) {
                        CollageView collageView = CollageBackgroundListener.this.activityRef.owner.collageView;
                        if (collageView != null) {
                            // needInvert is carried into this callback unchanged from the click.
                            collageView.setPatternPaintBitmap(it, needInvert);
                        }
                    }
                });
        // The overlay is hidden and the change reported at once, before the decoded bitmap reaches
        // the view.
        RelativeLayout rlAdsUnlockBackground = (RelativeLayout)this.activityRef.owner._$_findCachedViewById(R.id.rlAdsUnlockBackground);
        Intrinsics.checkExpressionValueIsNotNull(rlAdsUnlockBackground, "rlAdsUnlockBackground");
        rlAdsUnlockBackground.setVisibility(View.GONE);
        this.activityRef.owner.onBackgroundChanged();
    }

    @Override
    public void onAddClick() {

        CollagePhotoActivity activity = this.activityRef.owner;

        // Opens the shop screen from the collage activity and passes 602 and the activity's
        // shopType through unchanged.
        ShopActivity.startTypeResult(activity, 602, activity.shopType);
    }


    /**
     * Returns the background list to its first entry.
     */
    @Override
    public void onParentClick() {
        ((RecyclerView)this.activityRef.owner._$_findCachedViewById(R.id.rvBackground)).scrollToPosition(0);
    }
}
