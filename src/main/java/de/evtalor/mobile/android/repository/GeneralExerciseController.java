/*
 * Serves general exercise records from the local DAO and refreshes that store from the server when
 * a lookup comes up short. getAll, getById and loadForExercises read through the DAO, and a
 * missing id or a short result starts updateLibrary. updateLibrary runs only when there is a
 * stored last-modified timestamp, the user is logged in and five minutes have passed since the
 * last successful fetch. It then requests the exercises changed since that timestamp on an IO
 * thread, handles the reply on the main thread and saves the list back on IO. The updateInProgress
 * flag lets only one fetch start while a request is pending.
 */
package de.evtalor.mobile.android.repository;

import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileGeneralExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.util.UserDataUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.Response;

import timber.log.Timber;

public class GeneralExerciseController {
    @Inject
    RestMobileUserService userService;
    @Inject
    public GeneralExerciseDao dao;
    @Inject
    RestErrorMapper errorMapper;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    LocaleManager localeManager;
    /**
     * Set just before the request is subscribed and cleared in both the success and the REST-error
     * callback, so repeated misses during a fetch return early instead of starting parallel
     * requests.
     */
    private boolean updateInProgress;

    public GeneralExerciseController() {
        // The application component fills the @Inject fields here, so the DAO, service and
        // preferences are set before any method of this instance can run.
        EGymApp.getApplicationComponent().inject(this);
    }

    public final Observable<List<GeneralExerciseDTOWrapper>> getAll() {
        // The DAO query is keyed by the localized name from LocaleManager; each list the DAO emits
        // is turned into one list of wrappers, so later DAO emissions produce new wrapped lists.
        return this.dao.findAll(this.localeManager.getLocalizedName()).flatMap(list -> toWrappers(list));
    }

    private static ObservableSource toWrappers(@NonNull List<RestMobileGeneralExerciseDTO> list) throws Exception {
        // toList gathers every wrapper and emits once when the source list ends; an empty DAO list
        // gives an empty wrapper list.
        return Observable.fromIterable(list).map(dto -> wrap(dto)).toList().toObservable();
    }

    @NonNull
    private static GeneralExerciseDTOWrapper wrap(@NonNull RestMobileGeneralExerciseDTO dto) throws Exception {
        return new GeneralExerciseDTOWrapper(dto);
    }

    @Nullable
    public final GeneralExerciseDTOWrapper getById(@NonNull Long id) {
        RestMobileGeneralExerciseDTO dto = this.dao.findById(id);
        // A miss returns null right away and only starts a background refresh, so the caller has
        // to query again later to see the fetched record.
        if (dto == null) {
            updateLibrary();
            return null;
        } else {
            return new GeneralExerciseDTOWrapper(dto);
        }
    }

    @NonNull
    private LongSparseArray<GeneralExerciseDTOWrapper> loadByIds(@NonNull Set<Long> ids) {
        LongSparseArray<RestMobileGeneralExerciseDTO> list = dao.findByIds(ids);

        // The ids come from a Set, so a size mismatch means at least one id has no local row; for
        // example ids {3, 7, 9} with rows for 3 and 9 gives 3 != 2, starting a refresh while the
        // two found rows are still returned.
        if (ids.size() != list.size()) {
            updateLibrary();
        }

        LongSparseArray<GeneralExerciseDTOWrapper> exercises = new LongSparseArray<>();
        for (int i = 0; i < list.size(); i++) {
            long key = list.keyAt(i);
            // The key comes from keyAt on the same array, so the lookup finds an entry and the
            // null default is not returned here.
            exercises.put(key, new GeneralExerciseDTOWrapper(list.get(key, null)));

        }
        return exercises;
    }

    @NonNull
    public final LongSparseArray<GeneralExerciseDTOWrapper> loadForExercises(@NonNull List<RestMobileExerciseDTO> list) {
        // Collect each general exercise id only once
        Set<Long> generalExerciseList = new HashSet<>();
        for (RestMobileExerciseDTO exercise : list) {
            // Duplicates collapse in the set: exercises with general ids 4, 4 and 8 yield {4, 8},
            // so loadByIds compares against two ids, not three.
            generalExerciseList.add(exercise.getGeneralExerciseId());
        }
        return loadByIds(generalExerciseList);
    }

    /**
     * Fetches the exercises modified since the last stored timestamp from the server and saves them.
     */
    public final void updateLibrary() {
        if (this.updateInProgress) {
            return;
        }

        Long lastModifiedExerciseTimeStamp;
        try {
            lastModifiedExerciseTimeStamp = this.dao.getLastModifiedExerciseTimeStamp();
        } catch (PersistencyException e) {
            Timber.i(e, "Failed to retrieve last modifed date");
            return;
        }

        // Without a stored timestamp there is nothing to request a delta from, so no server call
        // is made.
        if (lastModifiedExerciseTimeStamp == null) {
            Timber.i("Did not update the exercise library as the lastModifiedDate was null");
            return;
        }

        Timber.i("Last modification timestamp for exercise list update: %s (%s)", Long.toString(lastModifiedExerciseTimeStamp.longValue()), new Date(lastModifiedExerciseTimeStamp.longValue()));

        UserAuthentication authToken = this.sessionPreferences.getUserAuthentication();
        if (!(UserDataUtils.isLoggedIn(authToken))) {
            return;
        }

        long cooldown = 5;
        DateTime lastModified = sessionPreferences.getLastGeneralExerciseUpdate();
        // A null last-update time lets the fetch run; otherwise, if the last successful fetch was
        // at 10:00, a call at 10:03 is skipped and one at 10:06 proceeds.
        boolean hasPassedCooldownTime = lastModified == null || DateTime.now().isAfter(lastModified.plusMinutes((int) cooldown));

        if (hasPassedCooldownTime) {
            Timber.i("Updating exercise list");
            updateInProgress = true;
            // readResponse runs on the IO thread and turns a non-successful HTTP reply into the
            // mapped exception, which travels down the stream instead of a list.
            userService.getLibExercises(null, 10000, lastModifiedExerciseTimeStamp).map(this::readResponse).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new EgymRepositoryObserver() {

                @Override
                public void onSuccess(@NonNull Object response) {
                    List<RestMobileGeneralExerciseDTO> exercises = (List<RestMobileGeneralExerciseDTO>) response;
                    updateInProgress = false;
                    DateTime now = DateTime.now();
                    // The cooldown clock is reset only here, on a successful fetch, so a failed
                    // request does not delay the next attempt.
                    sessionPreferences.setLastGeneralExerciseUpdate(now);
                    if (exercises.size() > 0) {
                        Timber.i("Successfully fetched exercise database with %s new exercise(s)", exercises.size());
                        // Saving happens off the main thread; onSaveResult ignores the boolean, so
                        // save failures are only visible in the log that persist writes.
                        Observable.fromCallable(() -> saveExercises(exercises)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onSaveResult(result));
                    } else {
                        Timber.i("The exercise list is already up-to-date");
                    }
                }

                @Override
                public final void handleRestError(EgymRestException e) {
                    Timber.i(e, "Error fetching new exercises from server");
                    // Clearing the flag lets the next missed lookup start a new fetch; the
                    // last-update time stays unchanged.
                    updateInProgress = false;
                }
            });
        } else {
            Timber.i("Did not update the exercise library as the last request was less than %s min ago.", cooldown);
        }
    }

    private List<RestMobileGeneralExerciseDTO> readResponse(@NonNull Response<List<RestMobileGeneralExerciseDTO>> response) throws Exception {
        if (!response.isSuccessful()) {
            Timber.e("Error fetching new exercises from server with errorCode: %s | message: %s", response.code(), response.message());
            throw errorMapper.toRestException(response);
        }
        return response.body();
    }

    private Boolean saveExercises(@NonNull List<RestMobileGeneralExerciseDTO> exercises) throws Exception {
        return persist(exercises);
    }

    /**
     * Both catch branches log the error and return false instead of throwing, so these two save
     * failures never reach the stream as errors.
     */
    private boolean persist(@NonNull List<RestMobileGeneralExerciseDTO> exercises) {
        try {
            Timber.i("Started saving of general exercises");
            this.dao.saveOrUpdate(exercises);
            Timber.i("Successfully updated exercise library with exercises");
            return true;
        } catch (PersistencyException e) {
            Timber.i(e, "Could not update the exercise list: ");
            return false;
        } catch (SQLiteConstraintException e2) {
            Timber.i(e2, "Could not update the exercise list due to creation of an invalid constraint");
            return false;
        }
    }

    private static void onSaveResult(Boolean r) throws Exception {}
}
