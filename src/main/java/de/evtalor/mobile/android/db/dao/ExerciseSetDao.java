/*
 * Stores the sets of an exercise in the TrainingSet table, each linked to its exercise through
 * uniqueExerciseClientId_fk. Each write, delete and read runs in its own transaction on the given
 * or writable database, and that transaction nests inside any transaction the caller has open,
 * such as the one in ExerciseDao.saveOrUpdate. Errors are logged and rethrown as
 * PersistencyException.
 */
package de.evtalor.mobile.android.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExerciseSetDao extends BaseEgymDao<RestMobileExerciseSetDTO> {

    @Override
    public void injectComponents() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public RestMobileExerciseSetDTO saveOrUpdate(RestMobileExerciseSetDTO clientExerciseSetDTO) throws PersistencyException {
        databaseUtils.getWritableDatabase().beginTransaction();

        try {
            ContentValues fillPrimitives = fillPrimitives(clientExerciseSetDTO);
            // The exercise link is written explicitly on top of fillPrimitives, so callers set
            // uniqueExerciseClientId_fk before saving.
            fillPrimitives.put("uniqueExerciseClientId_fk", clientExerciseSetDTO.getUniqueExerciseClientId_fk());

            Long clientId = clientExerciseSetDTO.getClientId();
            if (clientExerciseSetDTO.getClientId() == null) {
                clientId = databaseUtils.getWritableDatabase().insertWithOnConflict("TrainingSet", null, fillPrimitives, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                String whereClause = "clientId=?";
                databaseUtils.getWritableDatabase().update("TrainingSet", fillPrimitives, whereClause, new String[]{String.valueOf(clientExerciseSetDTO.getClientId())});
            }
            clientExerciseSetDTO.setClientId(clientId);
            databaseUtils.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error saving ClientExerciseSetDTO:  %s", clientExerciseSetDTO);
            throw new PersistencyException("Error saving ClientExerciseSetDTO: " + clientExerciseSetDTO, e);
        } finally {

            databaseUtils.getWritableDatabase().endTransaction();

        }
        return clientExerciseSetDTO;
    }

    @Override
    public void delete(Long clientId) throws PersistencyException {
        delete(databaseUtils.getWritableDatabase(), clientId);
    }

    @Override
    public void delete(SQLiteDatabase db, Long clientId) throws PersistencyException {
        if (clientId == null) {
            return;
        }

        db.beginTransaction();
        try {
            String whereClause = "clientId=?";
            db.delete("TrainingSet", whereClause, new String[]{String.valueOf(clientId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error deleting ClientExerciseSetDTO with clientId:  %s", clientId);
            throw new PersistencyException("Error deleting ClientExerciseSetDTO with clientId: " + String.valueOf(clientId), e);
        } finally {
            db.endTransaction();
        }
    }

    public RestMobileExerciseSetDTO findById(Long clientId, boolean fetchSubData) throws PersistencyException {
        // Always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("method not yet implemented");
    }

    @NonNull
    public List<RestMobileExerciseSetDTO> findByExercise(String uniqueExerciseClientId) throws PersistencyException {
        return findByExercise(databaseUtils.getWritableDatabase(), uniqueExerciseClientId);
    }

    @NonNull
    public List<RestMobileExerciseSetDTO> findByExercise(SQLiteDatabase db, String uniqueExerciseClientId) throws PersistencyException {
        return loadSetsWhere(db, "uniqueExerciseClientId_fk", uniqueExerciseClientId);
    }

    @NonNull
    private List<RestMobileExerciseSetDTO> loadSetsWhere(SQLiteDatabase db, String field, Object value) throws PersistencyException {
        List<RestMobileExerciseSetDTO> setDTOs = new ArrayList<RestMobileExerciseSetDTO>();

        Cursor cursor = null;
        db.beginTransaction();
        try {
            String query = "SELECT * FROM " + "TrainingSet" + " WHERE " + field + " = ?";
            cursor = db.rawQuery(query, new String[]{String.valueOf(value)});
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                RestMobileExerciseSetDTO clientExerciseSetDTO = assembleDTO(cursor, RestMobileExerciseSetDTO.class);
                setDTOs.add(clientExerciseSetDTO);
                cursor.moveToNext();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.i(e, "Error loading ClientExerciseSetDTOs with %s: %s", field, value);
            throw new PersistencyException("Error loading ClientExerciseSetDTOs with " + field + ": " + value, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
        return setDTOs;
    }
}
