/*
 * Stores and reads general exercise rows in the GeneralExercise SQLite table through the inherited
 * databaseUtils helper, which injectComponents fills through the application component. Writes
 * turn a DTO into ContentValues with fillPrimitives and insert them inside a transaction. Reads
 * run SQL and turn each cursor row back into a DTO with assembleDTO. findAll returns a query that
 * emits a new list whenever the table changes, while the other reads return their results
 * directly. addGeneralExerciseToDb also fills the GeneralExercise_MuscleGroup link table in the
 * same transaction as the exercise row.
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileGeneralExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.util.DbUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class GeneralExerciseDao extends BaseEgymDao<RestMobileGeneralExerciseDTO> {

    /**
     * Asks the application's dependency component to fill this DAO's injected fields, including
     * databaseUtils, which every query below uses.
     */
    @Override
    public void injectComponents() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Inserts the DTO's row and replaces any row that conflicts on a unique key, so the same call
     * both creates and updates. On any failure it logs the id and name, ends the transaction
     * without marking it successful so the insert is rolled back, and rethrows as
     * PersistencyException. It returns the passed DTO unchanged.
     */
    @Override
    @NonNull
    public RestMobileGeneralExerciseDTO saveOrUpdate(@NonNull RestMobileGeneralExerciseDTO exercise) throws PersistencyException {
        databaseUtils.getWritableDatabase().beginTransaction();
        try {
            ContentValues values = fillPrimitives(exercise);
            databaseUtils.getWritableDatabase().insertWithOnConflict("GeneralExercise",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            // This must run before endTransaction in the finally block, otherwise the insert is
            // rolled back.
            databaseUtils.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            Timber.d("Error inserting GeneralExercise with <GeneralExerciseId,name>: <%s, %s>", exercise.getGeneralExerciseId(), exercise.getName());
            throw new PersistencyException("Error creating GeneralExercise.", e);
        } finally {
            databaseUtils.getWritableDatabase().endTransaction();
        }
        return exercise;
    }

    /**
     * Saves each DTO in turn, each in its own transaction. A failure stops the loop: earlier items
     * stay committed and later ones are not written. Returns the same list.
     */
    public List<RestMobileGeneralExerciseDTO> saveOrUpdate(@NonNull List<RestMobileGeneralExerciseDTO> exercises) throws PersistencyException {
        for (RestMobileGeneralExerciseDTO dto: exercises) {
            saveOrUpdate(dto);
        }
        return exercises;
    }

    @Override
    public void delete(@NonNull Long id) throws PersistencyException {
        delete(databaseUtils.getWritableDatabase(), id);
    }

    /**
     * Deletes rows whose generalExerciseId equals id in the database the caller supplies. Errors
     * are logged and not rethrown, so a failed delete returns normally. An unknown id deletes zero
     * rows.
     */
    @Override
    public void delete(@NonNull SQLiteDatabase database, @NonNull Long id) throws PersistencyException {
        try {
            int deleted = database.delete("GeneralExercise",
                    "generalExerciseId" + " = ?",
                    new String[]{Long.toString(id)});
            Timber.i("Successfully deleted: %s row(s).", Integer.toString(deleted));
        } catch (Exception e) {
            Timber.e("Could not delete exercise with generalExerciseId= %s", Long.toString(id));
        }
    }

    /**
     * Returns the largest lastModificationTimestamp, read from the single row that the aggregate
     * MAX query yields. resultTime stays null only if moveToFirst fails. Errors end the
     * transaction without success and are rethrown as PersistencyException.
     */
    @Nullable
    public Long getLastModifiedExerciseTimeStamp() throws PersistencyException {
        databaseUtils.getWritableDatabase().beginTransaction();
        Long resultTime = null;
        String sql = "SELECT MAX(lastModificationTimestamp) FROM GeneralExercise ;";
        try {
            Timber.d("Executing SQL:  %s", sql);
            Cursor cursor = databaseUtils.getWritableDatabase().rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                resultTime = cursor.getLong(0);
            }
            cursor.close();
            databaseUtils.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error getting last modified exercise. SQL:  %s", sql);
            throw new PersistencyException("Error getting last modified exercise", e);
        } finally {
            databaseUtils.getWritableDatabase().endTransaction();
        }
        return resultTime;
    }

    /**
     * Returns the non-deprecated exercises that have a usable name, leaving out the EGYM_MACHINE
     * and EGYM_CIRCLE types. variableName is used as a column only when the table has a column of
     * exactly that name. Otherwise filtering and sorting use name_en alone.
     */
    @NonNull
    public Observable<List<RestMobileGeneralExerciseDTO>> findAll(String variableName) {

        List<String> generalColumns = DbUtils.getColumnNames(databaseUtils.getWritableDatabase(), "GeneralExercise");
        // A null column list counts as no match, so the query falls back to name_en.
        boolean hasExplicitNameField = generalColumns != null && generalColumns.contains(variableName);

        String fieldName;
        String whereClause;
        if (hasExplicitNameField) {
            // use the given name column, falling back to name_en where it is blank
            fieldName = "(CASE WHEN (TRIM(" + variableName + ") <> '') THEN " + variableName + " ELSE name_en END) ";
            whereClause = "AND ((TRIM(" + variableName + ") <> '') OR (TRIM(name_en) <> '')) ";
        } else {
            fieldName = "name_en ";
            whereClause = "AND TRIM(name_en) <> '' ";
        }
        // Unlike <>, IS NOT treats NULL as a value, so rows with a NULL exerciseType stay in the
        // result. Applying lower() before COLLATE UNICODE makes the ordering ignore case.
        String sql = "SELECT * FROM GeneralExercise"
                + " WHERE deprecated=0 "
                + whereClause
                + "AND exerciseType IS NOT '" + EnumTypes.RestExerciseType.EGYM_MACHINE + "' "
                + "AND exerciseType IS NOT '" + EnumTypes.RestExerciseType.EGYM_CIRCLE + "' "
                + "ORDER BY lower(" + fieldName + ") COLLATE UNICODE";

        // The query is registered on the GeneralExercise table, so subscribers get a fresh list
        // after changes made through briteDatabase. The query runs on the io scheduler and its
        // results arrive on the Android main thread.
        return databaseUtils.briteDatabase.createQuery("GeneralExercise", sql)
                .mapToList(cursor -> mapCursor(cursor))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Maps the current row to a DTO. On failure it logs the error and returns null for that row
     * instead of throwing.
     */
    private RestMobileGeneralExerciseDTO mapCursor(Cursor cursor) throws Exception {
        RestMobileGeneralExerciseDTO exercise = null;
        try {
            exercise = assembleDTO(cursor, RestMobileGeneralExerciseDTO.class);
        } catch (Exception e) {
            Timber.i(e, "Error loading all general exercises");
        }
        return exercise;
    }


    /**
     * Find General Exercise By id, notice that the result can be null
     *
     * @param id general exercise id
     * @return GeneralExercise or null
     */
    @Nullable
    public RestMobileGeneralExerciseDTO findById(@Nullable Long id) {
        RestMobileGeneralExerciseDTO dto = null;
        if (id == null) {
            return dto;
        }
        // Only the first matching row is read. Any query or mapping error is logged and null is
        // returned, so a missing row and a failed read look the same to the caller.
        try {
            String sql = "SELECT * FROM GeneralExercise"
                    + " WHERE generalExerciseId = ?";
            SQLiteDatabase db = databaseUtils.getWritableDatabase();
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (!cursor.isAfterLast()) {
                        dto = assembleDTO(cursor, RestMobileGeneralExerciseDTO.class);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Timber.i(e, "Error loading ClientGeneralExerciseDTO with generalExerciseId  %s", id);
        }
        return dto;
    }

    /**
     * Loads every exercise whose id is in ids and keys the result by generalExerciseId, so
     * duplicate ids give one entry each. Null or empty input returns an empty map without touching
     * the database. On an error, the rows mapped so far are kept, the error is logged and the
     * partial map is returned.
     */
    public LongSparseArray<RestMobileGeneralExerciseDTO> findByIds(Collection<Long> ids) {
        LongSparseArray<RestMobileGeneralExerciseDTO> result = new LongSparseArray<>();
        if (ids == null || ids.isEmpty()) {
            return result;
        }
        SQLiteDatabase db = databaseUtils.getWritableDatabase();
        db.beginTransaction();
        try {
            // Example: ids [3, 5] become "3,5" inside IN (...). The check for a leading comma
            // keeps "IN (,3,5)" from being built.
            String idString = Utils.joinWithCommas(ids);
            if (idString.startsWith(",")) { // drop a leading separator
                idString = idString.substring(1);
            }
            String sql = "SELECT * FROM GeneralExercise"
                    + " WHERE generalExerciseId in (" + idString + ")";
            Cursor cursor = db.rawQuery(sql, null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        RestMobileGeneralExerciseDTO dto = assembleDTO(cursor, RestMobileGeneralExerciseDTO.class);
                        result.put(dto.getGeneralExerciseId(), dto);
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error loading ClientGeneralExerciseDTO");
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * First inserts one link row into GeneralExercise_MuscleGroup for each of the exercise's
     * muscle groups, taking muscleGroup_id from the muscleGroups map. Then it inserts the exercise
     * row. All inserts share one transaction on the caller's database, so a failure in any
     * insertOrThrow rolls back every insert and is rethrown as PersistencyException. Link rows are
     * skipped when the exercise's groups or the map is null.
     */
    public void addGeneralExerciseToDb(@NonNull SQLiteDatabase db,
                                       @NonNull RestMobileGeneralExerciseDTO exercise,
                                       @Nullable Map<EnumTypes.RestMuscleGroup, Long> muscleGroups,
                                       @NonNull List<String> columnNames) throws PersistencyException {
        db.beginTransaction();
        try {
            final ContentValues values = fillPrimitives(exercise);

            if (exercise.getMuscleGroups() != null && muscleGroups != null) {
                for (EnumTypes.RestMuscleGroup mg : exercise.getMuscleGroups()) {
                    ContentValues assignments = new ContentValues();
                    assignments.put("generalExercise_id", exercise.getGeneralExerciseId());
                    assignments.put("muscleGroup_id", muscleGroups.get(mg));
                    db.insertOrThrow("GeneralExercise_MuscleGroup",
                            null, assignments);
                }
            }

            // The values are cut down to the keys listed in columnNames, so fields without a
            // matching column are left out of the insert.
            db.insertOrThrow("GeneralExercise", null, DbUtils.retainColumns(values, columnNames));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error creating GeneralExercise  %s", exercise);
            throw new PersistencyException("Error creating GeneralExercise.", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps the row the cursor currently points at; the caller must position the cursor first. A
     * mapping failure becomes the unchecked EgymClientException instead of a null result.
     */
    @NonNull
    public RestMobileGeneralExerciseDTO assembleMobileGeneralExerciseDto(@NonNull Cursor c) {
        try {
            return assembleDTO(c, RestMobileGeneralExerciseDTO.class);
        } catch (Exception e) {
            throw new EgymClientException("Error assembling the general exercise dto.", e);
        }
    }
}
