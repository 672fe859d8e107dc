/*
 * Stores the sets of each recent exercise in the RecentExerciseSet table, matched by user id and
 * generalExerciseId. RecentExerciseDao drives it: it clears a user's sets for an exercise with
 * delete, then inserts each set again through saveOrUpdate. getSets reads them back and copies
 * each row's setNo into the DTO's setId.
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.model.RecentExerciseSetDTO;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RecentExerciseSetDao extends BaseEgymDao<RecentExerciseSetDTO> {

    @Override
    public void injectComponents() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public RecentExerciseSetDTO saveOrUpdate(RecentExerciseSetDTO object) throws PersistencyException {
        // begin Transaction
        databaseUtils.getWritableDatabase().beginTransaction();
        try {
            // create the record
            ContentValues contentValues = fillPrimitives(object);
            // A plain insert, not an upsert, so callers clear the existing sets first, as
            // RecentExerciseDao.saveOrUpdate does.
            databaseUtils.getWritableDatabase().insert("RecentExerciseSet", null, contentValues);

            // commit
            databaseUtils.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            String message = "Error adding or updating recent exercise sets with generalExerciseId " + object.getGeneralExerciseId() + " and set no " + object.getSetNo();
            Timber.i(e, message);
            throw new PersistencyException(message, e);
        } finally {
            databaseUtils.getWritableDatabase().endTransaction();
        }
        return object;
    }

    @NonNull
    public List<RestMobileExerciseSetDTO> getSets(String userId, long generalExerciseId) throws PersistencyException {
        // begin Transaction
        List<RestMobileExerciseSetDTO> mobileExerciseSetDTOSet = new ArrayList<>();
        Cursor cursor = null;
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        databaseUtils.getWritableDatabase().beginTransaction();
        try {
            String sql = "SELECT * FROM RecentExerciseSet WHERE generalExerciseId = " + generalExerciseId + " AND userId LIKE '" + String.valueOf(userId).replace("'", "''") + "' ";
            cursor = databaseUtils.getWritableDatabase().rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RestMobileExerciseSetDTO set = assembleDTO(cursor, RestMobileExerciseSetDTO.class);
                // The stored set number becomes the set id of the returned DTO.
                set.setSetId(cursor.getLong(cursor.getColumnIndex("setNo")));
                mobileExerciseSetDTOSet.add(set);
                cursor.moveToNext();
            }

            // commit
            databaseUtils.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            String message = "Error loading RecentExerciseSets with generalExerciseId " + generalExerciseId + "for user " + userId;
            Timber.i(e, message);
            throw new PersistencyException(message, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            databaseUtils.getWritableDatabase().endTransaction();
        }
        return mobileExerciseSetDTOSet;
    }

    /**
     * Protected, so RecentExerciseDao in the same package can call it. It runs without a
     * transaction.
     */
    protected void delete(String userId, Long generalExerciseId) throws PersistencyException {
        String sql = "DELETE FROM RecentExerciseSet WHERE userId LIKE '" + String.valueOf(userId).replace("'", "''") + "' AND generalExerciseId = " + generalExerciseId;
        databaseUtils.getWritableDatabase().execSQL(sql);
    }
}
