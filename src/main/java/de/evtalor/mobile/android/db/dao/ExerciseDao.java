/*
 * Persists training exercises in the TrainingExercise table and reads them back as
 * RestMobileExerciseDTO objects. It hands their sets to ExerciseSetDao and gets their pending-sync
 * dates from PendingExerciseDao. saveOrUpdate decides between insert and update from the stored
 * rows, then writes circle children first, the exercise row next and its sets last, all inside one
 * write transaction. Reads go through loadExercises or assembleMobileExerciseDto, which can attach
 * sets and nest machine exercises under their circle exercise. Rows are identified by
 * uniqueExerciseClientId, and the Long clientId variants of delete and findById always throw.
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.model.PendingExerciseDTO;
import de.evtalor.mobile.android.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ExerciseDao extends BaseEgymDao<RestMobileExerciseDTO> {

    /**
     * Reads, writes and deletes the TrainingSet rows linked to an exercise through
     * uniqueExerciseClientId_fk.
     */
    @Inject
    ExerciseSetDao exerciseSetDao;
    /**
     * Used only when grouping pending exercises, to look up each exercise's pending record and its
     * date.
     */
    @Inject
    PendingExerciseDao pendingExerciseDao;

    @Override
    public void injectComponents() {
        // Has the application component fill this DAO's @Inject fields.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public RestMobileExerciseDTO saveOrUpdate(RestMobileExerciseDTO exercise) {
        databaseUtils.getWritableDatabase().beginTransaction();
        try {
            if (exercise.getExerciseType().equals(EnumTypes.RestExerciseType.EGYM_CIRCLE)) {
                // Circle exercises always get this fixed general exercise id, whatever the caller
                // passed.
                exercise.setGeneralExerciseId(-99L);
                if (exercise.geteGymCircleExercises() != null) {
                    List<RestMobileExerciseDTO> circ = exercise.geteGymCircleExercises();

                    for (int i = 0; i < circ.size(); i++) {
                        RestMobileExerciseDTO temp = circ.get(i);
                        // Each child takes the circle's session and points at the circle through
                        // uniqueId_fk set to the circle's exerciseId; loadExercises uses this same
                        // pair to nest the child back under the circle.
                        temp.setSessionId_fk(exercise.getSessionId_fk());
                        temp.setUniqueId_fk(exercise.getExerciseId());
                        // A null return means the child's save threw and was rolled back; throwing
                        // here abandons the whole circle.
                        if (saveOrUpdate(temp) == null) {
                            throw new Exception("Error saving circle exercise: " + temp);
                        }

                    }
                }
            }

            boolean insert = true;
            // Machine exercises are matched on the server exerciseId. If a row already has that
            // id, its uniqueExerciseClientId and uniqueId_fk are copied over, so the save updates
            // that row instead of adding a duplicate. For example, an incoming machine exercise
            // with exerciseId 42 and a new client id is merged into the stored row with exerciseId
            // 42.
            if (exercise.getExerciseType() == EnumTypes.RestExerciseType.EGYM_MACHINE) {
                List<RestMobileExerciseDTO> query = loadExercises("exerciseId", String.valueOf(exercise.getExerciseId()), false);
                if (query.isEmpty()) {
                    if (exercise.getUniqueExerciseClientId() == null) {
                        exercise.setUniqueExerciseClientId(Utils.createUniqueId());
                    }
                } else {
                    insert = false;
                    RestMobileExerciseDTO exerciseWithSameExerciseId = query.get(0);
                    exercise.setUniqueExerciseClientId(exerciseWithSameExerciseId.getUniqueExerciseClientId());
                    exercise.setUniqueId_fk(exerciseWithSameExerciseId.getUniqueId_fk());
                }
            } else {
                // Other types are matched on uniqueExerciseClientId alone. With no id, a fresh one
                // is created and the row is inserted. An id with no stored row is also inserted,
                // and an id already in the table is updated.
                if (exercise.getUniqueExerciseClientId() == null) {
                    insert = true;
                    exercise.setUniqueExerciseClientId(Utils.createUniqueId());
                } else {
                    List<RestMobileExerciseDTO> query = loadExercises("uniqueExerciseClientId", exercise.getUniqueExerciseClientId(), false);
                    if (query.size() <= 0) {
                        insert = true;
                    } else {
                        insert = false;
                    }
                }
            }

            ContentValues fillPrimitives = fillPrimitives(exercise);
            // The session foreign key is written explicitly on top of the values from
            // fillPrimitives.
            fillPrimitives.put("sessionId_fk", exercise.getSessionId_fk());
            List<RestMobileExerciseSetDTO> sets = exercise.getSets();

            if (insert) {
                long insertedId = databaseUtils.getWritableDatabase().insert("TrainingExercise", null, fillPrimitives);
                // SQLiteDatabase.insert returns -1 on failure; throwing leaves the transaction
                // unmarked so it rolls back.
                if (insertedId == -1) {
                    throw new Exception("Error inserting TrainingExercise with id: " + insertedId);
                }
            } else {
                databaseUtils.getWritableDatabase().update("TrainingExercise", fillPrimitives, "uniqueExerciseClientId=?", new String[]{exercise.getUniqueExerciseClientId()});
            }
            // Sets are reconciled only when the DTO carries a set list; null leaves the stored
            // sets untouched. Each incoming set whose clientId matches a stored set removes that
            // stored set from setsFromDB, so whatever remains exists only in the database and is
            // deleted afterwards. For example, with stored sets 1, 2 and 3 and incoming sets 1, 3
            // and one without clientId, sets 1 and 3 are updated, the new one is inserted and 2 is
            // deleted.
            if (sets != null) {
                List<RestMobileExerciseSetDTO> setsFromDB = exerciseSetDao.findByExercise(exercise.getUniqueExerciseClientId());
                for (RestMobileExerciseSetDTO set : sets) {
                    Iterator<RestMobileExerciseSetDTO> it = setsFromDB.iterator();
                    while (it.hasNext()) {
                        RestMobileExerciseSetDTO s = it.next();
                        if (s.getClientId().equals(set.getClientId())) {
                            set.setClientId(s.getClientId());
                            //Remove the ones that have already been handled
                            it.remove();
                            break;
                        }
                    }
                    // Linking happens after the exercise row is written, so a
                    // uniqueExerciseClientId generated above also reaches the sets.
                    set.setUniqueExerciseClientId_fk(exercise.getUniqueExerciseClientId());
                    // Inserts when clientId is null and updates otherwise; a PersistencyException
                    // from it is caught below and rolls back the exercise as well.
                    exerciseSetDao.saveOrUpdate(set);
                }

                //Delete all sets which are in the database but not in the DTO anymore
                for (RestMobileExerciseSetDTO s : setsFromDB) {
                    exerciseSetDao.delete(s.getClientId());
                }
            }
            // Marked successful only after every row and set is written, so the finally block
            // commits everything or nothing.
            databaseUtils.getWritableDatabase().setTransactionSuccessful();

        } catch (Exception e) {
            // Failures are logged and reported as a null return rather than thrown; because the
            // transaction was not marked successful, endTransaction rolls back every write of this
            // call.
            Timber.i(e, "Error saving ClientExerciseDTO:  %s", exercise);
            return null;
        } finally {
            databaseUtils.getWritableDatabase().endTransaction();
        }
        return exercise;
    }


    @Deprecated
    @Override
    public void delete(Long clientId) throws PersistencyException {
        String warningMessage = "A ClientExerciseDTO does not have a valid clientId property and therefore can not be deleted by clientId. Please use delete(String uniqueExerciseClientId()) to delete an exercise by its unique identifier.";
        Timber.e(warningMessage);
        throw new RuntimeException(warningMessage);
    }

    @Deprecated
    @Override
    public void delete(SQLiteDatabase db, Long clientId) throws PersistencyException {
        String warningMessage = "A ClientExerciseDTO does not have a valid clientId property and therefore can not be deleted by clientId. Please use delete(String uniqueExerciseClientId()) to delete an exercise by its unique identifier.";
        Timber.e(warningMessage);
        throw new RuntimeException(warningMessage);
    }

    /**
     * Deletes by the exercise's uniqueExerciseClientId on the writable database and returns the
     * number of exercise rows removed.
     */
    public int delete(@NonNull RestMobileExerciseDTO exercise) throws PersistencyException {
        return delete(this.databaseUtils.getWritableDatabase(), exercise);
    }

    public int delete(@NonNull String uniqueExerciseClientId) throws PersistencyException {
        return delete(this.databaseUtils.getWritableDatabase(), uniqueExerciseClientId);
    }

    /**
     * Removes the exercise's sets first and then its TrainingExercise rows, and returns how many
     * exercise rows were deleted, 0 if none matched. The set deletes run before the exercise
     * transaction, each in its own transaction, so unless the caller already holds one on db, a
     * later failure leaves those sets removed. Any exception is logged and rethrown as
     * PersistencyException.
     */
    public int delete(SQLiteDatabase db, @NonNull String uniqueExerciseClientId) throws PersistencyException {
        int deleteResultCount = 0;
        // Records whether beginTransaction ran, because a failure while deleting sets reaches
        // finally before any transaction was opened here.
        boolean transactionStarted = false;

        try {
            List<RestMobileExerciseSetDTO> sets = this.exerciseSetDao.findByExercise(db, uniqueExerciseClientId);
            for (RestMobileExerciseSetDTO s : sets) {
                this.exerciseSetDao.delete(db, s.getClientId());
            }

            db.beginTransaction();
            transactionStarted = true;

            String whereClause = "uniqueExerciseClientId=?";

            deleteResultCount = db.delete("TrainingExercise", whereClause, new String[]{uniqueExerciseClientId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error deleting ClientExerciseDTO with uniqueExerciseClientId:  %s", uniqueExerciseClientId);
            throw new PersistencyException("Error deleting ClientExerciseDTO with uniqueExerciseClientId: " + uniqueExerciseClientId, e);
        } finally {
            if (transactionStarted) {
                db.endTransaction();
            }
        }

        return deleteResultCount;
    }

    public int delete(SQLiteDatabase db, @NonNull RestMobileExerciseDTO exercise) throws PersistencyException {
        return this.delete(db, exercise.getUniqueExerciseClientId());
    }

    @Deprecated
    public RestMobileExerciseDTO findById(Long clientId, boolean fetchSubData) throws PersistencyException {
        String warningMessage =
                "A ClientExerciseDTO does not have a valid clientId property and therefore can not be searched by clientId. "
                        + "Please use findById (String uniqueExerciseClientId()) to search for an exercise by its unique identifier.";
        Timber.e(warningMessage);
        throw new RuntimeException(warningMessage);
    }

    @Nullable
    public RestMobileExerciseDTO findById(String uniqueExerciseClientId, boolean fetchSubData) {
        List<RestMobileExerciseDTO> exercises = null;
        try {
            exercises = loadExercises("uniqueExerciseClientId", uniqueExerciseClientId, fetchSubData);
        } catch (PersistencyException e) {
            Timber.i(e, "Could not fetch exercise with id");
        }
        if (exercises != null && exercises.size() == 1) {
            return exercises.get(0);
        } else {
            return null;
        }

    }

    /**
     * Exercises queued in PendingExercise for upload for this user, loaded with their sets and
     * grouped by ISO date.
     */
    public Map<String, List<RestMobileExerciseDTO>> findPendingExercisesToSubmit(String userId) throws PersistencyException {
        return groupPendingExercisesByDate(userId, false);
    }

    /**
     * Exercises queued for deletion for this user, loaded without sets and grouped the same way.
     */
    public Map<String, List<RestMobileExerciseDTO>> findPendingExercisesToDelete(String userId) throws PersistencyException {
        return groupPendingExercisesByDate(userId, true);
    }

    /**
     * Loads the exercises whose uniqueExerciseClientId appears in PendingExercise for userId with
     * the given isDelete flag, and keeps only those for which Utils.isEgymDeviceType is false. It
     * then maps each pending record's isoDate to the exercises on that date. Exercises with no
     * pending record or no date are skipped with a log entry. For example, three pending
     * exercises, two on one day and one on another, give two keys holding lists of two and one.
     */
    private Map<String, List<RestMobileExerciseDTO>> groupPendingExercisesByDate(String userId, boolean isDelete) throws PersistencyException {
        // quotes are doubled so the user id cannot break out of the SQL string literal
        String wherePendingExercises = "uniqueExerciseClientId IN (SELECT uniqueExerciseClientId FROM "
                + "PendingExercise" + " WHERE userId = '" + String.valueOf(userId).replace("'", "''") + "'" + " AND isDelete = "
                + (isDelete ? 1 : 0) + ")";
        // The subquery is passed with a null value, so loadExercises uses it as the complete WHERE
        // condition; sets are fetched only for submissions.
        List<RestMobileExerciseDTO> exercises = loadExercises(wherePendingExercises, null, !isDelete);

        List<RestMobileExerciseDTO> machineExercises = new ArrayList<RestMobileExerciseDTO>();
        for (RestMobileExerciseDTO e : exercises) {
            if (!Utils.isEgymDeviceType(e.getExerciseType())) {
                machineExercises.add(e);
            }
        }

        Map<String, List<RestMobileExerciseDTO>> exercisesByDate = new HashMap<String, List<RestMobileExerciseDTO>>();
        for (RestMobileExerciseDTO e : machineExercises) {

            PendingExerciseDTO pendingExercise = pendingExerciseDao.findByUniqueExerciseId(e.getUniqueExerciseClientId());
            if (pendingExercise == null) {
                Timber.d("Could not find pendingExercise. It was probably deleted already.");
                continue;
            }
            String isoDate = pendingExercise.getIsoDate();
            if (Utils.isNullOrEmpty(isoDate)) {
                Timber.e("Error fetching the exercise date while fetching pendingExercises.");
                continue;
            }

            // The list is created on the first exercise for a date; putting an existing list back
            // just maps the key to the same list again.
            List<RestMobileExerciseDTO> exercisesInSession = exercisesByDate.get(isoDate);
            if (exercisesInSession == null) {
                exercisesInSession = new ArrayList<RestMobileExerciseDTO>();
            }
            exercisesInSession.add(e);
            exercisesByDate.put(isoDate, exercisesInSession);
        }
        return exercisesByDate;
    }

    @NonNull
    public List<RestMobileExerciseDTO> findBySession(Long sessionId, boolean fetchSubData, boolean ignoreDeleted) throws PersistencyException {
        String where = "sessionId_fk = " + sessionId;
        if (ignoreDeleted) {
            where += " AND (uniqueExerciseClientId NOT IN (SELECT uniqueExerciseClientId FROM "
                    + "PendingExercise" + " WHERE isDelete = 1))";
        }
        return loadExercises(where, null, fetchSubData);
    }


    @NonNull
    private List<RestMobileExerciseDTO> loadExercises(@NonNull String where, @Nullable String value, boolean fetchSubData) throws PersistencyException {

        List<RestMobileExerciseDTO> exerciseDTOs = new ArrayList<RestMobileExerciseDTO>();

        //to link eGYM circle exercises with their machine exercises
        List<RestMobileExerciseDTO> eGymCircles = new ArrayList<RestMobileExerciseDTO>();

        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + "TrainingExercise" + " WHERE " + where;
            String[] selectionArgs = null;
            if (value != null) {
                query += " = ?";
                selectionArgs = new String[]{String.valueOf(value)};
            }
            cursor = databaseUtils.getWritableDatabase().rawQuery(query, selectionArgs);
            // On an empty result isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                RestMobileExerciseDTO clientExerciseDTO = assembleMobileExerciseDto(cursor, fetchSubData);
                if (clientExerciseDTO.getExerciseType() == EnumTypes.RestExerciseType.EGYM_CIRCLE) {
                    eGymCircles.add(clientExerciseDTO);
                }

                exerciseDTOs.add(clientExerciseDTO);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            Timber.i(e, "Error loading ClientExerciseDTOs with %s : %s", where, value);
            throw new PersistencyException("Error loading ClientExerciseDTOs with " + where + ": " + value, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        //link eGYM circle with machine excercises
        if (!eGymCircles.isEmpty()) {
            for (RestMobileExerciseDTO eGymCircle : eGymCircles) {
                if (eGymCircle.getExerciseId() != null) {
                    Iterator<RestMobileExerciseDTO> it = exerciseDTOs.iterator();
                    eGymCircle.seteGymCircleExercises(new ArrayList<RestMobileExerciseDTO>());
                    while (it.hasNext()) {
                        RestMobileExerciseDTO s = it.next();

                        if (s.getExerciseType().equals(EnumTypes.RestExerciseType.EGYM_MACHINE)
                                && eGymCircle.getExerciseId().equals(s.getUniqueId_fk())) {
                            eGymCircle.geteGymCircleExercises().add(s);
                            it.remove();
                        }
                    }
                }
            }
        }
        return exerciseDTOs;
    }

    /**
     * Find locally stored exercises that happened before a certain date.
     *
     * @param db     sqlite database
     * @param isDone boolean value to mark whether the exercise was done
     * @param beforeDate date in '%Y-%m-%d' format.
     * @param submitted boolean value to mark whether the exercise was submitted
     * @return the matching exercises, empty if there are none
     * @throws PersistencyException if there was an error loading from the database
     */
    public List<RestMobileExerciseDTO> findExercisesBeforeDate(SQLiteDatabase db, String beforeDate, boolean isDone, boolean submitted) throws PersistencyException {
        List<RestMobileExerciseDTO> exercises = new ArrayList<>();

        Cursor cursor = null;

        // The read runs in a transaction on the passed database, which is ended in finally even
        // when the query fails.
        db.beginTransaction();

        try {
            String QUERY_INNER_JOIN_SESSIONS = "TrainingExercise" + " INNER JOIN " + "TrainingSession" +
                    " ON " + "TrainingExercise" + ".sessionId_fk" + "=" + "TrainingSession" + ".clientId";
            // Only uniqueExerciseClientId is selected, so each assembled DTO is built from that
            // single column, and sets are never loaded here.
            String columns[] = new String[]{"uniqueExerciseClientId"};
            // The session date is cut to year-month-day and compared with beforeDate as text;
            // zero-padded dates in this format sort chronologically, so < means an earlier day.
            String selection = "TrainingExercise" + ".done=? AND " + "TrainingExercise" + ".submitted=? AND " +
                    "(strftime('%Y-%m-%d', " + "TrainingSession" + ".sessionIsoDate) < ?)";
            String[] selectionArgs = {String.valueOf(isDone ? 1 : 0), String.valueOf(submitted ? 1 : 0), beforeDate};
            cursor = db.query(QUERY_INNER_JOIN_SESSIONS, columns, selection, selectionArgs, null, null, null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                RestMobileExerciseDTO clientExerciseDTO = assembleMobileExerciseDto(cursor, false);
                exercises.add(clientExerciseDTO);
                cursor.moveToNext();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error loading ClientExerciseDTOs before date");
            throw new PersistencyException("Error loading ClientExerciseDTOs before " + String.valueOf(beforeDate), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }

        return exercises;
    }

    /**
     * @param cursor     cursor with exercise information
     * @param fetchSubData whether to fetch and include the sets to the rest exerciseDTO
     * @return the assembled restExerciseDTO.
     * @throws PersistencyException if loading the sets fails
     */
    @NonNull
    public RestMobileExerciseDTO assembleMobileExerciseDto(@NonNull Cursor cursor, boolean fetchSubData) throws PersistencyException, IllegalAccessException, InvocationTargetException, InstantiationException, ClassNotFoundException, NoSuchMethodException, NoSuchFieldException {
        //assemble the exercise
        RestMobileExerciseDTO restMobileExerciseDTO = super.assembleDTO(cursor, RestMobileExerciseDTO.class);

        //only strength and eGYM machine exercises have sets
        if (fetchSubData) {
            // When requested, the stored sets are copied into a new list that replaces whatever
            // set list assembleDTO produced; other types keep that list unchanged.
            if (restMobileExerciseDTO.getExerciseType() == EnumTypes.RestExerciseType.STRENGTH
                    || restMobileExerciseDTO.getExerciseType() == EnumTypes.RestExerciseType.EGYM_MACHINE) {
                List<RestMobileExerciseSetDTO> sets = this.exerciseSetDao.findByExercise(restMobileExerciseDTO.getUniqueExerciseClientId());
                restMobileExerciseDTO.setSets(new ArrayList<>());
                for (RestMobileExerciseSetDTO temp : sets) {
                    restMobileExerciseDTO.getSets().add(temp);
                }
            }
        }

        return restMobileExerciseDTO;
    }

    @Nullable
    public RestMobileExerciseDTO setExerciseId(@NonNull String uniqueExerciseClientId, @NonNull Long exerciseId) {
        RestMobileExerciseDTO mobileExercise = findById(uniqueExerciseClientId, true);
        if (mobileExercise != null) {
            mobileExercise.setExerciseId(exerciseId);
            return saveOrUpdate(mobileExercise);
        }
        return null;
    }
}
