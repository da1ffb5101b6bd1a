/*
 * Loads the mirror screen's source image off a path that is either a URI string or a file path.
 * The choice is made by the activity's sourceIsUri flag at subscribe time, not by this object. The
 * bitmap is emitted as a single value for a downstream consumer to show in the mirror view.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.MirrorPhotoActivity;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * 显示bitmap在MirrorView
 */
public final class MirrorBitmapLoader<T> implements ObservableOnSubscribe<Bitmap> {
  public final MirrorPhotoActivity activity;
  public final String path;
  public MirrorBitmapLoader(MirrorPhotoActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public final void subscribe(ObservableEmitter<Bitmap> it) {

    // A null emitter throws through the Kotlin check before any decoding starts.
    if (it == null) {
      Intrinsics.checkNotNullParameter(it, "it");
      throw null;
    }
    Bitmap bitmap = null;
    if (activity.sourceIsUri) {
      bitmap = ImageUtils.getBitmapFromUri(Uri.parse(path), 1500);
    } else {
      // Both paths use limit 1500; a failed decode completes without emitting a value.
      bitmap = ImageUtils.decodeBitmapFromFile(path, 1500);
    }
    if (bitmap == null) {
      it.onComplete();
      return;
    }
    // A successful decode emits exactly one value but never calls onComplete, so the stream stays
    // open after the bitmap is delivered.
    it.onNext(bitmap);
  }
}
