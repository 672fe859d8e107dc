/*
 * Declares the Room queries the app runs on the PendingAction table, each working on the
 * PendingAction entity. Reads return Single, so they run when subscribed; writes run on the
 * calling thread.
 */
package de.evtalor.mobile.android.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import de.evtalor.mobile.android.db.entity.PendingAction;

import io.reactivex.Single;

import java.util.List;

/**
 * Interface to do queries to the PendingAction table.
 */
@Dao
public interface PendingActionDao {
    @Query("SELECT * FROM PendingAction")
    Single<List<PendingAction>> getAll();

    /**
     * Returns the row id of the inserted action.
     */
    @Insert
    long insert(PendingAction pendingAction);

    @Delete
    void delete(PendingAction pendingActionRecord);

    /**
     * Matches rows whose stored type string equals the converted enum value.
     */
    @Query("SELECT * FROM PendingAction WHERE type == :type")
    Single<List<PendingAction>> findByType(PendingAction.ActionType type);

    @Query("SELECT * FROM PendingAction WHERE type == :type and operation = :operation")
    Single<List<PendingAction>> findByTypeAndOperation(PendingAction.ActionType type, PendingAction.Operation operation);

    /**
     * Matches rows of the given type whose operation is any element of the array.
     */
    @Query("SELECT * FROM PendingAction WHERE type == :type and operation in (:operations)")
    Single<List<PendingAction>> findByTypeAndOperations(PendingAction.ActionType type, PendingAction.Operation[] operations);

    /**
     * Sets retryCount on the row with this id; an unknown id changes nothing.
     */
    @Query("UPDATE PendingAction SET retryCount = :retryCount WHERE id = :id")
    void updateRetryCount(long id, int retryCount);
}
