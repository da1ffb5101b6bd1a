/*
 * Shows a chosen photo fitted to the screen, runs face detection on it, and lets the user continue
 * to the aging screen with a saved copy. onCreate reads the path and URI flag from the intent,
 * then decodes, rotates and scales the image on an IO thread. It stores the result in photoBitmap
 * and sends layout params back to the main thread. The main thread sizes ivFacePhoto, shows the
 * bitmap and starts FaceRecognizeTask with recognizeListener, whose success callback stores the
 * face points in faceDetectResult and hands photo, view and points to FaceLocatingLayout on each
 * layout pass. Tapping Next writes photoBitmap to a new temp JPEG off the main thread and opens
 * AgePhotoActivity with that path, so it relies on the decode step having already filled
 * photoBitmap.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.aging.widget.FaceLocatingLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import app.ui.callback.BaseLocaleActivity;
import app.image.core.analysis.ImageUtils;
import app.image.core.analysis.color.model.EdgeHandles;
import face.detect.FaceRecognizeListener;
import face.detect.FaceRecognizeTask;
import app.storage.StoragePaths;
import app.util.ResUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Screen where the detected face is shown before going on; its public fields are written by
 * background work and callbacks and read by later steps.
 */
public final class FaceLocatingActivity extends BaseLocaleActivity {
    /**
     * Launches this screen with a photo path or URI string and a flag saying which of the two it
     * is; onCreate reads both back under the same extra keys. A null activity or path fails in the
     * Kotlin null check, which throws before the trailing throw null is reached.
     */
    public static final void start(Activity activity, String str, boolean z) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        } else if (str != null) {
            Intent intent = new Intent(activity, FaceLocatingActivity.class);
            intent.putExtra("extra_photo_path", str);
            intent.putExtra("extra_path_is_uri", z);
            activity.startActivity(intent);
        } else {
            Intrinsics.checkNotNullParameter(str, "path");
            throw null;
        }
    }

    /**
     * Face points from the last successful recognition; set in onRecognizeSuccess and passed to
     * FaceLocatingLayout on each layout pass.
     */
    public EdgeHandles faceDetectResult;

    /**
     * True when photoPath holds a content URI string to open through the ContentResolver, false
     * when it is a plain file path.
     */
    public boolean photoIsUri;

    /**
     * Screen-fitted, orientation-corrected photo built on the IO thread; the main thread displays
     * it, runs detection on it and saves it on Next.
     */
    public Bitmap photoBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_locating);
        transStatusBarDarkMode(ResUtil.getColor(R.color.black));

        // A missing extra becomes an empty string so the isEmpty check below covers both cases.
        String path = getIntent().getStringExtra("extra_photo_path");
        if (path == null) {
            path = "";
        }
        this.photoPath = path;
        this.photoIsUri = getIntent().getBooleanExtra("extra_path_is_uri", false);
        // Without a path nothing else is set up: no click listeners and no decoding, so only the
        // message appears.
        if (TextUtils.isEmpty(this.photoPath)) {
            ImageUtils.show(R.string.photoNotFind);
            return;
        }

        ((ImageView) _$_findCachedViewById(R.id.ivBackLocate))
                .setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        FaceLocatingActivity.this.finish();
                    }
                });
        ((TextView) _$_findCachedViewById(R.id.tvNext))
                .setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // The progress bar stays visible until the save finishes; the result
                        // consumer hides it whether or not the write worked.
                        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pbFaceLocation);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFaceLocation");
                        progressBar.setVisibility(View.VISIBLE);

                        // A fresh temp path is picked on each tap and held in a Ref so the inner
                        // callbacks can read it.
                        Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();
                        objectRef.element = StoragePaths.getNewTempPicturePath();
                        ObservableOnSubscribe<String> source
                                = new ObservableOnSubscribe<String>() {
                            @Override
                            public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                if (emitter == null) {
                                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                                    throw null;
                                } else {
                                    Bitmap bitmap = photoBitmap;
                                    String photoFilePath = objectRef.element;

                                    // Any file already at the temp path is removed before writing.
                                    File photoFile = new File(photoFilePath);
                                    if (photoFile.exists()) {
                                        photoFile.delete();
                                    }
                                    // Writes a full-quality JPEG. On an exception an empty string
                                    // is emitted instead of the path, which the consumer treats as
                                    // failure.
                                    try {
                                        FileOutputStream fos = new FileOutputStream(photoFile);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        emitter.onNext("");
                                        return;
                                    }
                                    String path = objectRef.element;
                                    emitter.onNext(path);
                                }
                            }
                        };
                        (new ObservableCreate(source))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    // Runs on the main thread; an empty path means the save
                                    // failed, so the progress bar is hidden and no screen is
                                    // opened.
                                    public void accept(Object result) {
                                        String path = (String) result;

                                        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pbFaceLocation);
                                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFaceLocation");
                                        progressBar.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(path)) {
                                            Activity activity = FaceLocatingActivity.this;
                                            Intent intent = new Intent(activity, AgePhotoActivity.class);
                                            intent.putExtra("extra_photo_path", path);
                                            activity.startActivity(intent);
                                        }
                                    }
                                });
                    }
                });

        // Decodes and fits the photo on an IO thread, then emits RelativeLayout params that size
        // and center the image view on the screen.
        ObservableOnSubscribe<RelativeLayout.LayoutParams> source = new ObservableOnSubscribe<RelativeLayout.LayoutParams>() {
            public final void subscribe(ObservableEmitter<RelativeLayout.LayoutParams> emitter)
                    throws Exception {
                if (emitter == null) {
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    throw null;
                } else {
                    int screenHeight = ImageUtils.getScreenHeight();
                    int screenWidth = ImageUtils.getScreenWidth();
                    Bitmap originalBitmap = null;
                    // URI branch: reads only the bounds first, picks a sample size from them and
                    // the screen size, then decodes the pixels from the same descriptor.
                    if (photoIsUri) {
                        Uri photoUri = Uri.parse(photoPath);
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inJustDecodeBounds = true;
                        try {
                            ParcelFileDescriptor parcelFileDescriptor =
                                    AppApplication.instance.getContentResolver().
                                            openFileDescriptor(photoUri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt);
                            opt.inSampleSize = ImageUtils.calculateInSampleSize(opt, screenWidth, screenHeight);
                            opt.inJustDecodeBounds = false;

                            originalBitmap = BitmapFactory.decodeFileDescriptor(
                                    fileDescriptor, null, opt);

                            if (originalBitmap != null) {
                                int d = 0;
                                // From API N ExifInterface reads the orientation straight from the
                                // descriptor; older versions resolve the URI to a file path and
                                // read the degree from that. Orientation values other than the
                                // three rotations leave d at 0.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    switch (new ExifInterface(fileDescriptor).
                                            getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)) {
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            d = 90;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            d = 180;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            d = 270;
                                            break;
                                    }
                                } else {
                                    String imagePath = ImageUtils.getAbsoluteImagePath(photoUri);
                                    d = ImageUtils.readPictureDegree(imagePath);
                                }

                                // The rotation is applied by redrawing through a matrix; if that
                                // throws, the unrotated bitmap is kept.
                                if (d != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(d);
                                    try {
                                        originalBitmap = Bitmap.createBitmap(originalBitmap,
                                                0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                                                matrix, false);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure while opening or decoding the URI leaves originalBitmap at
                            // whatever it last held, possibly null, which the check below handles.
                            e.printStackTrace();
                        }
                    } else {
                        // File paths go through the helper that decodes a bitmap sampled against
                        // the screen size.
                        originalBitmap = ImageUtils.decodeSampledBitmapFromFile(photoPath, screenWidth, screenHeight);
                    }

                    // With no bitmap nothing is emitted, so the image view is never sized and
                    // detection never starts.
                    if (originalBitmap == null) {
                        ImageUtils.show(R.string.photoNotFind);
                        return;
                    }

                    int originalHeight = originalBitmap.getHeight();
                    int originalWidth = originalBitmap.getWidth();
                    // Fits the photo inside the screen keeping its aspect ratio: first to full
                    // width, then to full height if that is too tall. For a 1080x1920 screen and a
                    // 2000x3000 photo, realHeight is 1080*3000/2000 = 1620, which fits, so
                    // realWidth stays 1080. A 1000x3000 photo gives 3240, too tall, so realHeight
                    // becomes 1920 and realWidth 1920*1000/3000 = 640.
                    float realHeight = (float) screenWidth * (float) originalHeight / (float) originalWidth;
                    float realWidth = (float) screenWidth;
                    if (realHeight > screenHeight) {
                        realHeight = screenHeight;
                        realWidth = (float) screenHeight * (float) originalWidth / (float) originalHeight;
                    }

                    // One factor scales both axes: 1080/2000 = 0.54 in the first example and
                    // 640/1000 = 0.64 in the second; a photo already at the fitted width keeps 1.0
                    // and skips the copy.
                    float scale = realWidth / (float) originalWidth;
                    if (scale != 1.0F) {

                        Matrix matrix = new Matrix();
                        int originalWidth2 = originalBitmap.getWidth();
                        int originalHeight2 = originalBitmap.getHeight();
                        matrix.setScale(scale, scale);
                        Bitmap scaledBitmap = null;
                        try {
                            scaledBitmap = Bitmap.createBitmap(originalBitmap,
                                    0, 0, originalWidth2, originalHeight2, matrix, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The scaled copy replaces the decoded one, and the decoded bitmap's pixel
                        // memory is released with recycle.
                        photoBitmap = scaledBitmap;
                        originalBitmap.recycle();
                    } else {
                        photoBitmap = originalBitmap;
                    }

                    // Margins center the view: the 640x1920 case gets a left margin of
                    // (1080-640)/2 = 220 and top 0, while the 1080x1620 case gets left 0 and top
                    // (1920-1620)/2 = 150.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) realWidth, (int) realHeight);
                    layoutParams.setMargins((int) (((float) screenWidth - realWidth) / 2),
                            (int) (((float) screenHeight - realHeight) / 2), 0, 0);

                    emitter.onNext(layoutParams);
                }
            }
        };

        (new ObservableCreate(source)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer() {
                    // On the main thread: sizes and fills ivFacePhoto, shows the loading
                    // indicator, then starts face detection on the same bitmap that is displayed.
                    public void accept(Object result) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) result;

                        ImageView ivFacePhoto = (ImageView) _$_findCachedViewById(R.id.ivFacePhoto);
                        Intrinsics.checkExpressionValueIsNotNull(ivFacePhoto, "ivFacePhoto");
                        ivFacePhoto.setLayoutParams(layoutParams);

                        ((ImageView) _$_findCachedViewById(R.id.ivFacePhoto)).setImageBitmap(photoBitmap);

                        ImageView loadingBar = (ImageView) _$_findCachedViewById(R.id.loadingBar);
                        Intrinsics.checkExpressionValueIsNotNull(loadingBar, "loadingBar");
                        loadingBar.setVisibility(View.VISIBLE);

                        (new FaceRecognizeTask(recognizeListener)).execute(photoBitmap);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives the detection outcome; a failure only prints its code, while success hides the
     * loading indicator and feeds the points to FaceLocatingLayout.
     */
    public final FaceRecognizeListener recognizeListener
            = new FaceRecognizeListener() {
        @Override
        public void onRecognizeFail(int i) {
            String message = "Detect fail " + i;
            System.out.println(message);
        }

        @Override
        public void onRecognizeSuccess(EdgeHandles edgeHandles) {
            // The null check reports the parameter name before the trailing throw null is reached.
            if (edgeHandles == null) {
                Intrinsics.checkNotNullParameter(edgeHandles, "points");
                throw null;
            } else {

                ImageView loadingBar = (ImageView) _$_findCachedViewById(R.id.loadingBar);
                Intrinsics.checkExpressionValueIsNotNull(loadingBar, "loadingBar");
                loadingBar.setVisibility(View.GONE);
                faceDetectResult = edgeHandles;

                // If the layout is not found no listener is added, so the points are stored but
                // never handed to the layout.
                ViewTreeObserver observer = null;
                FaceLocatingLayout locatingLayout = (FaceLocatingLayout) _$_findCachedViewById(R.id.flLocatingLayout);
                if (locatingLayout != null) {
                    observer = locatingLayout.getViewTreeObserver();
                }

                // Counts relayout requests across calls of the listener below; a Ref lets the
                // anonymous listener update it.
                Ref.IntRef changeLayoutRetryCount = new Ref.IntRef();
                changeLayoutRetryCount.element = 0;

                if (observer != null) {
                    // The listener stays registered and runs after every global layout pass,
                    // refreshing the layout's photo, view and face fields each time.
                    observer.addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public final void onGlobalLayout() {
                                    // Measures the layout with both spec values built from 0
                                    // before its fields are assigned.
                                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                                    FaceLocatingLayout measuredLayout = (FaceLocatingLayout) _$_findCachedViewById(R.id.flLocatingLayout);
                                    if (measuredLayout != null) {
                                        measuredLayout.measure(widthSpec, heightSpec);
                                    }
                                    FaceLocatingLayout layout = (FaceLocatingLayout) _$_findCachedViewById(R.id.flLocatingLayout);
                                    if (layout != null) {
                                        Bitmap photo = photoBitmap;
                                        ImageView photoView = (ImageView) _$_findCachedViewById(R.id.ivFacePhoto);
                                        EdgeHandles faceEdgePoints = faceDetectResult;
                                        layout.backgroundBitmap = photo;
                                        layout.imageView = photoView;
                                        layout.face = faceEdgePoints;
                                    }

                                    // Request a new layout pass at most twice
                                    if (changeLayoutRetryCount.element < 2) {
                                        // Each requestLayout causes another pass and another call
                                        // here, so the cap stops the loop after the first two
                                        // callbacks; later passes still update the fields but ask
                                        // for no further layout.
                                        FaceLocatingLayout relayoutTarget = (FaceLocatingLayout) _$_findCachedViewById(R.id.flLocatingLayout);
                                        if (relayoutTarget != null) {
                                            relayoutTarget.requestLayout();
                                        }
                                        changeLayoutRetryCount.element++;
                                    }
                                }
                            }
                    );
                }

            }
        }
    };


    /**
     * Path or URI string from the intent; empty when none was given.
     */
    public String photoPath = "";

    /**
     * Per-activity cache of views keyed by id, created on first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the view for an id, looking it up once and reusing it afterwards. A lookup that
     * finds nothing stores null, which reads back as a miss, so such ids are searched again on
     * every call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }


}
