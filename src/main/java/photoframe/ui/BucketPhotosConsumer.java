/*
 * Receives one bucket's photo list, makes it the owning fragment's bucketPhotos and opens the
 * detail list for the bucket id and title captured when the album was tapped.
 */
package photoframe.ui;

import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BucketPhotosConsumer<T> implements Consumer {
    public final OtherAlbumFragment owner;
    public final String bucketId;
    public final String bucketTitle;

    public BucketPhotosConsumer(OtherAlbumFragment owner, String bucketId, String bucketTitle) {
        this.owner = owner;
        this.bucketId = bucketId;
        this.bucketTitle = bucketTitle;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        List<AlbumThumbnailBean> oldPhotos = this.owner.bucketPhotos;
        // The previous list is emptied and dropped before the new one is stored; on the first tap
        // it is null and this step is skipped.
        if (oldPhotos != null) {
            oldPhotos.clear();
            this.owner.bucketPhotos = null;
        }

        this.owner.bucketPhotos = list;
        this.owner.showDetail(true, this.bucketId, this.bucketTitle);
    }
}
