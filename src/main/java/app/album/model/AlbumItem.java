/*
 * Mutable holder for one album entry's path and flags; every flag starts false.
 */
package app.album.model;

/**
 * 相册项目
 */
public final class AlbumItem {
    public boolean visible;
    public boolean selected = false;
    public String tag;
    public String path;
    public boolean isUri;
    public boolean fromBucket;
}
