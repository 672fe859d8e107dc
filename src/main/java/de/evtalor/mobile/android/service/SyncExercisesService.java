/*
 * Pushes the logged-in user's locally pending exercise changes to the server: creations, updates
 * and deletions, each grouped under an ISO date key. The running flag lets only one sync run at a
 * time. The sync thread fires asynchronous REST calls, counts them in pendingCallbacks, and polls
 * until every callback has decremented the counter or a minute has passed. Callbacks set
 * restartRequested on failures. After the wait, a set restartRequested or timedOut ends the run;
 * otherwise pending exercises are reloaded and another pass starts, until none remain. Successful
 * updates publish an ExercisesUpdatedEvent through the session controller's subject.
 */
package de.evtalor.mobile.android.service;

import androidx.annotation.NonNull;

import dagger.Lazy;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseIDMapDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.MutableBoolean;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.Response;

import timber.log.Timber;

public class SyncExercisesService {

    /**
     * What one update call publishes: on success the list holds the exercises persisted as
     * submitted and failed is false; on a REST error the list is null and failed is true.
     */
    public static class ExercisesUpdatedEvent {

        public List<RestMobileExerciseDTO> exercises;
        public boolean failed;

        public ExercisesUpdatedEvent(List<RestMobileExerciseDTO> exercises, boolean failed) {
            this.exercises = exercises;
            this.failed = failed;
        }
    }

    @Inject
    RestMobileUserService userService;
    @Inject
    RestErrorMapper errorMapper;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    Lazy<SessionDetailsController> sessionDetailsController;

    private static final String tag = SyncExercisesService.class.getName();
    /**
     * Set by callbacks when a request fails, and when a circle exercise without an id turns up.
     * Once the callbacks settle, a set flag ends the push loop instead of starting another pass.
     */
    boolean restartRequested;
    /**
     * Serves as both the lock and the flag for tryStart and markStopped, so only one doSync runs
     * at a time on this instance.
     */
    private final MutableBoolean running = new MutableBoolean();
    /**
     * Set when the wait for callbacks passes one minute; like restartRequested, it stops further
     * passes.
     */
    private boolean timedOut;
    /**
     * Number of REST calls whose callback has not finished. Each call site increments it before
     * subscribing, and each shown callback path decrements it once before returning.
     */
    final AtomicInteger pendingCallbacks = new AtomicInteger(0);

    public SyncExercisesService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Start submitting exercises in case we have a logged in user.
     */
    public final void startSync(boolean runInBackgroundThread) {
        // With true, the sync runs on a new thread and this returns at once. With false, it runs
        // on the caller's thread and blocks it, including the wait of up to a minute for
        // callbacks.
        if (runInBackgroundThread) {
            new Thread(this::runSync).start();
            return;
        }
        doSync();
    }

    private void runSync() {
        doSync();
    }

    private void doSync() {
        // Before starting check if one already is running
        Timber.i("Service has started: %s", tag);
        // A call made while another sync holds the flag is dropped, not queued.
        if (!tryStart()) {
            Timber.i("Service is already running: %s", tag);
            return;
        }
        try {
            pushExercises();
            Timber.i("Service has finished: %s", tag);
        } finally {
            // This section is guaranteed to execute regardless of
            // how we've left the surrounding try-block.
            timedOut = false;
            // Clearing both flags lets the next run start fresh. markStopped runs even if
            // pushExercises throws, so the flag is never left set.
            restartRequested = false;
            markStopped();
        }
    }

    /**
     * Post new Exercises to server if necessary.
     */
    private void pushExercises() {
        // Each pass reloads pending exercises, so items the previous pass's callbacks removed are
        // gone. The loop exits when nothing is pending, when no user is logged in, or when a pass
        // ends with timedOut or restartRequested set.
        while (true) {
            UserAuthentication userAuthentication = sessionPreferences.getUserAuthentication();

            // Do nothing if no user is logged in
            if (!UserDataUtils.isLoggedIn(userAuthentication)) {
                Timber.i("Service has started but no user is logged in. No data will be sent to Acme server.");
                return;
            }

            // The one-minute timeout below is measured from this pass's start, so time spent
            // issuing requests counts against it.
            DateTime startTime = DateTime.now();
            final String startUserId = UserDataUtils.getUserId(userAuthentication);
            Timber.d("Trying to push training results for user %s to Acme server.", startUserId);

            // These empty defaults keep the size and isEmpty checks working if loading throws. If
            // only the delete load fails, the submit map already loaded is still used.
            Map<String, List<RestMobileExerciseDTO>> exercisesToSubmit = new HashMap<>();
            Map<String, List<RestMobileExerciseDTO>> exercisesToDelete = new HashMap<>();
            try {
                exercisesToSubmit = sessionDetailsController.get().getPendingExercisesToSubmit();
                exercisesToDelete = sessionDetailsController.get().getPendingExercisesToDelete();
            } catch (Exception ex) {
                Timber.i(ex, "Error loading pending exercises for user %s for submission to server.", startUserId);
            }
            Timber.d("Found %s exercises for user %s to submit to server.", exercisesToSubmit.size(), startUserId);
            Timber.d("Found %s exercises for user %s to delete from server.", exercisesToDelete.size(), startUserId);
            if (exercisesToSubmit.isEmpty() && exercisesToDelete.isEmpty()) {
                return;
            }

            // update exercises
            for (Map.Entry<String, List<RestMobileExerciseDTO>> entrySet : exercisesToSubmit.entrySet()) {
                List<RestMobileExerciseDTO> exercises = entrySet.getValue();
                if (exercises.isEmpty()) {
                    // Skip this date
                    continue;
                }
                submitExercises(entrySet.getKey(), exercises);
            }

            // delete exercises
            for (Map.Entry<String, List<RestMobileExerciseDTO>> entrySet : exercisesToDelete.entrySet()) {
                List<RestMobileExerciseDTO> exercisesToRemove = entrySet.getValue();
                if (exercisesToRemove.isEmpty()) {
                    continue;
                }
                deleteExercises(entrySet.getKey(), exercisesToRemove);
            }

            // Wait for callbacks to come in

            // Do not exceed 1 minute
            while (pendingCallbacks.get() > 0) {
                Timber.i("Waiting for callbacks, open:  %s", pendingCallbacks.get());
                final DateTime timeout = startTime.plusMillis(60000);
                if (timeout.isBefore(DateTime.now())) {
                    Timber.i("Timeout occurred");
                    timedOut = true;
                    break;
                }
                // An interrupt is only logged, and polling continues.
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ex) {
                    Timber.i(ex, "Exception while sleeping this thread");
                }
            }
            // A timeout or a set restartRequested ends the run; otherwise the loop reloads and
            // starts another pass.
            if (timedOut || restartRequested) {
                return;
            }
            Timber.i("Restart service: %s", tag);
        }
    }

    /**
     * The check and the set happen under the same lock as markStopped, so two threads cannot both
     * see false and both start.
     */
    private boolean tryStart() {
        synchronized (running) {
            if (running.value) {
                return false;
            }
            running.value = true;
            return true;
        }
    }

    private void markStopped() {
        synchronized (running) {
            running.value = false;
        }
    }

    /**
     * Splits one date's exercises by whether the server has already assigned an exerciseId. Those
     * without one are created, then updated with their new ids in the create callback; those with
     * one are updated right away. For example, ids null, 7, null give two creates and one update.
     */
    private void submitExercises(@NonNull final String isoDate, @NonNull final List<RestMobileExerciseDTO> exercises) {
        Timber.i("Submitting %s exercises", exercises.size());
        List<RestMobileExerciseDTO> toCreate = new ArrayList<>();
        List<RestMobileExerciseDTO> toUpdate = new ArrayList<>();
        for (RestMobileExerciseDTO exercise : exercises) {
            if (exercise.getExerciseId() == null) {
                // A circle exercise without an id is not sent; it only sets restartRequested,
                // which ends the run after this pass.
                if (exercise.getExerciseType() != EnumTypes.RestExerciseType.EGYM_CIRCLE) {
                    toCreate.add(exercise);
                } else {
                    Timber.e("Circle exercise should have been filtered out before already");
                    restartRequested = true;
                }
            } else {
                toUpdate.add(exercise);
            }
        }

        if (!toCreate.isEmpty()) {
            Timber.i("Create %s exercises with ISO isoDate: %s", toCreate.size(), isoDate);
            // Counting before subscribing keeps the wait loop from seeing zero while this request
            // is still in flight.
            pendingCallbacks.incrementAndGet();
            // extractIdMap turns a non-2xx response into a stream error. The request runs on the
            // io scheduler and the callbacks run on the Android main thread.
            userService.postCreateExercises(toCreate)
                    .map(this::extractIdMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new EgymRepositoryObserver<RestMobileExerciseIDMapDTO>() {

                        @Override
                        public void onSuccess(@NonNull RestMobileExerciseIDMapDTO responseDto) {
                            Timber.i("Successfully created exerciseIds.");
                            List<RestMobileExerciseDTO> tupdatedExercises = new ArrayList<>();
                            // The response maps each uniqueExerciseClientId to its new server
                            // exerciseId; entries with a missing key or value are logged and
                            // skipped.
                            for (Map.Entry<String, Long> entry : responseDto.getExerciseIDMap().entrySet()) {

                                String uniqueExerciseClientId = entry.getKey();
                                if (Utils.isNullOrEmpty(uniqueExerciseClientId)) {
                                    Timber.e("uniqueExerciseClientId should not be null");
                                    continue;
                                }

                                Long exerciseId = entry.getValue();
                                if (exerciseId == null) {
                                    Timber.e("exerciseId should not be null");
                                    continue;
                                }

                                // sets the server exerciseId on the exercise with this client id
                                RestMobileExerciseDTO exercise = sessionDetailsController.get().exerciseDao.setExerciseId(uniqueExerciseClientId, exerciseId);

                                // A null result means no local exercise had that client id, so its
                                // pending entry is dropped instead of being sent again.
                                if (exercise == null) {
                                    Timber.e("exercise should not be null after id is set, this would mean the uniqueClientId could not be found");
                                    sessionDetailsController.get().deletePendingExercise(uniqueExerciseClientId);
                                } else {
                                    tupdatedExercises.add(exercise);
                                }
                            }

                            // updateExercises increments pendingCallbacks before the decrement
                            // below runs, so the counter never reaches zero between a create and
                            // its follow-up update.
                            if (!tupdatedExercises.isEmpty()) {
                                updateExercises(isoDate, tupdatedExercises);
                            }
                            pendingCallbacks.decrementAndGet();
                        }

                        @Override
                        public void handleRestError(@NonNull EgymRestException restError) {
                            Timber.d("Error submitting training result data to server.");
                            restartRequested = true;
                            pendingCallbacks.decrementAndGet();
                        }
                    });
        }

        if (!toUpdate.isEmpty()) {
            updateExercises(isoDate, toUpdate);
        }
    }

    /**
     * For a non-2xx status, throws the exception built by errorMapper, so the stream fails instead
     * of emitting a value.
     */
    private RestMobileExerciseIDMapDTO extractIdMap(Response<RestMobileExerciseIDMapDTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }
        return response.body();
    }

    /**
     * Posts one date's exercises. On success, each exercise is removed from the pending list,
     * marked submitted and persisted, and the persisted ones are published in an event. On a REST
     * error, restartRequested is set and a failed event with a null list is published.
     */
    final void updateExercises(@NonNull final String isoDate, @NonNull final List<RestMobileExerciseDTO> exercises) {
        Timber.i("Update %s exercises with ISO isoDate: %s", exercises.size(), isoDate);
        pendingCallbacks.incrementAndGet();
        userService.postSessionExercises(isoDate, exercises)
                .map(this::checkResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EgymRepositoryObserver<Ignore>() {
                    @Override
                    public void handleRestError(@NonNull EgymRestException restError) {
                        Timber.d("Error submitting training result data to server.");
                        restartRequested = true;
                        pendingCallbacks.decrementAndGet();
                        sessionDetailsController.get().exercisesUpdatedSubject.onNext(new ExercisesUpdatedEvent(null, true));
                    }

                    @Override
                    public void onSuccess(@NonNull Ignore object) {
                        Timber.i("Successfully uploaded new training result data to server.");
                        List<RestMobileExerciseDTO> exercisesToUpdate = new ArrayList<>(exercises.size());
                        for (RestMobileExerciseDTO exercise : exercises) {
                            String uniqueExerciseClientId = exercise.getUniqueExerciseClientId();
                            // A missing client id aborts the whole callback: the count is
                            // released, but no event is published and the rest of the list is not
                            // marked submitted.
                            if (Utils.isNullOrEmpty(uniqueExerciseClientId)) {
                                Timber.e("uniqueExerciseClientId should not be null");
                                pendingCallbacks.decrementAndGet();
                                return;
                            }
                            // If deletePendingExercise returns false, the exercise is neither
                            // marked submitted nor included in the event.
                            if (sessionDetailsController.get().deletePendingExercise(uniqueExerciseClientId)) {
                                // Only saving exercise after we confirmed that it was deleted from submit list
                                exercise.setSubmitted(true);
                                try {
                                    exercisesToUpdate.add(sessionDetailsController.get().persistExercise(exercise, false));
                                } catch (PersistencyException e) {
                                    Timber.i(e, "Error saving exercise with clientId  %s", exercise.getUniqueExerciseClientId());
                                }
                            }
                        }
                        sessionDetailsController.get().exercisesUpdatedSubject.onNext(new ExercisesUpdatedEvent(exercisesToUpdate, false));
                        pendingCallbacks.decrementAndGet();
                    }
                });
    }

    /**
     * Applies the same non-2xx check as extractIdMap; a success carries nothing to keep, so the
     * shared Ignore instance is returned.
     */
    private Ignore checkResponse(Response<Ignore> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }
        return Ignore.INSTANCE;
    }

    /**
     * Sends the server ids of one date's deleted exercises. Unlike the other calls, the raw
     * Response reaches onSuccess, so error statuses are examined there.
     */
    private void deleteExercises(@NonNull final String isoDate, @NonNull final List<RestMobileExerciseDTO> exercises) {
        Timber.i("Delete %s exercises with ISO isoDate: %s", exercises.size(), isoDate);
        List<Long> exerciseIds = new ArrayList<>(exercises.size());
        for (RestMobileExerciseDTO exercise : exercises) {
            exerciseIds.add(exercise.getExerciseId());
        }
        pendingCallbacks.incrementAndGet();
        userService.deleteSessionExercises(isoDate, exerciseIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new EgymRepositoryObserver<Response<Ignore>>() {
                    @Override
                    public void onSuccess(@NonNull Response<Ignore> response) {
                        // A successful status removes every exercise of this request locally.
                        if (response.isSuccessful()) {
                            Timber.i("Successfully submitted deleted exercises to server.");
                            for (RestMobileExerciseDTO exercise : exercises) {
                                removeLocalExercise(exercise);
                            }
                        } else {
                            // An error status flags the run, but exercises whose ids the server
                            // lists as not found are still removed locally.
                            restartRequested = true;
                            Timber.d("Error submitting deletion of exercises to server.");
                            RestErrorWrapperModel model = errorMapper.toRestException(response).getRestErrorWrapperModel();
                            if (model != null && model.errorDto != null) {
                                RestErrorDTO error = model.errorDto;
                                int errorCode = error.getError();
                                // Only these two not-found codes trigger that cleanup; any other
                                // code leaves the local exercises untouched.
                                if (errorCode == RestEnums.RestError.EXERCISE_NOT_FOUND_AND_COULD_NOT_BE_DELETED.getHttpCode() ||
                                        errorCode == RestEnums.RestError.EXERCISE_NOT_FOUND.getHttpCode()) {
                                    List<Long> notFoundExerciseIds = error.getNotFoundExerciseIds();
                                    // With no id list there is nothing to match, so the callback
                                    // only releases its count.
                                    if (notFoundExerciseIds == null || notFoundExerciseIds.isEmpty()) {
                                        pendingCallbacks.decrementAndGet();
                                        return;
                                    }
                                    // Each reported id is matched by a linear scan of the request
                                    // list, and ids not in the list are ignored. For example, a
                                    // request for 4, 5 and 6 with 5 and 9 reported removes only
                                    // exercise 5.
                                    for (Long exerciseId : notFoundExerciseIds) {
                                        RestMobileExerciseDTO foundExercise = null;
                                        for (int i = 0; i < exercises.size(); i++) {
                                            if (exercises.get(i).getExerciseId().equals(exerciseId)) {
                                                foundExercise = exercises.get(i);
                                                break;
                                            }
                                        }
                                        if (foundExercise != null) {
                                            removeLocalExercise(foundExercise);
                                        }
                                    }
                                }

                            }
                        }
                        pendingCallbacks.decrementAndGet();
                    }

                    @Override
                    public void handleRestError(@NonNull EgymRestException restError) {
                        restartRequested = true;
                        Timber.d("Error submitting deletion of exercises to server.");
                        pendingCallbacks.decrementAndGet();
                    }
                });
    }

    /**
     * Deletes the exercise through the session controller. A PersistencyException is logged and
     * swallowed, so callers looping over several exercises go on to the next.
     */
    private void removeLocalExercise(@NonNull RestMobileExerciseDTO exercise) {
        String uniqueExerciseClientId = exercise.getUniqueExerciseClientId();
        try {
            Timber.d("Removing exercise with uniqueExerciseClientId %s for user %s", uniqueExerciseClientId, UserDataUtils.getUserId(sessionPreferences.getUserAuthentication()));
            sessionDetailsController.get().removeExercise(exercise);
        } catch (PersistencyException e) {
            Timber.i(e, "PersistencyException: Error delete exercise with getUniqueExerciseClientId %s from PendingExercise table.", uniqueExerciseClientId);
        }
    }

}
