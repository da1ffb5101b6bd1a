/*
 * Queries every image in external MediaStore storage, newest date taken first with ties ordered by
 * _id. Each row whose file still exists on disk becomes an AlbumThumbnailBean, and the collected
 * list is emitted once through the emitter. The shared INSTANCE holds no fields, so each
 * subscription runs the query afresh. On any Exception the partial list gathered so far is still
 * emitted, and the cursor is closed on every exit path.
 */
package photoframe.ui;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.util.FileUtils;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumThumbnailSource<T> implements ObservableOnSubscribe<List<AlbumThumbnailBean>> {
    public static final AlbumThumbnailSource INSTANCE = new AlbumThumbnailSource();

    @Override
    public final void subscribe(ObservableEmitter<List<AlbumThumbnailBean>> it) {
        // A null emitter fails inside the Kotlin parameter check, which throws before anything is
        // queried.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;
        try {
            AppApplication appApplication = AppApplication.NO_APP;
            Application application = AppApplication.instance;
            // Without an application instance there is no resolver, the cursor stays null and an
            // empty list is emitted.
            ContentResolver contentResolver = application != null ? application.getContentResolver() : null;
            String[] strArr = new String[4];
            Boolean bool2 = null;
            strArr[0] = "_id";
            strArr[1] = "_data";
            strArr[2] = "datetaken";
            strArr[3] = "orientation";
            // The path filter is empty, so every image is queried
            String str = "";
            if (!TextUtils.isEmpty(str)) {
                if (contentResolver != null) {
                    cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "_data like ? ", new String[]{File.separator + "%"}, "datetaken DESC, _id ASC");
                } else {
                    cursor = null;
                }
            } else {
                if (contentResolver != null) {
                    cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "datetaken DESC, _id ASC");
                } else {
                    cursor = null;
                }
            }
            // A null cursor or a query with no rows skips the loop, leaving the list empty.
            if (cursor != null ? cursor.moveToFirst() : false) {
                // Column indexes are looked up once before the loop and reused for every row.
                Integer valueOf = cursor != null ? Integer.valueOf(cursor.getColumnIndex("_id")) : null;
                Integer valueOf2 = cursor != null ? Integer.valueOf(cursor.getColumnIndex("_data")) : null;
                Integer valueOf3 = cursor != null ? Integer.valueOf(cursor.getColumnIndex("orientation")) : null;
                if (valueOf3 != null) {
                    bool2 = true;
                }
                do {
                    AlbumThumbnailBean albumThumbnailBean = new AlbumThumbnailBean();
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    if (!(cursor == null || valueOf == null)) {
                        albumThumbnailBean.thumbnailUri = ContentUris.withAppendedId(uri, (long) cursor.getInt(valueOf.intValue()));
                        String resPath = valueOf2 == null ? "" : cursor.getString(valueOf2.intValue());
                        albumThumbnailBean.thumbnailPath = resPath;
                        // albumPosition receives the row's orientation value, such as 90 for a
                        // rotated photo.
                        albumThumbnailBean.albumPosition = bool2 == null ? 0 : cursor.getInt(valueOf3.intValue());
                        FileUtils fileUtils = FileUtils.INSTANCE;
                        Intrinsics.checkExpressionValueIsNotNull(resPath, "resPath");
                        // displayOrder ranks the file type by its path: GIF 3, JPEG 2, PNG 1,
                        // anything else 0.
                        if (fileUtils.isGifType(resPath)) {
                            albumThumbnailBean.displayOrder = 3;
                        } else if (fileUtils.isJpgType(resPath)) {
                            albumThumbnailBean.displayOrder = 2;
                        } else if (fileUtils.isPngType(resPath)) {
                            albumThumbnailBean.displayOrder = 1;
                        } else {
                            albumThumbnailBean.displayOrder = 0;
                        }
                        // Rows whose file is missing on disk are dropped, so the list can be
                        // shorter than the cursor.
                        if (fileUtils.isExist(resPath)) {
                            arrayList.add(albumThumbnailBean);
                        }
                    }
                } while (cursor != null ? cursor.moveToNext() : false);
            }
        } catch (Exception e) {
            // The error is logged, and whatever was collected before the failure is emitted
            // instead of an error.
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            it.onNext(arrayList);
            return;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            // Non-Exception throwables close the cursor and propagate, so nothing is emitted.
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        it.onNext(arrayList);
    }
}
