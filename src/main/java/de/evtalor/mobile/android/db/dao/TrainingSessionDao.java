/*
 * Stores, loads, merges and prunes a user's training sessions in the TrainingSession SQLite table,
 * and keeps each session's exercises in step through ExerciseDao. It checks PendingExerciseDao so
 * that exercises still queued are not lost. Rows are keyed by the local clientId row id and looked
 * up by user and ISO date string. Reads build the DTO from the first matching row and then attach
 * that session's exercises. mergeSessions works only in memory; writing is done by the
 * two-argument saveOrUpdate inside one transaction. The injected DAOs are set by injectComponents
 * and must be present before any other method runs.
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.sqlbrite2.SqlBrite;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.model.PendingExerciseDTO;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class TrainingSessionDao extends BaseEgymDao<RestMobileSessionDetailsDTO> {


  /**
   * Filled by injectComponents; every save, load and delete path calls into it, so it must be
   * injected first.
   */
  @Inject
  ExerciseDao exerciseDao;
  @Inject
  PendingExerciseDao pendingExerciseDao;


  @Override
  public void injectComponents() {
    EGymApp.getApplicationComponent().inject(this);
  }


  /**
   * The single-argument base save cannot be used because a session row also needs a userId;
   * callers must use the overload below.
   */
  @Override
  protected RestMobileSessionDetailsDTO saveOrUpdate(RestMobileSessionDetailsDTO session) throws PersistencyException {
    throw new EgymClientException("This method needs to be implemented with a separate persistency model");
  }


  /**
   * Inserts when the DTO has no clientId and updates by clientId otherwise, then writes every
   * exercise under that id. All of it is one transaction, so any thrown exception undoes the
   * session row and the exercise writes together. Returns the same DTO with its clientId and saved
   * exercises filled in.
   */
  public RestMobileSessionDetailsDTO saveOrUpdate(RestMobileSessionDetailsDTO session, String userId) throws PersistencyException {
    SQLiteDatabase writableDatabase = databaseUtils.getWritableDatabase();
    writableDatabase.beginTransaction();
    try {
      Long clientId;
      ContentValues values = new ContentValues();
      values.put("sessionIsoDate", session.getSessionIsoDate());
      values.put("userId", userId);
      values.put("name", session.getName());
      values.put("sessionId", session.getSessionId());
      values.put("points", session.getPoints());
      boolean isSessionAlreadyStored;
      if (session.getClientId() == null) {
        // CONFLICT_REPLACE replaces an existing row that clashes on a unique constraint; the
        // returned row id is -1 on failure, which the check below turns into an exception.
        clientId = writableDatabase.insertWithOnConflict("TrainingSession", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        session.setClientId(clientId);
        isSessionAlreadyStored = false;
      } else {
        clientId = session.getClientId();
        writableDatabase.update("TrainingSession", values, "clientId=?", new String[]{String.valueOf(clientId)});
        isSessionAlreadyStored = true;
      }
      // Only the insert path can yield -1 here; the update path reuses the id the DTO already
      // carried.
      if (clientId == -1) {
        Timber.e("Error saving TrainingSession.");
        throw new PersistencyException("Error inserting session into TrainingSession table.", null);
      }
      // For an update, stored exercises missing from the incoming list are deleted, matched by
      // unique client id. Undone circle exercises and exercises still pending upload are kept even
      // when missing.
      if (isSessionAlreadyStored) {
        List<RestMobileExerciseDTO> exercises = exerciseDao.findBySession(clientId, false, false);
        for (RestMobileExerciseDTO existingExercise : exercises) {
          boolean shouldRemoveExercise = true;
          for (RestMobileExerciseDTO newExercise : session.getExercises()) {
            if (existingExercise.getUniqueExerciseClientId().equals(newExercise.getUniqueExerciseClientId())) {
              shouldRemoveExercise = false;
              break;
            }
          }
          if (!isUndoneCircleExercise(existingExercise) && shouldRemoveExercise && !pendingExerciseDao.isPending(existingExercise.getUniqueExerciseClientId())) {
            deleteExerciseAndCircleParts(existingExercise);
          }
        }
      }

      List<RestMobileExerciseDTO> exercises = new ArrayList<>();
      RestMobileExerciseDTO newExercise;

      for (RestMobileExerciseDTO dto : session.getExercises()) {
        // Each exercise must point at this session's row before it is saved. A failed save rolls
        // back the whole transaction, so it fails the session too.
        dto.setSessionId_fk(clientId);
        newExercise = exerciseDao.saveOrUpdate(dto);
        if (newExercise == null) {
          throw new PersistencyException("Error saving TrainingExercise: " + dto.getUniqueExerciseClientId(), null);
        }
        exercises.add(newExercise);
      }
      // Replaces the incoming exercises with the objects returned by the exercise saves, so
      // callers see the stored versions.
      session.setExercises(exercises);
      // Runs after the exercises are saved and inside the same transaction, so the circle
      // deletions roll back if the session commit does not happen.
      removeUndoneCircleExercises(session);
      Timber.d("Session with id %s was saved.", clientId);
      writableDatabase.setTransactionSuccessful();
    } finally {
      writableDatabase.endTransaction();
    }
    return session;
  }

  /**
   * For an EGYM_CIRCLE exercise, its nested circle parts are deleted first, then the exercise
   * itself; other types delete only the exercise row. A null or empty part list is skipped.
   */
  private void deleteExerciseAndCircleParts(RestMobileExerciseDTO exercise) throws PersistencyException {
    if (exercise.getExerciseType() == EnumTypes.RestExerciseType.EGYM_CIRCLE) {
      List<RestMobileExerciseDTO> parts = exercise.geteGymCircleExercises();
      if (parts != null && !parts.isEmpty()) {
        for (RestMobileExerciseDTO part : parts) {
          exerciseDao.delete(part);
        }
      }
    }
    exerciseDao.delete(exercise);
  }




  @Override
  public void delete(@NonNull Long clientId) throws PersistencyException {
    // Uses the writable database from databaseUtils and defers to the two-argument delete.
    delete(databaseUtils.getWritableDatabase(), clientId);
  }




  @Override
  public void delete(@NonNull SQLiteDatabase db, @NonNull Long clientId) throws PersistencyException {
    // Returns without deleting when the session still has exercises. Callers must remove the
    // exercises first, as deletePendingExercisesOlderThanInMonths does.
    List<RestMobileExerciseDTO> exercises = exerciseDao.findBySession(clientId, false, false);
    if (!exercises.isEmpty()) {
      Timber.e("We should never delete a session with associated exercises. We might need to change this to remove exercises as well?");
      return;
    }
    db.beginTransaction();
    try {
      db.delete("TrainingSession", "clientId=?", new String[]{String.valueOf(clientId)});
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }




  @NonNull
  public RestMobileSessionDetailsDTO findById(long id, boolean fullLoad) throws PersistencyException {
    // Never returns null: when no row has this clientId, loadSession returns a new empty DTO.
    SQLiteDatabase writableDatabase = databaseUtils.getWritableDatabase();
    Cursor cursor = writableDatabase.rawQuery("SELECT * FROM TrainingSession WHERE clientId = ?", new String[]{String.valueOf(id)});
    RestMobileSessionDetailsDTO session;
    try {
      session = loadSession(cursor, fullLoad);
    } finally {
      cursor.close();
    }
    return session;
  }




  @NonNull
  public RestMobileSessionDetailsDTO findByDateSync(String userId, String date, boolean fullLoad) throws PersistencyException {
    SQLiteDatabase writableDatabase = databaseUtils.getWritableDatabase();
    String query = "SELECT * FROM TrainingSession WHERE userId=? AND sessionIsoDate=?";
    Cursor cursor = writableDatabase.rawQuery(query, new String[]{userId, date});
    RestMobileSessionDetailsDTO session;
    try {
      session = loadSession(cursor, fullLoad);
    } finally {
      cursor.close();
    }
    return session;
  }




  @NonNull
  public Observable<RestMobileSessionDetailsDTO> findByDate(@NonNull String userId, @NonNull final String date, final boolean fullLoad) throws PersistencyException {
    String query = "SELECT * FROM TrainingSession WHERE userId=? AND sessionIsoDate=?";
    return databaseUtils.briteDatabase
        .createQuery("TrainingSession", query, userId, date)
        .lift(SqlBrite.Query.mapToOneOrDefault(cursor -> loadSessionForDate(fullLoad, date, cursor),
            new RestMobileSessionDetailsDTO()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }




  @NonNull
  private RestMobileSessionDetailsDTO loadSessionForDate(boolean fullLoad, String date, Cursor cursor) throws Exception {
    RestMobileSessionDetailsDTO session = new RestMobileSessionDetailsDTO();
    try {
      session = loadSession(cursor, fullLoad);
    } catch (Exception e) {
      Timber.i(e, "Error loading session for date %s", date);
    }
    return session;
  }




  @NonNull
  private RestMobileSessionDetailsDTO loadSession(@NonNull Cursor cursor, boolean fullLoad) throws PersistencyException {
    RestMobileSessionDetailsDTO session = null;

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        try {
          session = assembleDTO(cursor, RestMobileSessionDetailsDTO.class);
        } catch (Exception e) {
          Timber.i(e, "Error loading TrainingSession");
          throw new PersistencyException("Error loading TrainingSession", e);
        }
        //only load the first row
        break;
      }
    }

    if (session != null) {
      Long sessionId = session.getClientId();
      List<RestMobileExerciseDTO> exercisesForSession = exerciseDao.findBySession(sessionId, true, fullLoad);
      session.setExercises(exercisesForSession);
    } else {
      session = new RestMobileSessionDetailsDTO();
    }

    return session;
  }




  public List<RestMobileSessionDetailsDTO> getAllUserSessions(String userId) throws PersistencyException {
    return getAllUserSessions(userId, null, null);
  }




  /**
   * Null or empty bounds are left out of the WHERE clause. Bounds compare sessionIsoDate as text,
   * both inclusive. Example: with only toInclusive set, the query becomes "... WHERE userId=? AND
   * sessionIsoDate <= ?" with the parameters [userId, toInclusive]. Each session gets its
   * exercises from a separate findBySession call.
   */
  public List<RestMobileSessionDetailsDTO> getAllUserSessions(@NonNull String userId, @Nullable String fromInclusive, @Nullable String toInclusive) throws PersistencyException {
    List<RestMobileSessionDetailsDTO> allSessions = new ArrayList<>();
    SQLiteDatabase writableDatabase = databaseUtils.getWritableDatabase();
    String query = "SELECT * FROM TrainingSession WHERE userId=?";
    List<String> params = new ArrayList<>();
    params.add(userId);
    if (!Utils.isNullOrEmpty(fromInclusive)) {
      query += " AND sessionIsoDate >= ?";
      params.add(fromInclusive);
    }
    if (!Utils.isNullOrEmpty(toInclusive)) {
      query += " AND sessionIsoDate <= ?";
      params.add(toInclusive);
    }
    // A zero-length array is passed so toArray can size and fill it from the parameter list.
    String[] queryParameters = new String[params.size()];
    Cursor cursor = writableDatabase.rawQuery(query, params.toArray(queryParameters));
    try {
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        RestMobileSessionDetailsDTO session;
        try {
          session = assembleDTO(cursor, RestMobileSessionDetailsDTO.class);
        } catch (Exception e) {
          Timber.i(e, "Error loading TrainingSession");
          throw new PersistencyException("Error loading TrainingSession", e);
        }

        List<RestMobileExerciseDTO> exercises = exerciseDao.findBySession(session.getClientId(), true, true);
        session.setExercises(exercises);
        allSessions.add(session);
        cursor.moveToNext();
      }
    }
    } finally {
      cursor.close();
    }

    return allSessions;
  }




  /*
   * If an exercise of an eGym device type is done, the undone EGYM_CIRCLE exercises
   * are removed from the session and deleted from the database.
   */
  private void removeUndoneCircleExercises(RestMobileSessionDetailsDTO session) {
    List<RestMobileExerciseDTO> exercises = session.getExercises();
    boolean hasDoneCircle = false;
    if (exercises != null && !exercises.isEmpty()) {
      // Only a done exercise of an eGym device type triggers the cleanup; an empty or null list
      // triggers nothing.
      for (int i = 0; i < exercises.size(); i++) {
        RestMobileExerciseDTO exercise = exercises.get(i);
        if (Utils.isEgymDeviceType(exercise.getExerciseType())) {
          if (exercise.isDone()) {
            hasDoneCircle = true;
            break;
          }
        }
      }
    }
    if (hasDoneCircle) {
      // The iterator's remove is used so entries can be dropped while walking the list. When the
      // database delete fails, the exercise stays in the list and only a log line is written.
      Iterator<RestMobileExerciseDTO> it = exercises.iterator();
      while (it.hasNext()) {
        RestMobileExerciseDTO exercise = it.next();
        if (isUndoneCircleExercise(exercise)) {
          try {
            exerciseDao.delete(exercise);
            it.remove();
          } catch (PersistencyException e) {
            Timber.i(e, "Failed to remove a local circle exercise when merging EGYM_CIRCLEs");
          }
        }
      }
    }
  }




  @NonNull
  public RestMobileSessionDetailsDTO mergeSessions(@NonNull RestMobileSessionDetailsDTO local, @NonNull RestMobileSessionDetailsDTO server) {
    long localDate = DateTimeUtils.parseToMillis(local.getSessionIsoDate());
    long serverDate = DateTimeUtils.parseToMillis(server.getSessionIsoDate());

    RestMobileSessionDetailsDTO mergedSession = server;
    if (local.getClientId() != null) {
      if (localDate != serverDate) {
        throw new EgymClientException("Local and remote sessions do not have the same timestamp");
      }
      if (local.getExercises() == null || local.getExercises().isEmpty()) {
        server.setClientId(local.getClientId());
      } else {
        //the local session has exercises, so the server exercises are merged into it
        Timber.i("Merging sessions: a local session is present. Start merging...");
        List<RestMobileExerciseDTO> localExercises = local.getExercises();
        mergedSession = local;
        mergedSession.setPoints(server.getPoints());
        for (RestMobileExerciseDTO exerciseFromServer : server.getExercises()) {
          exerciseFromServer.setSubmitted(true);
          String exerciseFromServerClientId = exerciseFromServer.getUniqueExerciseClientId();
          Long exerciseFromServerId = exerciseFromServer.getExerciseId();
          boolean isExerciseFromServerPresent = false;
          int idx = -1;
          for (RestMobileExerciseDTO exerciseFromClient : localExercises) {
            idx++;
            String clienIdFromClient = exerciseFromClient.getUniqueExerciseClientId();
            Long exerciseIdFromClient = exerciseFromClient.getExerciseId();
            // A server exercise matches a local one when both unique client ids are non-null and
            // equal, or both exerciseIds are non-null and equal; idx then holds the position of
            // the first match.
            if ((clienIdFromClient != null && exerciseFromServerClientId != null && clienIdFromClient.equals(exerciseFromServerClientId))
                || (exerciseIdFromClient != null && exerciseFromServerId != null && exerciseIdFromClient.equals(exerciseFromServerId))) {
              isExerciseFromServerPresent = true;
              break;
            }
          }
          if (isExerciseFromServerPresent) {
            // A replacing circle exercise takes over the local unique client id, so the stored row
            // keeps its identity on the next save.
            String localClientId = localExercises.get(idx).getUniqueExerciseClientId();
            //exercises with EGYM_CIRCLE exercise type are always replaced by server exercises
            if (exerciseFromServer.getExerciseType() == EnumTypes.RestExerciseType.EGYM_CIRCLE) {
              exerciseFromServer.setUniqueExerciseClientId(localClientId);
              localExercises.set(idx, exerciseFromServer);
            } else {
              // A matching local exercise still pending upload is dropped from the merged list
              // instead of being overwritten.
              if (pendingExerciseDao.isPending(localClientId, true, false)) {
                Timber.i("Merging sessions: server-exercise with exerciseId %s inside pending queue. Skipping...", exerciseFromServer.getExerciseId());
                localExercises.remove(idx);
              } else {
                //keep the local exercise but take over the data source from the server
                localExercises.get(idx).setDataSource(exerciseFromServer.getDataSource());
              }
            }
          } else {
            //add the new exercise
            Timber.i("Merging sessions: server-exercise with exerciseId %s was not present on client and will be added to the local exercises.", exerciseFromServer.getExerciseId());
            localExercises.add(exerciseFromServer);
          }
        }

        // Walks backwards so that removing index i does not shift the entries still to be visited.
        // Server exercises added above are found again in the server list, so they are kept.
        for (int i = localExercises.size() - 1; i >= 0; i--) {
          RestMobileExerciseDTO localExercise = localExercises.get(i);
          EnumTypes.RestDataSource dataSource = localExercise.getDataSource();
          //exercises not entered by the user must also be present in the server list
          if (dataSource != EnumTypes.RestDataSource.USER
              && (dataSource != null || Utils.isEgymDeviceType(localExercise.getExerciseType()))) {
            boolean exerciseExistsInServerList = false;
            for (RestMobileExerciseDTO serverExercise : server.getExercises()) {
              if (serverExercise.getExerciseId().equals(localExercise.getExerciseId())) {
                exerciseExistsInServerList = true;
                break;
              }
            }

            if (!exerciseExistsInServerList && !isUndoneCircleExercise(localExercise)) {
              Timber.i("Merging sessions: Exercise with exerciseId %s was deleted on the server and will be deleted on the client as well.", localExercise.getExerciseId());
              localExercises.remove(i);
            }
          }
        }
      }
    }
    // Applies to every outcome, including the server-only one, so undone circle exercises are
    // dropped from the list and deleted in the database when a done eGym exercise exists.
    removeUndoneCircleExercises(mergedSession);
    return mergedSession;
  }

  private static boolean isUndoneCircleExercise(RestMobileExerciseDTO localExercise) {
    // True only for EGYM_CIRCLE exercises that are not done; these are kept through saves and
    // merges until a done eGym exercise exists.
    return localExercise.getExerciseType() == EnumTypes.RestExerciseType.EGYM_CIRCLE && !localExercise.isDone();
  }


  /**
   * Returns the ISO dates of the sessions removed. The pending entries are deleted first by
   * PendingExerciseDao, and their exercises afterwards. A session is removed only when every
   * exercise it holds is among those old pending entries.
   */
  public Set<String> deletePendingExercisesOlderThanInMonths(String userId, int months) throws PersistencyException {


    List<PendingExerciseDTO> pendingExercisesOlderThanInMonths = pendingExerciseDao.deletePendingExercisesOlderThanInMonths(userId, months);
    if (pendingExercisesOlderThanInMonths.isEmpty()) {
      return Collections.emptySet();
    }

    Set<RestMobileSessionDetailsDTO> sessionsToDelete = new HashSet<>();
    for (PendingExerciseDTO pendingExerciseDTO : pendingExercisesOlderThanInMonths) {
      // Sessions are looked up per pending entry, so two entries on the same date load the same
      // session twice; the set collects them.
      RestMobileSessionDetailsDTO localSessionDTO = findByDateSync(userId, pendingExerciseDTO.getIsoDate(), false);

      List<RestMobileExerciseDTO> exercises = localSessionDTO.getExercises();
      boolean allExercisesArePending = true;
      // An empty exercise list leaves the flag true, so a session with no exercises on that date
      // is also removed.
      for (RestMobileExerciseDTO exercise : exercises) {
        boolean isExercisePending = false;
        for (PendingExerciseDTO pendingExercise : pendingExercisesOlderThanInMonths) {
          if (exercise.getUniqueExerciseClientId().equals(pendingExercise.getUniqueExerciseClientId())) {
            isExercisePending = true;
            break;
          }
        }
        if (!isExercisePending) {
          allExercisesArePending = false;
          break;
        }
      }
      if (allExercisesArePending) {
        sessionsToDelete.add(localSessionDTO);
      }
    }


    // Exercises are deleted before their sessions because delete(clientId) returns early while a
    // session still has exercises.
    int deletedExercises = 0;
    for (PendingExerciseDTO pendingExercisesOlderThanInMonth : pendingExercisesOlderThanInMonths) {
      deletedExercises += exerciseDao.delete(pendingExercisesOlderThanInMonth.getUniqueExerciseClientId());
    }


    Timber.i("Removed %s exercises with pending exercises older than %s months", deletedExercises, months);
    Set<String> localDeletedDates = new HashSet<>();
    for (RestMobileSessionDetailsDTO sessionToDelete : sessionsToDelete) {
      delete(sessionToDelete.getClientId());
      localDeletedDates.add(sessionToDelete.getSessionIsoDate());
    }
    Timber.i("Removed %s sessions with pending exercises older than %s months", sessionsToDelete.size(), months);
    return localDeletedDates;

  }

}
