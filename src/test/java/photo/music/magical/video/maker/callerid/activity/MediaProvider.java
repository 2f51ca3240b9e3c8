/*
 * A ContentProvider backed by an in-memory SQLite database, with images and audio tables that use
 * MediaStore column names. The table is chosen from the URI's second path segment. Queries pass
 * projection, selection and order straight to SQLite, and inserts return the URI with the new row
 * id appended. Updates and deletes change nothing and report 0 rows, and getType returns null.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** The device's media provider for the tests: MediaStore's images and audio tables in SQLite, answered for any projection. */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so its rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                + " _display_name TEXT, date_added INTEGER, latitude REAL, longitude REAL, _size INTEGER)");
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, duration INTEGER, artist TEXT,"
                + " album TEXT, year TEXT, mime_type TEXT, _size INTEGER, _data TEXT, album_id INTEGER)");
        return true;
    }

    /** content://media/external/images/media or content://media/external/audio/media */
    private static String table(Uri uri) {
        // For external/images/media the segments are external, images, media, so index 1 gives
        // "images"; a URI with fewer than two segments throws.
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // No grouping or having clause is used; a table name other than images or audio makes
        // SQLite throw.
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns −1 when the row is not inserted, and that value is
        // appended as the id as it is.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
