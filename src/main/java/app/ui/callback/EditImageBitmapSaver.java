/*
 * Decodes the chosen source image, from a URI or a file path, at a size limit of 800, and saves it
 * as a full-quality PNG in a new hidden picture path. If the file exists afterwards, it registers
 * the file as a custom sticker and refreshes the editor's sticker strip. It then emits the bitmap,
 * or completes without a value when decoding failed.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import java.io.File;
import java.io.FileOutputStream;

import app.database.manager.StickerManager;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * EditImage, 保存源图到指定文件路径
 */
public final class EditImageBitmapSaver<T> implements ObservableOnSubscribe<Bitmap> {
  public final EditImageActivity activity;
  /**
   * Chooses which decoder is used for source in subscribe: Uri.parse plus getBitmapFromUri when
   * true, decodeBitmapFromFile when false.
   */
  public final boolean useUri;
  public final String source;

  /**
   * @param useUri   true:是uri source,  false: 是filePath
   * @param source   图片的 filePath 或 uri
   */
  public EditImageBitmapSaver(EditImageActivity activity, boolean useUri, String source) {
    this.activity = activity;
    this.useUri = useUri;
    this.source = source;
  }

  @Override
  public final void subscribe(ObservableEmitter<Bitmap> emitter) {
    if (emitter == null) {
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      throw null;
    }
    Bitmap bitmap = null;

    //转换bitmap
    if (useUri) {
      Uri uri = Uri.parse(source);
      bitmap = ImageUtils.getBitmapFromUri(uri, 800);
    } else {
      bitmap = ImageUtils.decodeBitmapFromFile(source, 800);
    }
    //保存到指定的文件目录
    if (bitmap != null) {
      String filePath = StoragePaths.getNewHidePicturePath();
      File file = new File(filePath);
      // Any file already at the returned path is deleted first, so the PNG is written to a fresh
      // file.
      if (file.exists()) file.delete();
      try {
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect on the output. Transparency in
        // the source is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      // Existence is checked again because a failed write is only logged. The sticker is
      // registered only when a file is actually present at that path.
      boolean exist = new File(filePath).exists();
      if (exist) {
        StickerManager.getInstance().addCustomSticker(filePath);

        View llStickers = activity._$_findCachedViewById(R.id.llStickers);
        ((StickerScrollLayout) llStickers).refreshCustomStickers();
      }
    }
    // A failed decode skips saving and ends the stream with onComplete instead of emitting, so
    // downstream consumers only receive non-null bitmaps.
    if (bitmap != null) {
      emitter.onNext(bitmap);
    } else {
      emitter.onComplete();
    }
  }
}
