/*
 * Keeps exercises queued for submission to the backend in the PendingExercise table, each
 * identified by its uniqueExerciseClientId string. saveOrUpdate writes a row with
 * insert-or-replace inside a transaction, and lookup, pending checks and deletion all match on
 * that client id. The Long-keyed delete overrides from the base class do nothing, so rows leave
 * the table only through delete(String). isPending counts rows for one id, optionally filtered by
 * the isDelete flag. hasPendingExercisesInTimePeriod counts a user's rows in an isoDate range, and
 * the age-based cleanup first selects old rows, then deletes each one through delete(String).
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.model.PendingExerciseDTO;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PendingExerciseDao extends BaseEgymDao<PendingExerciseDTO> {

    @Override
    public void injectComponents() {
        // Asks the application component to fill the @Inject fields, including the databaseUtils
        // that supplies the writable database to the methods here.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public PendingExerciseDTO saveOrUpdate(PendingExerciseDTO unsyncedDTO) throws PersistencyException {
        // The overload that takes a database lets a caller pass a database it already holds.
        return saveOrUpdate(databaseUtils.getWritableDatabase(), unsyncedDTO);
    }

    @Override
    public void delete(SQLiteDatabase database, Long uniqueExerciseClientId) throws PersistencyException {
        // pending exercises are only deleted by their unique client id
    }

    @Override
    public void delete(Long uniqueExerciseClientId) throws PersistencyException {
        // pending exercises are only deleted by their unique client id
    }

    public PendingExerciseDTO saveOrUpdate(SQLiteDatabase database, PendingExerciseDTO unsyncedDTO) throws PersistencyException {
        database.beginTransaction();
        try {

            // create or update the record
            ContentValues contentValues = fillPrimitives(unsyncedDTO);
            // CONFLICT_REPLACE drops any existing row that clashes on a unique constraint and
            // inserts the new values, so one call serves both create and update.
            database.insertWithOnConflict("PendingExercise", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            String message = "Error adding exercise with uniqueExerciseClientId " + unsyncedDTO.getUniqueExerciseClientId() + " to the list of exercises to be submitted to the backend.";
            Timber.i(e, message);
            // endTransaction in the finally block then rolls back, because
            // setTransactionSuccessful was never reached.
            throw new PersistencyException(message, e);
        } finally {
            database.endTransaction();
        }
        // Returns the same instance that was passed in; nothing from the insert is written back
        // into it.
        return unsyncedDTO;
    }

    @Nullable
    public PendingExerciseDTO findByUniqueExerciseId(@NonNull String uniqueExerciseId) {
        return findByUniqueExerciseId(databaseUtils.getWritableDatabase(), uniqueExerciseId);
    }

    @Nullable
    public PendingExerciseDTO findByUniqueExerciseId(SQLiteDatabase database, @NonNull String uniqueExerciseId) {
        try {
            String selectQuery = "SELECT * FROM PendingExercise WHERE uniqueExerciseClientId = ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{uniqueExerciseId});
            try {
                if (cursor.moveToFirst()) {
                    // Only the first matching row is used.
                    return assembleDTO(cursor, PendingExerciseDTO.class);
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
        } catch (Exception e) {
            Timber.i(e, "Error selecting PendingExercise with uniqueExerciseId:  %s", uniqueExerciseId);
        }
        return null;

    }


    public boolean delete(@NonNull String uniqueExerciseClientId) {
        return delete(databaseUtils.getWritableDatabase(), uniqueExerciseClientId);
    }

    /**
     * Returns false only when execSQL throws; deleting an id that has no row still returns true.
     */
    public boolean delete(SQLiteDatabase database, @NonNull String uniqueExerciseClientId) {
        String message;
        database.beginTransaction();
        try {

            String deleteQuery = "DELETE FROM PendingExercise WHERE uniqueExerciseClientId = ?";
            database.execSQL(deleteQuery, new String[]{uniqueExerciseClientId});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            message = "Error removing exercise with uniqueExerciseClientId " + uniqueExerciseClientId + " from the list of exercises to be submitted to the backend.";
            Timber.i(e, message);
            // The finally block still runs after this return and ends the transaction without
            // success, so the delete is rolled back.
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }


    public boolean isPending(@NonNull String uniqueExerciseId) {
        return isPending(uniqueExerciseId, false, false);
    }

    /**
     * isDeleteOnly appends "AND isDelete = 1" and isNotDeleteOnly appends "AND isDelete = 0". Both
     * true or both false apply no filter; for example, (id, true, false) counts only rows flagged
     * for deletion. Any error yields false.
     */
    public boolean isPending(@NonNull String uniqueExerciseId, boolean isDeleteOnly, boolean isNotDeleteOnly) {
        boolean isPending = false;
        try {
            String sql = "SELECT Count(*) as cnt FROM PendingExercise WHERE uniqueExerciseClientId = ?";
            if (isDeleteOnly && isNotDeleteOnly) {
                // both filters together: no restriction on isDelete
            } else if (isDeleteOnly) {
                sql += " AND isDelete = 1";
            } else if (isNotDeleteOnly) {
                sql += " AND isDelete = 0";
            }
            String[] args = {String.valueOf(uniqueExerciseId)};
            Cursor cursor = databaseUtils.getWritableDatabase().rawQuery(sql, args);
            // A COUNT(*) without GROUP BY returns exactly one row, so moving to the first row
            // needs no check.
            cursor.moveToFirst();
            int numOfPendings = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"));
            isPending = numOfPendings > 0;
            cursor.close();
        } catch (Exception e) {
            Timber.i(e, "Error getting pending state information for exercise  %s", uniqueExerciseId);
        }
        return isPending;
    }

    public boolean hasPendingExercisesInTimePeriod(String userId, String startDateStamp, String endDateStamp) {
        boolean isPendingExercisePresent = false;
        int numOfPendings = 0;
        Cursor cursor = null;
        try {
            // Both date bounds are inclusive.
            String sql = "SELECT COUNT(*) as cnt FROM PendingExercise WHERE userId = ? AND isoDate >= ? AND isoDate <= ?";
            cursor = databaseUtils.getWritableDatabase().rawQuery(sql, new String[]{userId, startDateStamp, endDateStamp});
            cursor.moveToFirst();
            numOfPendings = cursor.getInt(cursor.getColumnIndexOrThrow("cnt"));
            isPendingExercisePresent = numOfPendings > 0;
        } catch (Exception e) {
            Timber.i(e, "Error getting the number of pending exercises");
            // On failure this returns false before the cursor is closed below.
            return false;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            Timber.i(e, "Error getting the number of pending exercises");
        }
        return isPendingExercisePresent;
    }

    /**
     * delete the pending exercises that are older than 'x' months old
     */
    List<PendingExerciseDTO> deletePendingExercisesOlderThanInMonths(String userId, int deleteOlderThanInMonths) throws PersistencyException {
        SQLiteDatabase database = databaseUtils.getWritableDatabase();
        List<PendingExerciseDTO> arrayList = new ArrayList<>();
        // Builds an SQLite datetime expression; for example, 6 gives datetime('now', '-6 months'),
        // and the query selects rows whose createdAt is earlier than that moment.
        String val = "datetime('now', '" + "-" + deleteOlderThanInMonths + " months" + "')";
        String selectQuery = "SELECT * FROM PendingExercise WHERE userId = ? AND createdAt < " + val;
        try {
            Cursor cursor = database.rawQuery(selectQuery, new String[]{userId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PendingExerciseDTO dto = assembleDTO(cursor, PendingExerciseDTO.class);
                    arrayList.add(dto);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            // After a load error, the loop below still deletes any rows collected before the
            // failure.
            Timber.i(e, "Error loading pending exercises older than %s months", deleteOlderThanInMonths);
        }

        for (PendingExerciseDTO dto : arrayList) {
            // Each delete runs in its own transaction and reports failure only through its return
            // value, which is ignored here. A row that fails to delete still appears in the
            // returned list.
            delete(database, dto.getUniqueExerciseClientId());
        }
        Timber.i("Deleted %s pending exercises which are older than %s months", arrayList.size(), deleteOlderThanInMonths);
        return arrayList;
    }
}
