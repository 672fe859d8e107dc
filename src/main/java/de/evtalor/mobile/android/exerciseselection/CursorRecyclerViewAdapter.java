package de.evtalor.mobile.android.exerciseselection;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that can back a RecyclerView with a Cursor.
 *
 * @see RecyclerView.Adapter
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor = null;
    private boolean dataValid = false;
    /**
     * dataValid is still false here, so idColumn always starts at -1.
     */
    private int idColumn = dataValid ? cursor.getColumnIndex("_id") : -1;
    private DataSetObserver dataSetObserver = new NotifyingDataSetObserver();

    /**
     * Construct a CursorRecyclerViewAdapter.
     */
    public CursorRecyclerViewAdapter() {

        if (cursor != null) {
            cursor.registerDataSetObserver(dataSetObserver);
        }
    }

    public abstract void bindCursor(VH holder, Cursor cursor);

    @Override
    public final int getItemCount() {
        if (dataValid && (null != cursor)) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Returns 0 when there is no valid cursor or when the position cannot be reached.
        if (dataValid && (null != cursor) && cursor.moveToPosition(position)) {
            return cursor.getLong(idColumn);
        } else {
            return 0;
        }
    }

    /**
     * Adapter always has stable ids coming from the DB (_id column).
     */
    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored; stable ids are always on.
        super.setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // Throws if binding happens after the cursor was invalidated or before one was set.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        bindCursor(holder, cursor);
    }

    /**
     * Swap in a new Cursor, returning the old Cursor. The returned old Cursor
     * is <em>not</em> closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public final Cursor swapCursor(Cursor newCursor) {
        // Passing the current cursor again returns null and sends no notification.
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        // The observer moves from the old cursor to the new one, so only the current cursor can
        // change dataValid.
        if (oldCursor != null && dataSetObserver != null) {
            oldCursor.unregisterDataSetObserver(dataSetObserver);
        }
        cursor = newCursor;
        if (cursor != null) {

            if (dataSetObserver != null) {
                cursor.registerDataSetObserver(dataSetObserver);
            }
            // The new cursor must have an "_id" column; otherwise getColumnIndexOrThrow throws
            // IllegalArgumentException.
            idColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            idColumn = -1;
            dataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // A cursor change marks the data valid again. Invalidation makes getItemCount return 0
            // until the next change or swap.
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
            //There is no notifyDataSetInvalidated() method in RecyclerView.Adapter
        }
    }
}
