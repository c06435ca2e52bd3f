/*
 * Serves two SQLite tables, policy and request_fail, from the database emm.db through the content
 * provider calls. onCreate only builds the open helper, so the database is opened on the first
 * query, insert, update or delete. Each of those calls picks its table through table(uri).
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/** The EMM tables behind {@link ProviderUris}: policies and failed requests. */
public class EmmProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Version 1 with this helper means onCreate below runs only when emm.db does not exist
        // yet.
        helper = new SQLiteOpenHelper(getContext(), "emm.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE policy (_id INTEGER PRIMARY KEY AUTOINCREMENT, FLOW_NUM TEXT)");
                db.execSQL("CREATE TABLE request_fail (_id INTEGER PRIMARY KEY AUTOINCREMENT, REQUEST_COMMAND INTEGER,"
                        + " REQUEST_URL TEXT, REQUEST_CONTENT TEXT, REQUEST_PROTOCAL_VERSION TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Only the last path segment counts: a path ending /policy gives policy, but /policy/5 gives 5
     * and throws, as does a URI with no path.
     */
    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!"policy".equals(table) && !"request_fail".equals(table)) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Grouping and having are always null; selection, arguments and sort order go to SQLite as
        // given.
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert gives -1 when the row cannot be written, and that id is appended
        // to the URI as it is.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
