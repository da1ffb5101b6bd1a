/*
 * Shows a photo in a crop view so the user can pick an aspect ratio, rotate or disable cropping,
 * then apply or cancel. onCreate reads the photo path and a URI flag from the launching intent,
 * wires every button to a RatioCropClickListener (each with its own integer code) or to a
 * RatioCropConfirmListener, and, when a path was given, shows a progress bar and posts a
 * RatioCropRunnable after 400 ms. The static loader turns the stored path into a URI, hands it to
 * the crop view and sets the overlay's freestyle mode. Views are looked up through a lazily built
 * id-to-view cache that all of this code shares.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.ucrop.OverlayView;
import com.syneno.photocollage.widget.CropPhotoView;

import app.storage.StoragePaths;
import app.image.core.analysis.ImageUtils;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.RatioCropConfirmListener;
import app.ui.callback.RatioCropRunnable;
import app.util.ResUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.RatioCropClickListener;
import kotlin.text.StringsKt;

public final class RatioCropActivity extends BaseLocaleActivity{


    public final static int DEFAULT_RATIO_INDEX = 0;
    /**
     * Maps view ids (as Integer keys) to views found by _$_findCachedViewById; it stays null until
     * the first lookup.
     */
    public HashMap viewCache;
    public ImageView imageView;
    public TextView textView;

    /**
     * Starts as JPEG; onCreate can switch it to PNG, and only while it is null.
     */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * An empty string means no photo was passed; onCreate replaces it with the intent extra, using
     * empty for a missing extra.
     */
    public String photoPath = "";
    public boolean compressEnabled = true;
    /**
     * Copied from the boolean intent extra in onCreate, defaulting to false.
     */
    public boolean isPhotoUri;

    /**
     * Loads the photo into the crop view and switches the overlay to freestyle cropping.
     */
    public static final void _access$loadCrop(RatioCropActivity activity) {
        try {
            // With an empty path nothing is loaded and the overlay mode is left unchanged.
            if (!TextUtils.isEmpty(activity.photoPath)) {
                Uri uri = ImageUtils.PathToUri(activity.photoPath);
                // A fresh temporary picture URI is made on every call and passed to the crop image
                // view together with the source URI.
                Uri newTempPictureUri = StoragePaths.getNewTempPictureUri();
                CropPhotoView cropPhotoView = (CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto);
                Intrinsics.checkExpressionValueIsNotNull(cropPhotoView, "cpvPhoto");
                cropPhotoView.getCropImageView().setImageUri(activity, uri, newTempPictureUri);
                CropPhotoView cropPhotoView1 = (CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto);
                Intrinsics.checkExpressionValueIsNotNull(cropPhotoView1, "cpvPhoto");
                OverlayView overlayView = cropPhotoView1.getOverlayView();
                Intrinsics.checkExpressionValueIsNotNull(overlayView, "cpvPhoto.overlayView");
                // The overlay is reached through the same cached crop view, so the image is
                // already set before the mode changes.
                overlayView.setFreestyleCropMode(1);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged rather than wrapping it, so callers see
            // the real exception type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratio_crop);
        transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));
        ((TextView) _$_findCachedViewById(R.id.tvCancelCrop)).setOnClickListener(new RatioCropClickListener(3,this));

        ((LinearLayout) _$_findCachedViewById(R.id.btnCropDisable)).setOnClickListener(new RatioCropClickListener(4,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRotate90)).setOnClickListener(new RatioCropClickListener(5,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatioOriginal)).setOnClickListener(new RatioCropClickListener(6,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio1x1)).setOnClickListener(new RatioCropClickListener(7,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio4x5)).setOnClickListener(new RatioCropClickListener(8,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio2x1)).setOnClickListener(new RatioCropClickListener(9,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio9x16)).setOnClickListener(new RatioCropClickListener(10,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio16x9)).setOnClickListener(new RatioCropClickListener(11,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio3x4)).setOnClickListener(new RatioCropClickListener(0,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio4x3)).setOnClickListener(new RatioCropClickListener(1,this));
        ((LinearLayout) _$_findCachedViewById(R.id.btnCropRatio2x3)).setOnClickListener(new RatioCropClickListener(2,this));

        ((TextView) _$_findCachedViewById(R.id.tvApplyCrop)).setOnClickListener(new RatioCropConfirmListener(this));
        String stringExtra = getIntent().getStringExtra("extra_photo_path");
        // Normalises a missing extra to an empty string so later TextUtils.isEmpty checks handle
        // both cases.
        photoPath = stringExtra == null ? "" : stringExtra;
        isPhotoUri = getIntent().getBooleanExtra("extra_photo_is_uri", false);
        // Without a path the progress bar stays as laid out and no load is scheduled.
        if (!TextUtils.isEmpty(photoPath)) {
            if (compressFormat == null) {
                String originPath = ImageUtils.getImageAbsolutePath(AppApplication.instance,Uri.parse(photoPath));
                if (!TextUtils.isEmpty(originPath)){
                    Intrinsics.checkExpressionValueIsNotNull(originPath, "originPath");
                    // Lowercasing first means "photo.PNG" also matches the ".png" test below.
                    String lowerCasePath = originPath.toLowerCase();
                    String lowerCase = lowerCasePath;
                    Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
                    // Any other extension, for example ".jpg", leaves compressFormat as it was.
                    if (StringsKt.endsWith(lowerCase, ".png", false)) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }
                }
            }
            ProgressBar bar_pbRatioCrop = (ProgressBar) _$_findCachedViewById(R.id.pbRatioCrop);
            Intrinsics.checkExpressionValueIsNotNull(bar_pbRatioCrop, "pbRatioCrop");
            // The bar is made visible before the delayed task is posted, so it shows during the
            // 400 ms wait.
            bar_pbRatioCrop.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new RatioCropRunnable(this), 400);
        }
    }





    /**
     * Looks up the map first and calls findViewById only on a miss. A null result is stored too,
     * so a missing id is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so the original
        // throwable is thrown as is. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
