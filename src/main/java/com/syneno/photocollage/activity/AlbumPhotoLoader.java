/*
 * Gathers the app's saved photos as AlbumItem objects and emits them as one list to an RxJava
 * Observable. Below Android Q it scans the files of the save folder; from Q on it asks AlbumLoader
 * for the album named PhotoCollage and wraps each photo's thumbnail URI. Items are appended to the
 * list held by the shared ObjectRef and sorted with AlbumPathComparator. That list is passed to
 * onNext even when loading fails partway through.
 */
package com.syneno.photocollage.activity;

import android.os.Build;
import android.text.TextUtils;

import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.album.model.AlbumInfo;
import app.album.model.AlbumItem;
import app.album.AlbumLoader;
import app.storage.StoragePaths;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import kotlin.text.StringsKt;

public final class AlbumPhotoLoader<T> implements ObservableOnSubscribe {
    public AlbumPhotoLoader(ObjectRef ref) {
        this.items = ref;
    }

    @Override
    public final void subscribe(ObservableEmitter it) {
        // A null emitter ends the call with an exception before anything is loaded.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        
        // Any Exception thrown while loading or sorting is swallowed, and whatever was appended
        // before it is still emitted, possibly unsorted.
        try {
            File file;
            String path;
            File[] list;
            // before Android Q the photos are read straight from the save folder
            if (Build.VERSION.SDK_INT < 29) {
                file = new File(StoragePaths.getNewSaveDirPathBelowQ());
                // A missing folder, or one with no entries, adds nothing, and an empty list is
                // emitted.
                if (file.exists()) {
                    list = file.listFiles();
                    if (list != null && list.length > 0) {
                        for (File savedFile : list) {
			    Intrinsics.checkExpressionValueIsNotNull(savedFile, "file");
                            path = savedFile.getPath();
                            Intrinsics.checkExpressionValueIsNotNull(path, "path");
                            // Suffixes are matched ignoring case (the true argument), so IMG_1.JPG
                            // and a.png are kept while a.gif is skipped.
                            if (StringsKt.endsWith(path, "jpg", true) || StringsKt.endsWith(path, "png", true) || StringsKt.endsWith(path, "jpeg", true)) {
                                AlbumItem item = new AlbumItem();
                	        item.path = path;
                                ((ArrayList)this.items.element).add(item);
                            }
                        }
                    }
                } 
            } else {
                ArrayList albums = (ArrayList) AlbumLoader.loadAlbumsList();
                AlbumInfo albumInfo = null;
                // Only the first album whose name equals PhotoCollage is used; an empty bucketId
                // or an empty photo list adds nothing.
                if (albums.size() > 0) {
                    Iterator albumIterator = albums.iterator();
                    while (albumIterator.hasNext()) {
                        AlbumInfo candidate = (AlbumInfo) albumIterator.next();
                        if (Intrinsics.areEqual(candidate.name, "PhotoCollage")) {
                            albumInfo = candidate;
                            break;
                        }
                    }

                    if (albumInfo != null) {
                        path = albumInfo.bucketId;
                        if (!TextUtils.isEmpty((CharSequence) path)) {
                            ArrayList photos = (ArrayList) AlbumLoader.loadPhotosFromBucket(path);
                            if (photos.size() > 0) {
                                Iterator photoIterator = photos.iterator();
                                while (photoIterator.hasNext()) {
                                    AlbumThumbnailBean bean = (AlbumThumbnailBean) photoIterator.next();
                                    AlbumItem item = new AlbumItem();
                                    // From Q onward the path holds the thumbnail URI as text, and
                                    // isUri marks the item so later code can tell it from a file
                                    // path.
                                    item.path = String.valueOf(bean.thumbnailUri);
                                    item.isUri = true;
                                    ((ArrayList)this.items.element).add(item);
                                }
                            }
                        }
                    }
                } 
            }

            // Descending path order puts later names first, for example b.jpg before a.jpg; from Q
            // on, this orders the URI strings instead.
            Collections.sort((ArrayList)this.items.element, AlbumPathComparator.INSTANCE);
        } catch (Exception ignore) {
        }
        
        // onNext is called once, with the shared list object itself.
        ArrayList result = (ArrayList)this.items.element;
        ObservableEmitter observableEmitter = it;
	observableEmitter.onNext(result);
    }

    /**
     * Holder whose element is the ArrayList that AlbumActivity.loadPhotos creates and that this
     * class fills.
     */
    public final ObjectRef items;
}
