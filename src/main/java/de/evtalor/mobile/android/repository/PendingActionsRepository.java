/*
 * Keeps queued pending actions in the Room database. Reads hand the DAO's Single back for the
 * caller to subscribe. Insert, delete and attempt decrement are fire-and-forget: each runs on an
 * IO thread, ignores its result and only logs a failure. The database field is set by the
 * application component in the constructor.
 */
package de.evtalor.mobile.android.repository;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.db.EgymRoomDatabase;
import de.evtalor.mobile.android.db.entity.PendingAction;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PendingActionsRepository {
    @Inject
    public EgymRoomDatabase database;

    public PendingActionsRepository() {
        EGymApp.getApplicationComponent().inject(this);
    }

    public final Single<List<PendingAction>> getPendingActions(PendingAction.ActionType actionType) {
        return database.pendingActionDao().findByType(actionType);
    }

    final Single<List<PendingAction>> getPendingActionsByOperation(PendingAction.Operation operation) {
        // Restricted to TEMPLATE actions; only the operation varies between callers.
        return database.pendingActionDao().findByTypeAndOperation(PendingAction.ActionType.TEMPLATE, operation);
    }

    public final void insertAction(PendingAction action) {
        // The inserted row id is dropped by the empty consumer, so callers cannot learn whether or
        // where the row was stored.
        Observable.fromCallable(() -> doInsert(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), throwable -> Timber.e(throwable, "Inserting pending action failed"));
    }

    private Long doInsert(PendingAction action) throws Exception {
        return database.pendingActionDao().insert(action);
    }

    public final void deleteAction(PendingAction action) {
        Single.fromCallable(() -> deleteBlocking(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), throwable -> Timber.e(throwable, "Deleting pending action failed"));
    }

    private Ignore deleteBlocking(PendingAction action) throws Exception {
        database.pendingActionDao().delete(action);
        // A placeholder value is returned because fromCallable cannot emit null, and delete itself
        // returns nothing.
        return Ignore.INSTANCE;
    }

    public final void decrementAttemptsAsync(PendingAction action) {
        Observable.fromCallable(() -> decrementAttempts(action)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), throwable -> Timber.e(throwable, "Updating retry count failed"));
    }

    private Ignore decrementAttempts(PendingAction pendingAction) throws Exception {
        long actionId = pendingAction.actionId;
        // Computed from the in-memory object, which stays unchanged: attempts 3 stores 2 for that
        // actionId, and the passed object still reads 3.
        int newValue = pendingAction.attempts - 1;

        database.pendingActionDao().updateRetryCount(actionId, newValue);
        return Ignore.INSTANCE;
    }
}
