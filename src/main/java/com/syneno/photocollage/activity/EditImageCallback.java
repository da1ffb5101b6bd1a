/*
 * Applies an emitted Uri to an EditImageActivity, with type choosing what happens. Type 0 hides
 * the editor progress bar and, for a non-null Uri, shows it in the editor view and calls
 * setFlareMode(false). Type 1 hides the bar and, for a non-null Uri, loads it into the editor's
 * crop view with a fresh temp output URI and PNG format, then calls setCutoutMode(false). Type 2
 * always calls setFilterMode(false) and, for a non-null Uri, stores it as photoUri and shows it.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.ucrop.TransformImageView;

import io.reactivex.functions.Consumer;

import app.storage.StoragePaths;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class EditImageCallback<T> implements Consumer {

  public final int type;
  /**
   * Stored as Object and cast to EditImageActivity in every case, so any other target fails with
   * ClassCastException, which is rethrown through sneakyThrow.
   */
  public final Object target;

  @Override
  public final void accept(Object t) {
    try {
      switch (this.type) {
        case 0: {
          Uri uri = (Uri) t;
          ProgressBar progressBar = (ProgressBar) ((EditImageActivity) target)._$_findCachedViewById(R.id.pbEditor);
          Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbEditor");
          progressBar.setVisibility(View.GONE);
          if (uri != null) {
            EditorView evPhoto = (EditorView) ((EditImageActivity) target)._$_findCachedViewById(R.id.evPhoto);
            evPhoto.setImageUri(uri);
            ((EditImageActivity) target).setFlareMode(false);
          }
          break;
        }
        case 1: {
          Uri uri = (Uri) t;
          ProgressBar progressBar = (ProgressBar) ((EditImageActivity) target)._$_findCachedViewById(R.id.pbEditor);
          Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbEditor");
          progressBar.setVisibility(View.GONE);
          if (uri != null) {
            EditorView evPhoto = (EditorView) ((EditImageActivity) target)._$_findCachedViewById(R.id.evPhoto);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            Objects.requireNonNull(evPhoto);
            // One new temp URI becomes both the editor's tempImageUri and the crop view's output
            // target.
            Uri outputUri = evPhoto.tempImageUri = StoragePaths.getNewTempPictureUri();
            TransformImageView transformImageView = evPhoto.cropImageView;
            AppApplication app = AppApplication.instance;
            transformImageView.setImageUri(AppApplication.instance, uri, outputUri);
            // The source URI and PNG format are recorded on the editor after the crop view has
            // been given the image.
            evPhoto.imageUri = uri;
            evPhoto.compressFormat = format;
            ((EditImageActivity) target).setCutoutMode(false);
          }
          break;
        }
        case 2: {
          Uri uri = (Uri) t;
          int defaultInt = EditImageActivity.ZERO;
          ((EditImageActivity) target).setFilterMode(false);
          if (uri != null) {
            ((EditImageActivity) target).photoUri = uri;
            ((EditorView) ((EditImageActivity) target)._$_findCachedViewById(R.id.evPhoto)).setImageUri(uri);
          }
          break;
        }
        default:
          // Any other type throws NullPointerException, which the catch rethrows unchanged.
          throw null;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public EditImageCallback(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  /**
   * Rethrows any throwable without declaring it, by an unchecked cast to the type parameter; it
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
