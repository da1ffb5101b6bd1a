/*
 * Reads the device MediaStore to build the gallery's album list and the photo list of one album.
 * loadAlbumsList groups file rows by bucket id, keeping the first row seen per bucket as the cover
 * and counting the rest; loadPhotosFromBucket lists the image rows of one bucket newest first,
 * dropping rows whose file is gone. Both classify each path as gif, jpg, png or other through
 * FileUtils and attach a content Uri built from the row id. Both swallow any exception and return
 * whatever was collected before it.
 */
package app.album

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.text.TextUtils
import app.album.model.AlbumInfo
import app.util.FileUtils
import com.syneno.photocollage.AppApplication
import com.syneno.photocollage.bean.album.AlbumThumbnailBean
import java.io.File

object AlbumLoader {
    // 加载相册列表
    @JvmStatic
    fun loadAlbumsList(): List<AlbumInfo> {
        // Albums appear in the order their newest file is met, since rows come sorted by
        // modification time descending.
        val albums = ArrayList<AlbumInfo>()
        var cursor: Cursor? = null
        try {
            val resolver = AppApplication.instance?.contentResolver
            val fileUri = MediaStore.Files.getContentUri("external")
            val columns = arrayOf(MediaStore.Files.FileColumns.BUCKET_ID, MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.WIDTH,
                    MediaStore.Files.FileColumns.HEIGHT,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DURATION)
            val selection = "(" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                    ") AND " +
                    MediaStore.Files.FileColumns.SIZE + ">0"
            val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            val order = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            cursor = resolver?.query(fileUri, columns, selection, selectionArgs, order)
            if (cursor == null) {
                return albums
            }

            // An empty result yields an empty list rather than null.
            if (!cursor.moveToFirst()) {
                return albums
            }

            val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val bucketIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)

            do {
                // A null bucket id is treated as the empty string, so all such rows fall into one
                // album.
                val bucketId = cursor.getString(bucketIndex) ?: ""
                // Linear search over the albums found so far; a match only bumps its count, so the
                // cover stays the first and newest file of that bucket. Example: bucket rows a
                // (newest), b, c give one album with count 3 and cover a.
                var album: AlbumInfo? = albums.firstOrNull {
                    bucketId == it.bucketId
                }?.also {
                    it.count++
                }
                if (album == null) {
                    album = AlbumInfo()
                    album.count = 1
                    album.bucketId = bucketId
                } else {
                    // In a do-while, continue jumps to moveToNext, so the cover setup below is
                    // skipped for repeat rows.
                    continue
                }

                // thumbnail
                val thumbnail = AlbumThumbnailBean()
                val filePath = cursor.getString(dataIndex) ?: ""
                val parentFile = File(filePath).parentFile
                // When the path has no parent the album is never added, so the next row from that
                // bucket creates it afresh.
                if (parentFile != null) {
                    val parentPath = parentFile.absolutePath
                    val lastPathSegment = FileUtils.getLastPathSegment(parentPath)
                    album.name = lastPathSegment
                    thumbnail.thumbnailPath = filePath
                    // 3: gif, 2: jpg, 1: png, 0: 其他
                    when {
                        FileUtils.isGifType(filePath) -> {
                            thumbnail.imageType = 3
                        }
                        FileUtils.isJpgType(filePath) -> {
                            thumbnail.imageType = 2
                        }
                        FileUtils.isPngType(filePath) -> {
                            thumbnail.imageType = 1
                        }
                        else -> {
                            thumbnail.imageType = 0
                        }
                    }
                    val fileId = cursor.getInt(idIndex).toLong()
                    // The Uri is built under the images collection even though the rows come from
                    // the general files table.
                    thumbnail.thumbnailUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            fileId)
                    if (TextUtils.isEmpty(lastPathSegment)) {
                        // The fallback name is the path up to its last separator, e.g.
                        // /sdcard/DCIM/a.jpg gives /sdcard/DCIM; a path with no separator makes
                        // substring throw, ending the scan with the albums gathered so far.
                        album.name = filePath.substring(0, filePath.lastIndexOf(File.separator))
                    }
                    album.thumbnail = thumbnail
                    albums.add(album)
                }
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor on every exit path, including the early
            // returns.
            cursor?.close()
        }
        return albums
    }

    @JvmStatic
    fun loadPhotosFromBucket(bucketId: String): List<AlbumThumbnailBean> {
        var cursor: Cursor? = null
        val photos = ArrayList<AlbumThumbnailBean>()
        try {
            val resolver = AppApplication.instance?.contentResolver
            val fileUri = Media.EXTERNAL_CONTENT_URI
            val columns = arrayOf(Media._ID, Media.DATA, Media.DATE_TAKEN, Media.ORIENTATION)

            val selection =  Media.BUCKET_ID + " = ? "
            val selectionArgs = arrayOf(bucketId)

            // Photos with the same DATE_TAKEN are ordered by ascending id, so their order is
            // stable.
            val order = "${Media.DATE_TAKEN} DESC, ${Media._ID} ASC"

            cursor = resolver?.query(fileUri, columns, selection, selectionArgs, order)

            if (cursor != null && cursor.moveToFirst()) {
                val idIndex = cursor.getColumnIndex(Media._ID)
                val dataIndex = cursor.getColumnIndex(Media.DATA)
                val orientationIndex = cursor.getColumnIndex(Media.ORIENTATION)
                do {
                    val thumbnail = AlbumThumbnailBean()
                    val fileId = cursor.getInt(idIndex).toLong()
                    thumbnail.thumbnailUri = ContentUris.withAppendedId(fileUri, fileId)
                    val filePath: String = cursor.getString(dataIndex)
                    thumbnail.thumbnailPath = filePath
                    thumbnail.orientation = cursor.getInt(orientationIndex)
                    when {
                        FileUtils.isGifType(filePath) -> {
                            thumbnail.imageType = 3
                        }
                        FileUtils.isJpgType(filePath) -> {
                            thumbnail.imageType = 2
                        }
                        FileUtils.isPngType(filePath) -> {
                            thumbnail.imageType = 1
                        }
                        else -> {
                            thumbnail.imageType = 0
                        }
                    }

                    // 只保留存在的文件
                    if (FileUtils.isExist(filePath)) {
                        // Each kept photo is tagged with the bucket it was queried from.
                        thumbnail.bucketId = bucketId
                        photos.add(thumbnail)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Any failure, including a null DATA value assigned to the non-null filePath, stops
            // the loop and returns the photos gathered so far.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return photos
    }
}
