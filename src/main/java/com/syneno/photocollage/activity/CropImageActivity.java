/*
 * Shows one photo, given by URI in the extra_photo_path intent extra, in a crop view, and offers a
 * cutout mode where the user paints on a DrawView. onCreate wires the listeners, picks the output
 * format from the file extension and posts CropLoadRunnable after 400 ms; _access$loadCrop puts
 * the URI into the crop view. toggleCutoutMode opens the cutout overlay, decoding the source on an
 * IO thread through BitmapLoader and finishing setup on the main thread. onClick dispatches cutout
 * buttons by view ID; confirm saves the cut bitmap as PNG and returns its path with RESULT_OK.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.cutout.DrawView;
import com.syneno.photocollage.module.ucrop.OverlayView;
import com.syneno.photocollage.widget.CropPhotoView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.BrushSizeSeekListener;
import app.ui.callback.CropImageConfirmListener;
import app.ui.callback.CropLoadRunnable;
import app.util.ResUtil;
import app.widget.CheckerDrawable;
import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;
import java.util.HashMap;

import unnamed.CropActionClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

public final class CropImageActivity extends BaseLocaleActivity implements View.OnClickListener {

  public static final int DEFAULT_INT = 0;
  public boolean cropEnabled = true;
  /**
   * Source URI string from the launching intent; empty when the extra is missing, which makes both
   * onCreate and _access$loadCrop skip loading.
   */
  public String photoPath = "";
  /**
   * Starts as JPEG and becomes PNG in onCreate when the resolved file path ends in .png, in any
   * case; the cutout save ignores it and always writes PNG.
   */
  public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
  /**
   * View cache keyed by view ID, created lazily by _$_findCachedViewById.
   */
  public HashMap _$_findViewCache;

  /**
   * Parses photoPath, asks for a new temp output URI, hands both to the crop image view and sets
   * the overlay's freestyle crop mode to 1. An empty path does nothing, and any throwable, checked
   * or not, is rethrown unchanged through sneakyThrow.
   */
  public static final void _access$loadCrop(CropImageActivity activity) {
    try {
      if (!TextUtils.isEmpty(activity.photoPath)) {
        Uri uri = Uri.parse(activity.photoPath);
        Uri tempUri = StoragePaths.getNewTempPictureUri();
        CropPhotoView cpvPhoto = (CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto);
        Intrinsics.checkExpressionValueIsNotNull(cpvPhoto, "cpvPhoto");
        cpvPhoto.getCropImageView().setImageUri(activity, uri, tempUri);
        CropPhotoView cpvPhotoOverlay = (CropPhotoView) activity._$_findCachedViewById(R.id.cpvPhoto);
        Intrinsics.checkExpressionValueIsNotNull(cpvPhotoOverlay, "cpvPhoto");
        OverlayView overlayView = cpvPhotoOverlay.getOverlayView();
        Intrinsics.checkExpressionValueIsNotNull(overlayView, "cpvPhoto.overlayView");
        overlayView.setFreestyleCropMode(1);
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws, so this throw statement is never reached; it only gives the
      // catch block an ending the language accepts.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Turns off pan, zoom and double tap on the cutout gesture layout, so touches no longer move or
   * scale it; the zoom branch of onClick turns them back on.
   */
  public final void disableCutoutGestures() {
    GestureFrameLayout gestureFrameLayout = (GestureFrameLayout) _$_findCachedViewById(R.id.gflCutoutLayout);
    Intrinsics.checkExpressionValueIsNotNull(gestureFrameLayout, "gflCutoutLayout");
    GestureController controller = gestureFrameLayout.getController();
    Intrinsics.checkExpressionValueIsNotNull(controller, "gflCutoutLayout.controller");
    Settings settings = controller.getSettings();
    settings.setPanEnabled(false);
    settings.setZoomEnabled(false);
    settings.setDoubleTapEnabled(false);
  }

  /**
   * With enable true, shows the cutout container, resets the DrawView's undo and redo stacks and
   * last touch point, sets action 102 and highlights only the manual icon. It then decodes source,
   * as a URI when useUri is true and otherwise as a file path, on an IO thread, and finishes the
   * DrawView setup on the main thread. With enable false it only hides the container.
   */
  public final void toggleCutoutMode(boolean enable, String source, boolean useUri) {
    if (enable) {
      RelativeLayout rlCutoutContainer = (RelativeLayout) _$_findCachedViewById(R.id.rlCutoutContainer);
      Intrinsics.checkExpressionValueIsNotNull(rlCutoutContainer, "rlCutoutContainer");
      rlCutoutContainer.setVisibility(View.VISIBLE);
      DrawView dvCutout = (DrawView) _$_findCachedViewById(R.id.dvCutout);
      // Clearing both stacks means undo and redo cannot reach strokes from an earlier cutout
      // session.
      dvCutout.undoStack.clear();
      dvCutout.redoStack.clear();
      dvCutout.lastX = 0.0F;
      dvCutout.lastY = 0.0F;
      ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(102);
      ImageView ivAutoCutout = (ImageView) _$_findCachedViewById(R.id.ivAutoCutout);
      // The inactive modes get the secondGray tint; color 0 is transparent, so the active manual
      // icon shows untinted.
      ivAutoCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
      ImageView ivManualCutout = (ImageView) _$_findCachedViewById(R.id.ivManualCutout);
      ivManualCutout.setColorFilter(0);
      ImageView ivZoomCutout = (ImageView) _$_findCachedViewById(R.id.ivZoomCutout);
      ivZoomCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
      // BitmapLoader emits nothing when decoding fails, so the consumer below then never runs and
      // the container stays open without a bitmap.
      BitmapLoader loader = new BitmapLoader<>(useUri, source);
      // Decoding runs on Schedulers.io(), and the consumer runs on the Android main thread, where
      // the view calls inside it are allowed.
      new ObservableCreate<>(loader)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                  Bitmap bitmap = (Bitmap) o;
                  ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setBitmap(bitmap);
                  DrawView drawView = (DrawView) _$_findCachedViewById(R.id.dvCutout);
                  Button undoButton = (Button) _$_findCachedViewById(R.id.btnUndoCutout);
                  Button redoButton = (Button) _$_findCachedViewById(R.id.btnRedoCutout);
                  // The DrawView keeps references to the undo and redo buttons; both are disabled
                  // further down.
                  drawView.undoButton = undoButton;
                  drawView.redoButton = redoButton;

                  ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setLayerType(View.LAYER_TYPE_HARDWARE, null);
                  DrawView strokeView = (DrawView) _$_findCachedViewById(R.id.dvCutout);
                  SeekBar sbResizeCutout = (AppCompatSeekBar) _$_findCachedViewById(R.id.sbResizeCutout);
                  Intrinsics.checkExpressionValueIsNotNull(sbResizeCutout, "sbResizeCutout");
                  // Brush width is the seek bar progress plus 5, so progress 0 gives width 5 and
                  // progress 30 gives 35.
                  strokeView.setStrokeWidth(sbResizeCutout.getProgress() + 5);
                  ((DrawView) _$_findCachedViewById(R.id.dvCutout))
                          .setLoadingModal((ProgressBar) _$_findCachedViewById(R.id.pbCropLoading));
                  ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(102);
                  Button btnUndoCutout = (Button) _$_findCachedViewById(R.id.btnUndoCutout);
                  Intrinsics.checkExpressionValueIsNotNull(btnUndoCutout, "btnUndoCutout");
                  // Both buttons start disabled because the stacks were just cleared and hold
                  // nothing to undo or redo.
                  btnUndoCutout.setEnabled(false);
                  Button btnRedoCutout = (Button) _$_findCachedViewById(R.id.btnRedoCutout);
                  Intrinsics.checkExpressionValueIsNotNull(btnRedoCutout, "btnRedoCutout");

                  btnRedoCutout.setEnabled(false);
                  // Manual is the starting mode, so gestures start off, as they do whenever the
                  // manual or auto button is tapped.
                  disableCutoutGestures();
                  FrameLayout gestureFrameLayout = (GestureFrameLayout) _$_findCachedViewById(R.id.gflCutoutLayout);
                  Intrinsics.checkExpressionValueIsNotNull(gestureFrameLayout, "gflCutoutLayout");

                  // The checker pattern sits behind the DrawView and shows wherever the drawing is
                  // transparent.
                  gestureFrameLayout.setBackground(CheckerDrawable.create());
                }
              });
    } else {
      RelativeLayout rlCutoutContainer = (RelativeLayout) _$_findCachedViewById(R.id.rlCutoutContainer);
      Intrinsics.checkExpressionValueIsNotNull(rlCutoutContainer, "rlCutoutContainer");
      // Hiding only changes visibility; the DrawView keeps its bitmap and stacks until the next
      // enable clears the stacks.
      rlCutoutContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Taps that ResUtil.isFastClick flags are ignored. Otherwise the view ID picks the action: close
   * hides cutout mode, the auto, manual and zoom rows set the DrawView action and icon tints, undo
   * and redo go to the DrawView, and confirm saves the result. A null view, or any other ID, does
   * nothing.
   */
  @Override
  public void onClick(View it) {
    if (ResUtil.isFastClick()) {
      return;
    }

    Integer integer = null;
    if (it != null) {
      Integer integer1 = it.getId();
      integer = integer1;
    }

    // DrawView actions: 101 auto cutout, 102 manual cutout, 103 zoom
    if (integer == null || integer.intValue() != R.id.ivCloseCutout) {
      if (integer == null || integer.intValue() != R.id.rlAutoCutout) {
        if (integer == null || integer.intValue() != R.id.rlManualCutout) {
          if (integer == null || integer.intValue() != R.id.rlZoomCutout) {
            if (integer == null || integer.intValue() != R.id.btnUndoCutout) {
              if (integer == null || integer.intValue() != R.id.btnRedoCutout) {
                if (integer != null && integer.intValue() == R.id.ivConfirmCutout) {
                  // The bar stays visible until the saved path reaches the main thread.
                  ProgressBar pbCropLoading = (ProgressBar) _$_findCachedViewById(R.id.pbCropLoading);
                  Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");

                  pbCropLoading.setVisibility(View.VISIBLE);
                  // On the IO thread, writes the DrawView's cut bitmap as PNG at quality 100 to a
                  // new temp path and emits that path.
                  ObservableOnSubscribe saveSource = new ObservableOnSubscribe<String>() {
                    @Override
                    public final void subscribe(ObservableEmitter<String> emitter) {
                      if (emitter == null) {
                        Intrinsics.checkNotNullParameter(emitter, "emitter");
                      }

                      DrawView dvCutout = (DrawView) _$_findCachedViewById(R.id.dvCutout);
                      Intrinsics.checkExpressionValueIsNotNull(dvCutout, "dvCutout");
                      Bitmap cutBitmap = dvCutout.getCutBitmap();
                      Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                      String newTempPicturePath = StoragePaths.getNewTempPicturePath();
                      try {
                        FileOutputStream stream = new FileOutputStream(newTempPicturePath);
                        if (format == null) {
                          cutBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        } else {
                          cutBitmap.compress(format, 100, stream);
                        }
                        stream.flush();
                        stream.close();
                      } catch (Exception exception) {
                        exception.printStackTrace();
                      }
                      // An empty path emits nothing, so the result handler never runs and the
                      // progress bar stays visible.
                      if (!TextUtils.isEmpty(newTempPicturePath)) {
                        emitter.onNext(newTempPicturePath);
                      }
                    }
                  };
                  // Saving runs on Schedulers.io(), and the handler below runs on the main thread
                  // to touch views and finish.
                  new ObservableCreate<>(saveSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                      String it = (String) o;
                      ProgressBar pbCropLoading = (ProgressBar) _$_findCachedViewById(R.id.pbCropLoading);
                      Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");

                      // The bar is hidden before the null check, so it also disappears when a null
                      // arrives.
                      pbCropLoading.setVisibility(View.GONE);
                      if (it != null) {
                        String path = it;

                        Intent intent = new Intent();
                        int defaultInt = CropImageActivity.DEFAULT_INT;
                        // The caller reads the saved file path under result_photo_path from the
                        // RESULT_OK intent; the activity then closes.
                        intent.putExtra("result_photo_path", path);
                        CropImageActivity.this.setResult(RESULT_OK, intent);
                        CropImageActivity.this.finish();
                      }

                    }
                  });
                }
              } else {
                ((DrawView) _$_findCachedViewById(R.id.dvCutout)).redo();
              }
            } else {
              ((DrawView) _$_findCachedViewById(R.id.dvCutout)).undo();
            }
          } else {
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(103);
            // Zoom mode clears the tint only on the zoom icon and grays the other two, the same
            // scheme the other mode branches use for their own icons.
            ImageView ivAutoCutout = (ImageView) _$_findCachedViewById(R.id.ivAutoCutout);

            ivAutoCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
            ImageView ivManualCutout = (ImageView) _$_findCachedViewById(R.id.ivManualCutout);

            ivManualCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
            ImageView ivZoomCutout = (ImageView) _$_findCachedViewById(R.id.ivZoomCutout);

            ivZoomCutout.setColorFilter(0);
            // This is the one branch that enables pan, zoom and double tap again; the auto and
            // manual branches call disableCutoutGestures.
            GestureFrameLayout gestureFrameLayout = (GestureFrameLayout) _$_findCachedViewById(R.id.gflCutoutLayout);
            Intrinsics.checkExpressionValueIsNotNull(gestureFrameLayout, "gflCutoutLayout");

            GestureController controller = gestureFrameLayout.getController();
            Intrinsics.checkExpressionValueIsNotNull(controller, "gflCutoutLayout.controller");

            Settings settings = controller.getSettings();
            // Zoom mode: gestures re-enabled with zoom limited to 4x and 2x overzoom, with no
            // overscroll.
            settings.setMaxZoom(4.0F);
            settings.setDoubleTapZoom(-1.0F);
            settings.setPanEnabled(true);
            settings.setZoomEnabled(true);
            settings.setDoubleTapEnabled(true);
            settings.setOverscrollDistance(0.0F, 0.0F);
            settings.setOverzoomFactor(2.0F);

          }
        } else {
          ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(102);
          // Manual mode repeats the tinting and gesture state that toggleCutoutMode sets on entry.
          ImageView ivAutoCutout = (ImageView) _$_findCachedViewById(R.id.ivAutoCutout);

          ivAutoCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
          ImageView ivManualCutout = (ImageView) _$_findCachedViewById(R.id.ivManualCutout);

          ivManualCutout.setColorFilter(0);
          ImageView ivZoomCutout = (ImageView) _$_findCachedViewById(R.id.ivZoomCutout);

          ivZoomCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
          disableCutoutGestures();
        }
      } else {
        ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(101);
        // Auto mode highlights only the auto icon and also switches gestures off.
        ImageView ivAutoCutout = (ImageView) _$_findCachedViewById(R.id.ivAutoCutout);

        ivAutoCutout.setColorFilter(0);
        ImageView ivManualCutout = (ImageView) _$_findCachedViewById(R.id.ivManualCutout);

        ivManualCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
        ImageView ivZoomCutout = (ImageView) _$_findCachedViewById(R.id.ivZoomCutout);

        ivZoomCutout.setColorFilter(ResUtil.getColor(R.color.secondGray));
        disableCutoutGestures();
      }
    } else {
      // Close hides the container without resetting the DrawView; its stacks are cleared on the
      // next toggleCutoutMode(true, ...).
      toggleCutoutMode(false, "", false);
    }

  }

  /**
   * Sets the layout and status bar color, gives the back, disable-crop and cutout icons
   * CropActionClickListener with codes 0, 1 and 2, and gives the crop text
   * CropImageConfirmListener. Cutout controls route to onClick, and the seek bar goes to
   * BrushSizeSeekListener. It then reads extra_photo_path, picks the output format and, for a
   * non-empty path, starts the delayed load.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_crop_image);
    this.transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));
    AppCompatImageView ivCropBack = (AppCompatImageView) _$_findCachedViewById(R.id.ivCropBack);

    ivCropBack.setOnClickListener(new CropActionClickListener(0, this));
    ImageView ivDisableCrop = (ImageView) _$_findCachedViewById(R.id.ivDisableCrop);

    ivDisableCrop.setOnClickListener(new CropActionClickListener(1, this));
    ImageView ivCutout = (ImageView) _$_findCachedViewById(R.id.ivCutout);

    ivCutout.setOnClickListener(new CropActionClickListener(2, this));
    TextView tvCrop = (TextView) _$_findCachedViewById(R.id.tvCrop);

    tvCrop.setOnClickListener(new CropImageConfirmListener(this));
    // All cutout controls share this activity as their listener, so onClick tells them apart only
    // by view ID.
    ImageView ivCloseCutout = (ImageView) findViewById(R.id.ivCloseCutout);

    ivCloseCutout.setOnClickListener(this);
    RelativeLayout rlAutoCutout = (RelativeLayout) findViewById(R.id.rlAutoCutout);

    rlAutoCutout.setOnClickListener(this);
    RelativeLayout rlManualCutout = (RelativeLayout) findViewById(R.id.rlManualCutout);

    rlManualCutout.setOnClickListener(this);
    RelativeLayout rlZoomCutout = (RelativeLayout) findViewById(R.id.rlZoomCutout);

    rlZoomCutout.setOnClickListener(this);
    Button btnUndoCutout = (Button) findViewById(R.id.btnUndoCutout);

    btnUndoCutout.setOnClickListener(this);
    Button btnRedoCutout = (Button) findViewById(R.id.btnRedoCutout);

    btnRedoCutout.setOnClickListener(this);
    RelativeLayout rlHeaderCutout = (RelativeLayout) findViewById(R.id.rlHeaderCutout);

    rlHeaderCutout.setOnClickListener(this);
    ImageView ivConfirmCutout = (ImageView) findViewById(R.id.ivConfirmCutout);

    ivConfirmCutout.setOnClickListener(this);
    RelativeLayout rlRecoverCutout = (RelativeLayout) findViewById(R.id.rlRecoverCutout);

    rlRecoverCutout.setOnClickListener(this);
    AppCompatSeekBar sbResizeCutout = (AppCompatSeekBar) _$_findCachedViewById(R.id.sbResizeCutout);

    sbResizeCutout.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
    // A missing extra becomes an empty string, so photoPath is never left null here.
    String imagePath = this.getIntent().getStringExtra("extra_photo_path");
    if (imagePath == null) {
      imagePath = "";
    }

    this.photoPath = imagePath;
    if (!TextUtils.isEmpty(imagePath)) {
      AppApplication app = AppApplication.instance;
      // The URI is resolved to a file path only to read its extension. For example, a path ending
      // in .PNG gives PNG output, while .jpg or a null or empty result keeps JPEG.
      String originPath = ImageUtils.getImageAbsolutePath(
              AppApplication.instance,
              Uri.parse(photoPath)
      );
      if (!TextUtils.isEmpty(originPath)) {
        Intrinsics.checkExpressionValueIsNotNull(originPath, "originPath");
        String lowerPath = originPath.toLowerCase();
        Intrinsics.checkExpressionValueIsNotNull(lowerPath, "(this as java.lang.String).toLowerCase()");
        if (StringsKt.endsWith(lowerPath, ".png", true)) {
          this.outputFormat = Bitmap.CompressFormat.PNG;
        }
      }

      ProgressBar pbCropLoading = (ProgressBar) _$_findCachedViewById(R.id.pbCropLoading);
      Intrinsics.checkExpressionValueIsNotNull(pbCropLoading, "pbCropLoading");

      // The bar is shown first, and CropLoadRunnable is posted 400 ms later on a Handler for this
      // thread.
      pbCropLoading.setVisibility(View.VISIBLE);
      (new Handler()).postDelayed(new CropLoadRunnable(this), 400L);
    }

  }

  /**
   * Returns the view for an ID, creating the map on first use and caching each findViewById
   * result. A null result is stored too, but since get then returns null again, the lookup is
   * retried on the next call.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * Starts this activity for a result with photoUri as extra_photo_path; the result comes back to
   * the caller's onActivityResult with requestCode. A null activity fails the Kotlin null check.
   */
  public static final void startResult(Activity activity, String photoUri, int requestCode) {
    if (activity == null) {
      Intrinsics.checkNotNullParameter(activity, "activity");
    }
    Intent intent = new Intent(activity, CropImageActivity.class);
    intent.putExtra("extra_photo_path", photoUri);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Casts the throwable to the type parameter, which erasure reduces to a plain throw, so checked
   * exceptions pass through undeclared; it never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
