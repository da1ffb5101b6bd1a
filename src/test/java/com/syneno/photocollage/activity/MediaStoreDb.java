package com.syneno.photocollage.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The device media store for the tests that query it (authority "media"), which Robolectric lacks: one SQLite table
 * of files with the columns the app reads, under content://media/external/images/media and .../file, selections
 * and sort orders as given, files opened from _data. An insert without _data gets its file at
 * RELATIVE_PATH/DISPLAY_NAME under the external storage folder, as from Q on; bucket_id and _size follow the file.
 * It keeps no thumbnails: .../thumbnails queries answer no rows.
 */
public final class MediaStoreDb extends ContentProvider {
    private SQLiteDatabase db;

    public static MediaStoreDb install() {
        return Robolectric.setupContentProvider(MediaStoreDb.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // an in-memory database: each install starts with an empty table
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_id TEXT,"
                + " _display_name TEXT, title TEXT, description TEXT, relative_path TEXT, mime_type TEXT,"
                + " media_type INTEGER, _size INTEGER, datetaken INTEGER, date_modified INTEGER,"
                + " orientation INTEGER DEFAULT 0, width INTEGER, height INTEGER, duration INTEGER)");
        return true;
    }

    /** Images only under .../images/media; one row when the Uri ends with an id. */
    private static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        // only the images path filters by type; .../file Uris see every row
        String where = segments.contains("images") ? "media_type=1" : null;
        if (uri.getLastPathSegment().matches("\\d+")) {
            where = DatabaseUtils.concatenateWhere(where, "_id=" + ContentUris.parseId(uri));
        }
        // concatenateWhere drops an empty part and otherwise joins both in parentheses with AND
        return DatabaseUtils.concatenateWhere(where, selection);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.getPathSegments().contains("thumbnails")) {
            // no stored thumbnails: the caller (Glide) falls back to the image itself
            return new MatrixCursor(projection);
        }
        // sizes are refreshed on every query so _size follows what was written through openFile
        // since the insert; a missing file counts 0
        try (Cursor rows = db.query("files", new String[]{"_id", "_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                db.execSQL("UPDATE files SET _size=? WHERE _id=?", new Object[]{new File(rows.getString(1)).length(), rows.getLong(0)});
            }
        }
        return db.query("files", projection, where(uri, selection), args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // a copy, so the caller's values are left as they were
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_data")) {
            File dir = new File(Environment.getExternalStorageDirectory(), row.getAsString("relative_path"));
            dir.mkdirs();
            row.put("_data", new File(dir, row.getAsString("_display_name")).getPath());
        }
        // rows in the same folder share a bucket: the id is the hash of the folder's lowercased
        // absolute path, as text
        row.put("bucket_id", String.valueOf(new File(row.getAsString("_data")).getParentFile().getAbsolutePath().toLowerCase().hashCode()));
        // 1 marks an image, as the images-only filter expects
        row.put("media_type", uri.getPathSegments().contains("images") ? 1 : 0);
        // date_modified is in seconds while datetaken is in milliseconds, as in the media store
        // columns
        row.put("date_modified", System.currentTimeMillis() / 1000);
        if (!row.containsKey("datetaken")) {
            row.put("datetaken", System.currentTimeMillis());
        }
        // the returned Uri is always under images/media, whatever Uri the row was inserted through
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // the files are deleted first, since their paths are read from the rows about to go
        try (Cursor rows = db.query("files", new String[]{"_data"}, where(uri, selection), args, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // only the Uri picks the row; no matching row means FileNotFoundException
        try (Cursor row = db.query("files", new String[]{"_data"}, where(uri, null), null, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // parseMode turns "r", "w", "rw" and the like into open flags; writes go straight to
            // the _data file
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
