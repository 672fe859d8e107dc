/*
 * Keeps training sessions and their exercises in step across the REST session service, the local
 * session, exercise, pending and recent-exercise DAOs, and a set of formatted date strings held in
 * session preferences. Network reads run on the io scheduler. Their results are mapped or merged
 * with the locally stored session and delivered on the main thread. Exercise saves and removals
 * write to the DAOs at once. They add a pending record for exercises that have a type or a server
 * exercise id. The date set is always read, edited and written back whole.
 */
package de.evtalor.mobile.android.repository;

import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.model.PendingExerciseDTO;
import de.evtalor.mobile.android.model.RecentExerciseDTO;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Coordinates training sessions and their exercises between the REST service, the local DAOs and
 * the set of session dates kept in session preferences. changeSubject fires when removeSessionDate
 * or ensureSessionExists edits that date set.
 */
public class SessionDetailsController {

    private final NetworkCacheConfig networkCacheConfig;
    public final SessionSharedPreferences sessionPreferences;
    private final ConnectivityManager connectivityManager;
    private final LocaleManager localeManager;
    private final RecentExerciseController recentExerciseController;
    private final TrainingSessionDao trainingSessionDao;
    public final ExerciseDao exerciseDao;
    private final RestMobileUserService sessionService;
    private final RestMobileUserService userService;
    private final GeneralExerciseDao generalExerciseDao;
    public final PendingExerciseDao pendingExerciseDao;
    private final RecentExerciseDao recentExerciseDao;
    private final RestErrorMapper errorMapper;

    /**
     * Dates marked through addLoadedDate, stored in DateTimeUtils.formatDate form.
     * getSessionByDate uses each mark once to force its inflate flag to true. It is kept in memory
     * only.
     */
    private HashSet<String> loadedDates = new HashSet<>();

    /**
     * Emits Ignore.INSTANCE on the caller's thread with no payload, so subscribers must re-read
     * the date set from preferences themselves.
     */
    public PublishSubject<Ignore> changeSubject;
    public PublishSubject<SyncExercisesService.ExercisesUpdatedEvent> exercisesUpdatedSubject;

    /**
     * Takes two RestMobileUserService parameters. The first is kept as sessionService and carries
     * all session calls here; the second is kept as userService.
     */
    @Inject
    public SessionDetailsController(@NonNull RecentExerciseController recentExerciseController,
                                    @NonNull RestMobileUserService restMobileSessionService, @NonNull GeneralExerciseDao generalExerciseDao,
                                    @NonNull RestErrorMapper errorMapper, @NonNull ExerciseDao exerciseDao, @NonNull PendingExerciseDao pendingExerciseDao,
                                    @NonNull TrainingSessionDao trainingSessionDao, @NonNull RecentExerciseDao recentExerciseDao,
                                    @NonNull RestMobileUserService restMobileUserService,
                                    @NonNull NetworkCacheConfig networkCacheConfig, @NonNull ConnectivityManager connectivityManager,
                                    @NonNull SessionSharedPreferences sessionPreferences, @NonNull LocaleManager localeManager) {
        this.recentExerciseController = recentExerciseController;
        this.sessionService = restMobileSessionService;
        this.generalExerciseDao = generalExerciseDao;
        this.errorMapper = errorMapper;
        this.exerciseDao = exerciseDao;
        this.pendingExerciseDao = pendingExerciseDao;
        this.trainingSessionDao = trainingSessionDao;
        this.recentExerciseDao = recentExerciseDao;
        this.userService = restMobileUserService;
        this.networkCacheConfig = networkCacheConfig;
        this.connectivityManager = connectivityManager;
        this.sessionPreferences = sessionPreferences;
        this.localeManager = localeManager;

        changeSubject = PublishSubject.create();
        exercisesUpdatedSubject = PublishSubject.create();
    }

    /**
     * Marks a date so the next online getSessionByDate for it inflates. Marking the same date
     * twice leaves one mark, because the set ignores duplicates.
     */
    public final void addLoadedDate(LocalDate date) {
        loadedDates.add(DateTimeUtils.formatDate(date));
    }

    @NonNull
    public final Single<List<String>> getSessionsBetween(final LocalDate from, final LocalDate to, boolean forceReload) {
        final String fromString = DateTimeUtils.formatDate(from);
        final String toString = DateTimeUtils.formatDate(to);

        return sessionService.getSessions(networkCacheConfig.buildCacheControl(28800, forceReload), fromString, toString)
                .map(response -> mapSessionsResponse(from, to, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Runs on io inside the map. It rejects a failed response, loads the stored date set and
     * checks each stored date in the range against the local DB, dropping those whose session has
     * no exercises. It then adds all server dates, writes the set back and returns the server body
     * unchanged. Example: range 1st..3rd, stored {2nd}, server [3rd], local 2nd session empty and
     * emitted before the write: the saved set is {3rd}.
     */
    private List<String> mapSessionsResponse(LocalDate from, LocalDate to, Response<List<String>> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        List<String> sessionDates = response.body();

        Set<String> localDates = sessionPreferences.getLocalSessionDates();

        // Funnels every per-date lookup into removeIfEmpty, which edits the same localDates set
        // that is written back below.
        PublishSubject<RestMobileSessionDetailsDTO> s =  PublishSubject.create();
        s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        s.subscribe(session -> removeIfEmpty(localDates, session));

        // Visits each day from `from` through `to` inclusive, since isBefore(to + 1 day) lets `to`
        // itself pass. If from is after to, the body never runs.
        for(LocalDate testDate = from; testDate.isBefore(to.plusDays(1)); testDate = testDate.plusDays(1)) {
            if (localDates.contains(DateTimeUtils.formatDate(testDate))) {
                // Uses an inflated lookup so that the exercise list is present for the emptiness
                // check.
                findSessionByDate(testDate, true).subscribe(s::onNext);
            }
        }

        // Server dates are added after the emptiness pass, so a date the server reports stays in
        // the set even if its local session was found empty.
        localDates.addAll(sessionDates);
        sessionPreferences.setLocalSessionDates(localDates);

        return response.body();
    }

    private void notifyChange() {
        changeSubject.onNext(Ignore.INSTANCE);
    }

    /**
     * Removes one date from the stored set, writes the set back and signals changeSubject. The
     * signal fires even when the date was not in the set. A null or empty formatted date skips
     * everything, including the signal.
     */
    public final void removeSessionDate(@NonNull LocalDate currentDate) {
        Set<String> localSessionDates = sessionPreferences.getLocalSessionDates();
        String dateString = DateTimeUtils.formatDate(currentDate);
        if (!Utils.isNullOrEmpty(dateString)) {
            localSessionDates.remove(dateString);
            sessionPreferences.setLocalSessionDates(localSessionDates);
            notifyChange();
        }
    }

    /**
     * Treats a null exercise list like an empty one. The key removed is the session's own ISO
     * date, so it only matches if it is formatted like the stored set.
     */
    private static void removeIfEmpty(Set<String> localDates, RestMobileSessionDetailsDTO s) throws Exception {
        if (s.getExercises() == null || s.getExercises().isEmpty()){
            localDates.remove(s.getSessionIsoDate());
        }
    }

    @Nullable
    public final List<RestMobileSessionDetailsDTO> getAllSessions() {
        try {
            String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
            if (userId != null) {
                return trainingSessionDao.getAllUserSessions(userId);
            }
        } catch (PersistencyException ex) {
            Timber.i(ex, "Error while loading all sessions.");
        }
        return null;
    }

    @NonNull
    public final Observable<RestMobileSessionDetailsDTO> findSessionByDate(LocalDate date, boolean loadInflated) {

        String dateString = DateTimeUtils.formatDate(date);
        String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        Observable<RestMobileSessionDetailsDTO> result = Observable.just(new RestMobileSessionDetailsDTO());

        if (userId == null) {
            Timber.e("User auth should be present when this is called");
            return result;
        }

        try {
            result = trainingSessionDao.findByDate(userId, dateString, loadInflated);
        } catch (PersistencyException e) {
            Timber.i(e, "Error while loading session details.");
        }

        return result;
    }

    @NonNull
    public final Observable<RestMobileSessionDetailsDTO> getSessionByDate(@NonNull final LocalDate date, boolean inflate, boolean forceReload) {

        String dateString = DateTimeUtils.formatDate(date);
        if (!Utils.isNetworkConnected(connectivityManager)){
            // Parses the formatted string back into a LocalDate, so the offline lookup uses the
            // same normalised date as dateString.
            LocalDate localDate = new DateTime(DateTimeUtils.parseToMillis(dateString)).toLocalDate();
            return findSessionByDate(localDate, true);
        }

        // Each mark is removed on first use, so only the next online request for that date is
        // forced to inflate.
        if (loadedDates.contains(dateString)) {
            loadedDates.remove(dateString);
            inflate = true;
        }

        String cacheControll = forceReload ? NetworkCacheConfig.publicCacheControl(0)
                : networkCacheConfig.buildCacheControl(28800, inflate);

        return sessionService.getSessionByDate(cacheControll, dateString)
                .flatMap(response -> loadSessionForDate(dateString, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up the local session uninflated and passes each emitted copy, or the blank fallback
     * when none is stored, through mergeServerResponse.
     */
    private ObservableSource<RestMobileSessionDetailsDTO> loadSessionForDate(String dateString, Response<RestMobileSessionDetailsDTO> response) throws Exception {

            LocalDate localDate = DateTimeUtils.parseLocalDate(dateString);
            return findSessionByDate(localDate, false).map(localSession -> mergeServerResponse(response, localSession));
    }

    /**
     * On success the DAO merges the server body with the local copy, and the result is saved with
     * its exercises and returned. On the API_404 code the local copy is kept, minus exercises that
     * have a server id and a pending record per isPending(id, true, false), and re-saved if it had
     * exercises. Any other status throws the mapped RestException. Save failures are only logged.
     */
    private RestMobileSessionDetailsDTO mergeServerResponse (Response<RestMobileSessionDetailsDTO> response, RestMobileSessionDetailsDTO localSession) throws Exception {
            if (response.isSuccessful()) {
                RestMobileSessionDetailsDTO serverSession = response.body();
                serverSession = trainingSessionDao.mergeSessions(localSession, serverSession);
                try {
                    saveSession(serverSession);
                } catch (PersistencyException e) {
                    Timber.i(e, "Error saving session with clientId %s", serverSession.getClientId());
                }

                localSession = serverSession;
            } else if (response.code() == RestEnums.RestError.API_404.getHttpCode()) {
                Timber.i("No session was found on the server for that day!");
                if (localSession != null && localSession.getExercises() != null && !localSession.getExercises().isEmpty()) {
                    // Iterates over a copy so that exercises can be removed from the live list
                    // without a ConcurrentModificationException.
                    for (RestMobileExerciseDTO exercise : new ArrayList<>(localSession.getExercises())) {
                        if (exercise.getExerciseId() != null
                                && pendingExerciseDao.isPending(exercise.getUniqueExerciseClientId(), true, false)) {
                            localSession.getExercises().remove(exercise);
                        }
                    }
                    try {
                        saveSession(localSession);
                    } catch (PersistencyException e) {
                        Timber.i(e, "Error saving session with clientId %s", localSession.getClientId());
                    }
                }
            } else {
                throw errorMapper.toRestException(response);
            }
        return localSession;
    }

    /**
     * When not logged in, emits a blank session without touching the DB. Otherwise it reads the
     * inflated local session and lets ensureSessionExists create an empty titled one when none is
     * stored.
     */
    public final Observable<RestMobileSessionDetailsDTO> getSessionForUser(final String sessionTitle, final LocalDate date) throws PersistencyException {
        if (!UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication())) {
            return Observable.just(new RestMobileSessionDetailsDTO());
        }

        return findSessionByDate(date, true)
                .map((localSession) -> ensureSessionExists(date, sessionTitle, localSession))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null clientId marks the blank fallback, meaning no stored session. The new session gets an
     * empty exercise list, a title built from sessionTitle, the date and the supported locale, and
     * the ISO date. The DAO's saved copy then replaces localSession. The date is added and
     * changeSubject fires only if the date was missing from the set.
     */
    private RestMobileSessionDetailsDTO ensureSessionExists(LocalDate date, String sessionTitle, RestMobileSessionDetailsDTO localSession) throws Exception {
        if (localSession.getClientId() == null) {
            String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
            String isoDate = DateTimeUtils.formatDate(date);
            RestMobileSessionDetailsDTO s = new RestMobileSessionDetailsDTO();
            s.setExercises(new ArrayList<>());
            s.setName(Utils.formatTitleWithDate(sessionTitle, date, localeManager.getSupportedLocale()));
            s.setSessionIsoDate(isoDate);

            localSession = trainingSessionDao.saveOrUpdate(s, userId);

            Set<String> sessionDates = sessionPreferences.getLocalSessionDates();

            String dateString = DateTimeUtils.formatDate(date);
            if (!Utils.isNullOrEmpty(dateString) && !sessionDates.contains(dateString)) {
                sessionDates.add(dateString);
                sessionPreferences.setLocalSessionDates(sessionDates);
                notifyChange();
            }
        }
        return localSession;
    }

    /**
     * Saves the session row for the current user, then each exercise with isRecent false, so
     * nothing is added to recent exercises. Precondition: getExercises() must be non-null.
     */
    private void saveSession(RestMobileSessionDetailsDTO session) throws PersistencyException {
        String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        trainingSessionDao.saveOrUpdate(session, userId);

        session.getSessionIsoDate();

        for (RestMobileExerciseDTO ex : session.getExercises()) {
            persistExercise(ex, false);
        }
    }

    /**
     * Deletes the session only when it is a stored one, with a non-null clientId, and has no
     * exercises. It then drops its date through removeSessionDate, which also fires changeSubject.
     * A failed delete is logged and the date stays.
     */
    private void deleteSessionIfEmpty(long sessionId) throws PersistencyException {
        RestMobileSessionDetailsDTO session = trainingSessionDao.findById(sessionId, false);

        if (session.getClientId() != null && (session.getExercises() == null || session.getExercises().isEmpty())) {
            try {
                trainingSessionDao.delete(sessionId);
                removeSessionDate(DateTimeUtils.parseLocalDate(session.getSessionIsoDate()));
            } catch (PersistencyException ex) {
                Timber.i(ex, "Session could not be deleted");
            }
        }
    }

    /**
     * Saves the exercise and records it as recent when asked. For typed exercises it also queues a
     * non-delete pending record keyed by user id, the saved copy's unique client id and isoDate.
     * It returns the DAO's saved copy, not the argument.
     */
    public final RestMobileExerciseDTO saveExercise(RestMobileExerciseDTO exercise, @NonNull String isoDate, boolean isRecent) throws PersistencyException {
        RestMobileExerciseDTO savedExercise = persistExercise(exercise, isRecent);

        if (savedExercise.getExerciseType() != null) { // only exercises with a type are queued for submission
            PendingExerciseDTO pending = new PendingExerciseDTO(
                    UserDataUtils.getUserId(sessionPreferences.getUserAuthentication()),
                    savedExercise.getUniqueExerciseClientId(),
                    isoDate,
                    false);
            savePendingExercise(pending);
        }

        return savedExercise;
    }

    /**
     * Writes only to the exercise DAO and, when isRecent, to recent exercises stamped with the
     * current time. It creates no pending record.
     */
    public final RestMobileExerciseDTO persistExercise(@NonNull RestMobileExerciseDTO exercise, boolean isRecent) throws PersistencyException {
        RestMobileExerciseDTO savedExercise = exerciseDao.saveOrUpdate(exercise);

        if (isRecent) {
            saveRecentExercise(savedExercise);
        }

        return savedExercise;
    }

    /**
     * Chooses by the stored row. If no row is found, any pending record is cleared and the case is
     * logged. A row with a server exerciseId stays locally and is queued as a pending delete for
     * currentDate. A row without one is removed at once through removeExercise. An empty client id
     * or a missing user id aborts with a log.
     */
    public final void removeExerciseOnDate(@NonNull RestMobileExerciseDTO exerciseToRemove, @NonNull LocalDate currentDate) throws PersistencyException {
        String currentDateString = DateTimeUtils.formatDate(currentDate);
        String clientId = exerciseToRemove.getUniqueExerciseClientId();

        if (Utils.isNullOrEmpty(clientId)) {
            Timber.e("ClientId is null. Abort removing exercise.");
            return;
        }

        RestMobileExerciseDTO persisted = exerciseDao.findById(clientId, true);
        if (persisted == null) {
            if (pendingExerciseDao.isPending(clientId))
                deletePendingExercise(clientId);

            Timber.e("Exercise to be deleted was not found on database. ClientId:  %s", clientId);

        } else if (persisted.getExerciseId() != null) {
            String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());

            if (userId == null) {
                Timber.e("UserId is null. Abort removing exercise with clientId  %s", clientId);
                return;
            }

            PendingExerciseDTO pending = new PendingExerciseDTO(userId, clientId, currentDateString, true);
            savePendingExercise(pending);
        } else {
            removeExercise(persisted);
        }
    }

    /**
     * Clears a matching pending record first. If that delete returns false, the exercise is kept
     * and the method returns, so the row and its pending record are not separated. Otherwise the
     * row is deleted and its session dropped if now empty.
     */
    public final void removeExercise(@NonNull RestMobileExerciseDTO exerciseToRemove) throws PersistencyException {
        String clientId = exerciseToRemove.getUniqueExerciseClientId();
        if (pendingExerciseDao.isPending(clientId, true, true)) {
            boolean hasBeenRemovedFromPending = deletePendingExercise(clientId);
            if (!hasBeenRemovedFromPending) {
                Timber.e("Pending exercise could not be removed. ClientId:  %s", clientId);
                return;
            }
        }

        deleteExercise(exerciseToRemove);
    }

    /**
     * Reads the session foreign key before deleting the row, so the emptiness check can still find
     * the session afterwards.
     */
    private void deleteExercise(@NonNull RestMobileExerciseDTO exerciseToRemove) throws PersistencyException {
        long sessionId = exerciseToRemove.getSessionId_fk();
        exerciseDao.delete(exerciseToRemove);
        deleteSessionIfEmpty(sessionId);
    }

    // Exercise Sync methods

    public final Map<String, List<RestMobileExerciseDTO>> getPendingExercisesToSubmit() throws PersistencyException {
        return exerciseDao.findPendingExercisesToSubmit(UserDataUtils.getUserId(sessionPreferences.getUserAuthentication()));
    }

    /**
     * Like the submit query, scoped to the current user's id and returned in the grouping the DAO
     * builds.
     */
    public final Map<String, List<RestMobileExerciseDTO>> getPendingExercisesToDelete() throws PersistencyException {
        return exerciseDao.findPendingExercisesToDelete(UserDataUtils.getUserId(sessionPreferences.getUserAuthentication()));
    }

    private void savePendingExercise(PendingExerciseDTO pendingExerciseDTO) throws PersistencyException {
        pendingExerciseDao.saveOrUpdate(pendingExerciseDTO);
    }

    /**
     * Returns the DAO's result as is; removeExercise treats false as a failed removal and stops.
     */
    public final boolean deletePendingExercise(String clientId) {
        return pendingExerciseDao.delete(clientId);
    }

    // Recent Exercise
    private RecentExerciseDTO saveRecentExercise(RestMobileExerciseDTO exercise) throws PersistencyException {
        String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        // Stamps the entry with the current wall-clock time in milliseconds.
        RecentExerciseDTO newRecentExercise = new RecentExerciseDTO(userId, DateTime.now().getMillis(), exercise);
        return recentExerciseDao.saveOrUpdate(newRecentExercise);
    }
}
