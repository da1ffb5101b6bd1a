/*
 * Reads a photo path from the intent and builds one aged bitmap per entry of AGE_EFFECTS on an IO
 * thread. The bitmaps are shown in a ViewPager through AgePagerAdapter, which starts locked unless
 * the stored "key_is_vip" flag is true. unlockListener opens the ad dialog or the VIP dialog, and
 * a finished purchase unlocks the adapter. savePhoto writes the page on screen as a JPEG on an IO
 * thread, then opens the share screen on the main thread. Views are looked up once and kept in a
 * map.
 */
package com.syneno.photocollage.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;

import app.adapter.AgePagerAdapter;
import app.database.manager.ConfigService;
import app.dialog.PurchaseVipDialog;
import app.dialog.UnlockAdsDialog;
import app.image.core.analysis.ImageUtils;
import app.image.core.analysis.MediaSaver;
import app.image.core.analysis.color.OldPhotoEffect;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.VipPurchaseListener;
import app.util.ResUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the face photo from FaceLocatingActivity aged by OldPhotoEffect, one page per effect, and
 * saves the page on screen. The face points come from the face locating screen through
 * ColorAnalyzerHolder. Pages after the first stay locked until VIP.
 */
public final class AgePhotoActivity extends BaseLocaleActivity {
    // Effect ids for OldPhotoEffect.getOldPhoto; 70 selects its second set of age textures.
    public static final int[] AGE_EFFECTS = {50, 70};

    /**
     * Stays empty when no path came in. onCreate then stops before wiring any view.
     */
    public String photoPath = "";
    /**
     * Holds the aged bitmaps in AGE_EFFECTS order, with failed effects left out. The pager's page
     * positions index into this list directly.
     */
    public ArrayList<Bitmap> agedPhotos = new ArrayList<>();
    /**
     * Null until the bitmaps are ready. savePhoto returns early while it is null.
     */
    public AgePagerAdapter pagerAdapter;
    public Dialog progressDialog;
    /**
     * Kept so a finished purchase can close the ad dialog the purchase was started from.
     */
    public Dialog unlockAdsDialog;
    public HashMap _$_findViewCache;

    /**
     * Used both by the adapter's lock buttons and by savePhoto when the current page is locked.
     */
    public final AgePagerAdapter.UnlockListener unlockListener = new AgePagerAdapter.UnlockListener() {
        @Override
        public void onAdUnlockClick() {
            // The title is the watch-ad text followed by the free-for-a-day text in parentheses.
            String title = getString(R.string.watchAdUnlock) + "(" + getString(R.string.freeInOneDay) + ")";
            unlockAdsDialog = new UnlockAdsDialog(AgePhotoActivity.this, title, null,
                    getString(R.string.unlockAdLoading), getString(R.string.retryUnlockAd),
                    new UnlockAdsDialog.UnlockAdsListener() {
                        @Override
                        public void onRequestLoadAds() {
                            // The app carries no ad network, so no ad is loaded and nothing unlocks.
                        }

                        @Override
                        public void onVipClick() {
                            // The ad dialog's VIP button leads to the same purchase dialog as the
                            // adapter's VIP button.
                            onVipUnlockClick();
                        }
                    });
            unlockAdsDialog.show();
        }

        @Override
        public void onVipUnlockClick() {
            new PurchaseVipDialog(AgePhotoActivity.this, new VipPurchaseListener(AgePhotoActivity.this,
                    new PurchaseVipDialog.PurchaseDoneListener() {
                        @Override
                        public void onPurchaseSuccessDone() {
                            // This is null when the purchase did not start from the ad dialog, for
                            // example when it came from savePhoto.
                            if (unlockAdsDialog != null) {
                                unlockAdsDialog.dismiss();
                            }
                            // Clearing the lock and notifying the adapter makes the pager rebind
                            // its pages.
                            pagerAdapter.locked = false;
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }), "Age_Vip").show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_photo);
        transStatusBarDarkMode(ResUtil.getColor(R.color.black));
        String path = getIntent().getStringExtra("extra_photo_path");
        // A missing extra becomes an empty string, so later checks need no null test.
        this.photoPath = path != null ? path : "";
        if (TextUtils.isEmpty(this.photoPath)) {
            ImageUtils.show(R.string.photoNotFind);
            // Returns with no buttons wired and no bitmaps built.
            return;
        }
        _$_findCachedViewById(R.id.ivAgeBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        _$_findCachedViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePhoto();
            }
        });

        // The aged variants are computed off the main thread; a failed effect is left out.
        ObservableOnSubscribe<ArrayList<Bitmap>> source = new ObservableOnSubscribe<ArrayList<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Bitmap>> emitter) {
                // Decodes the whole file. A file that cannot be decoded gives null.
                Bitmap photo = BitmapFactory.decodeFile(photoPath);
                if (photo == null) {
                    // An empty list, not an error, tells the main thread that the photo was not
                    // found.
                    emitter.onNext(new ArrayList<Bitmap>());
                    return;
                }
                ArrayList<Bitmap> photos = new ArrayList<>();
                for (int effect : AGE_EFFECTS) {
                    // Each effect is applied to the same decoded source bitmap.
                    Bitmap aged = OldPhotoEffect.getOldPhoto(AgePhotoActivity.this, photo, effect);
                    if (aged != null) {
                        photos.add(aged);
                    }
                }
                emitter.onNext(photos);
            }
        };
        new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Bitmap>>() {
                    @Override
                    public void accept(ArrayList<Bitmap> photos) {
                        // The loading bar is hidden whether or not any page was built.
                        _$_findCachedViewById(R.id.pbAgeLoading).setVisibility(View.GONE);
                        // The list is empty when the file could not be decoded or every effect
                        // returned null. No pager adapter is set in that case.
                        if (photos.isEmpty()) {
                            ImageUtils.show(R.string.photoNotFind);
                            return;
                        }
                        agedPhotos = photos;
                        pagerAdapter = new AgePagerAdapter(AgePhotoActivity.this, photos,
                                !ConfigService.getInstance().getBoolean("key_is_vip"));
                        pagerAdapter.listener = unlockListener;
                        ((ViewPager) _$_findCachedViewById(R.id.vpAgePhotos)).setAdapter(pagerAdapter);
                    }
                });
    }

    /**
     * Saves the page on screen to the gallery and opens the share screen. A locked page asks for
     * VIP instead.
     */
    public final void savePhoto() {
        // There is nothing to save before the bitmaps are ready, or when none were built.
        if (this.pagerAdapter == null || this.agedPhotos.isEmpty()) {
            return;
        }
        // The current page index is also the index into agedPhotos, because the adapter was built
        // from the same list.
        int position = ((ViewPager) _$_findCachedViewById(R.id.vpAgePhotos)).getCurrentItem();
        if (this.pagerAdapter.isLocked(position)) {
            // A locked page opens the purchase dialog directly, without showing the ad dialog.
            this.unlockListener.onVipUnlockClick();
            return;
        }
        // Declared final so the IO task can still read the bitmap after this method returns.
        final Bitmap bitmap = this.agedPhotos.get(position);
        final ProgressBar loadingBar = (ProgressBar) _$_findCachedViewById(R.id.pbAgeLoading);
        loadingBar.setVisibility(View.VISIBLE);
        ObservableOnSubscribe<String> source = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Its returned location drives the result below. An empty or null location counts
                // as a failure.
                emitter.onNext(MediaSaver.saveJpgInPublic(bitmap));
            }
        };
        new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savePath) {
                        loadingBar.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(savePath)) {
                            ImageUtils.show(R.string.loadingFailTry);
                        } else if (Build.VERSION.SDK_INT < 29) {
                            SharePhotoActivity.start(AgePhotoActivity.this, savePath);
                            ImageUtils.scanFile(savePath);
                        } else {
                            SharePhotoActivity.startUri(AgePhotoActivity.this, savePath);
                        }
                    }
                });
    }

    public View _$_findCachedViewById(int viewId) {
        // The map is created on first use.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(viewId);
        // A view that was not found is stored as null. A null entry counts as missing, so
        // findViewById runs again on each later call.
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
