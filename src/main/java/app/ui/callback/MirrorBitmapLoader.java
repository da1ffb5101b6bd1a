package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.MirrorPhotoActivity;

import app.image.core.analysis.ImageUtils;
import e0.a.e;
import e0.a.f_2;

/**
 * 显示bitmap在MirrorView
 */
public final class MirrorBitmapLoader<T> implements f_2<Bitmap> {
  public final MirrorPhotoActivity activity;
  public final String path;
  public MirrorBitmapLoader(MirrorPhotoActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public final void subscribe(e<Bitmap> it) {

    if (it == null) {
      g0.n.c.h.b("it");
      throw null;
    }
    Bitmap bitmap = null;
    // The activity's useUri flag, not a field here, picks URI or file decoding.
    if (activity.useUri) {
      bitmap = ImageUtils.getBitmapFromUri(Uri.parse(path), 1500);
    } else {
      // Both paths use limit 1500; a failed decode still emits null to the subscriber.
      bitmap = ImageUtils.decodeBitmapFromFile(path, 1500);
    }
    ((e0.a.p.e.b.b.a) it).onNext(bitmap);
  }
}
