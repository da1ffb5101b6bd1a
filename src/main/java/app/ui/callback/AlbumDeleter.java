/*
 * Deletes every album item that is still flagged selected, then emits a single true so a
 * subscriber can react once the pass ends. Content-URI items are removed through the application's
 * ContentResolver. Plain paths are deleted from disk and then handed to ImageUtils.scanFile.
 */
package app.ui.callback;

import android.net.Uri;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.activity.AlbumActivity;

import app.image.core.analysis.ImageUtils;
import app.album.model.AlbumItem;
import app.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AlbumDeleter<T> implements ObservableOnSubscribe<Boolean> {
    public final AlbumActivity activity;

    public AlbumDeleter(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> eVar) {
        if (eVar == null) {
            Intrinsics.checkNotNullParameter(eVar, "it");
            throw null;
        }
        // If deleting a file path throws, the outer catch stops the loop for all remaining items.
        // A failing URI delete is caught per item, so the loop moves on.
        try {
            for (AlbumItem albumItem : this.activity.selectedPhotos) {
                if (albumItem.selected) {
                    String path = albumItem.path;
                    if (albumItem.isUri) {
                        Uri parse = Uri.parse(path);
                        try {
                            AppApplication.instance.getContentResolver().delete(parse, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        FileUtils.INSTANCE.deleteFile(path);
                        if (path != null) {
                            try {
                                ImageUtils.scanFile(path);
                            } catch (Exception unused) {
                            }
                        }
                    }
                } else {
                    continue;
                }
            }
        } catch (Exception unused2) {
        }
        // The value is true whether or not any deletion succeeded, so it only signals that the
        // loop has ended.
        eVar.onNext(Boolean.valueOf(true));
    }
}
