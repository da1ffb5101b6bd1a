/*
 * Loads the photos of the bucket given at construction when subscribed and emits them as one list;
 * OtherAlbumFragment passes the tapped album's bucketId as bucketName.
 */
package photoframe.ui;

import app.album.AlbumLoader;

import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class BucketPhotosLoader<T> implements ObservableOnSubscribe<List<AlbumThumbnailBean>> {
    public final String bucketName;

    @Override
    public final void subscribe(ObservableEmitter<List<AlbumThumbnailBean>> it) {
        List<AlbumThumbnailBean> photos = AlbumLoader.loadPhotosFromBucket(this.bucketName);
        it.onNext(photos);
    }

    public BucketPhotosLoader(String bucketName) {
        this.bucketName = bucketName;
    }
}
