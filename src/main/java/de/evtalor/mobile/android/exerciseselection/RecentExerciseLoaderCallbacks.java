/*
 * Feeds cursors from a SQLite cursor loader into a SelectExerciseCursorAdapter. The stored loader
 * is handed out on creation, each finished cursor is swapped into the adapter, and a reset swaps
 * in null so the list shows no rows.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.commonsware.cwac.loaderex.acl.SQLiteCursorLoader;

public class RecentExerciseLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    private SelectExerciseCursorAdapter adapter;
    /**
     * Package-private so that the activity can set the next query's loader before restarting.
     */
    SQLiteCursorLoader loader;

    RecentExerciseLoaderCallbacks(SelectExerciseCursorAdapter adapter, SQLiteCursorLoader loader) {
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; whatever loader is stored at this moment is returned.
        return loader;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
