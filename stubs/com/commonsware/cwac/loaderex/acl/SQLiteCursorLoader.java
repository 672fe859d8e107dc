/*
 * Stand-in for CWAC LoaderEx (not served by any registry): a loader that runs a raw SQL query with
 * its arguments on the given database off the main thread and hands the cursor to the loader's
 * callbacks, closing cursors that are replaced or no longer wanted.
 */
package com.commonsware.cwac.loaderex.acl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.loader.content.AsyncTaskLoader;

public class SQLiteCursorLoader extends AsyncTaskLoader<Cursor> {
    private final SQLiteOpenHelper db;
    private final String rawQuery;
    private final String[] args;
    private Cursor lastCursor;

    public SQLiteCursorLoader(Context context, SQLiteOpenHelper db, String rawQuery, String[] args) {
        super(context);
        this.db = db;
        this.rawQuery = rawQuery;
        this.args = args;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = db.getReadableDatabase().rawQuery(rawQuery, args);
        // Runs the query here, on the loader's thread, rather than when the list first reads it.
        cursor.getCount();
        return cursor;
    }

    @Override
    public void deliverResult(Cursor cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = lastCursor;
        lastCursor = cursor;
        if (isStarted()) {
            super.deliverResult(cursor);
        }
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (lastCursor != null) {
            deliverResult(lastCursor);
        }
        if (takeContentChanged() || lastCursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (lastCursor != null && !lastCursor.isClosed()) {
            lastCursor.close();
        }
        lastCursor = null;
    }
}
