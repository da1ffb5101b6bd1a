/*
 * Mutable public-field holder describing one album folder, its thumbnail and item count, with no
 * behaviour.
 */
package app.album.model;

import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

public final class AlbumInfo {

    public int position;
    public String folderName;
    public String folderPath;
    public AlbumThumbnailBean thumbnail;
    public String bucketId;
    public int count;
    public String name;
}
