/*
 * Drives the splash decision for a logged-in user. It loads the cached profile, fetches a fresh
 * one, posts a migration request built from that profile, and turns the response into a daily
 * limit for the attached SplashView. A failed fetch or a failed request sends the view to login.
 * currentProfileData is shared by the cache load, the fetch and the request body, and is kept
 * across state saves through its @State mark. attachView has to run before loadCachedProfile,
 * because the callbacks call the view.
 */
package de.evtalor.mobile.android.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationResponse;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.ui.Profile;

import icepick.State;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

public class SplashPresenter implements BaseRefreshablePresenter {

    /**
     * Collects the cache, fetch and migration subscriptions so they can be disposed together.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-visible so the splash activity can read the stored user authentication.
     */
    final SessionSharedPreferences sessionPreferences;
    SplashView view;
    @State
    Profile currentProfileData;
    private final ProfileRepository profileRepository;
    private final MigrationAPIService migrationApiService;
    private final RestErrorMapper restErrorMapper;

    @Inject
    public SplashPresenter(@NonNull ProfileRepository profileRepository, @NonNull MigrationAPIService migrationApiService, @NonNull RestErrorMapper restErrorMapper, @NonNull SessionSharedPreferences sessionPreferences) {

        this.profileRepository = profileRepository;
        this.migrationApiService = migrationApiService;
        this.restErrorMapper = restErrorMapper;
        this.sessionPreferences = sessionPreferences;
    }

    @Override
    public final void attachView(Object parent, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the parent is not a SplashView. The saved state
        // bundle is not read here.
        view = (SplashView) parent;
    }

    /**
     * Parses expiresAt in the default time zone and counts whole days until it; if that is zero or
     * less, it counts whole hours instead. A deadline 5 hours away gives 0 days and then 5 hours,
     * so it is not expired. One 30 minutes away gives 0 hours, so it is expired. A parse failure
     * leaves diff at 0, which also counts as expired.
     */
    static boolean isMigrationExpired(MigrationResponse response) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        int diff = 0;
        try {
            Date expiresDate = dateFormat.parse(response.expiresAt);
            Date currentDate = Calendar.getInstance().getTime();

            long diffInMillisec = expiresDate.getTime() - currentDate.getTime();

            diff = (int) TimeUnit.DAYS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
            if (diff <= 0) {
                diff = (int) TimeUnit.HOURS.convert(diffInMillisec, TimeUnit.MILLISECONDS);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff <= 0;
    }

    /**
     * Sends the current profile's gym id and email, an empty password and the ANDROID platform as
     * a JSON body. The call runs on the IO scheduler and the result arrives on the main thread. If
     * currentProfileData is null, the NullPointerException is caught and logged below, and the
     * body goes out as an empty object.
     */
    public final Single<MigrationResponse> requestMigration() {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("gymId", currentProfileData.getGymId());
            requestData.put("username", currentProfileData.getEmail());
            requestData.put("password", "");
            requestData.put("platform", "ANDROID");
        } catch (Exception e) {
            Timber.d(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());

        // checkMigrationResponse turns a non-successful HTTP response into an error, so
        // subscribers receive it on their error path instead of as a value.
        return this.migrationApiService.egymToFfaMigration(body).map(response -> checkMigrationResponse(response)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the parsed body for a 2xx response. Any other status throws the exception built by
     * the error mapper, which map passes on as an error signal.
     */
    private MigrationResponse checkMigrationResponse(Response<MigrationResponse> response) throws Exception {
        if (!response.isSuccessful()) {
            throw this.restErrorMapper.toRestException(response);
        } else {
            return response.body();
        }
    }

    public final void loadCachedProfile() {

        // populate profile from cache
        disposables.add(profileRepository.loadCachedProfile().subscribe(this::onProfileLoaded));

        // refresh profile data if needed
        disposables.add(
                profileRepository.fetchProfile(true, true).subscribeWith(new EgymRepositoryObserver<Profile>() {
                    @Override
                    public void onSuccess(@NonNull Profile profileData) {

                        currentProfileData = profileData;

                        disposables.add(requestMigration().subscribeWith(new EgymRepositoryObserver<MigrationResponse>() {
                            @Override
                            public void onSuccess(@NotNull MigrationResponse migrationResponse) {
                                // An expired migration gives a limit of 1000 per day. Otherwise
                                // the server's showTimesPerDay is the limit, and
                                // checkMigrationScreen shows the screen only while today's count
                                // stays below it.
                                int showMigrationScreenCount = 1000;
                                if (isMigrationExpired(migrationResponse)) {
                                    showMigrationScreenCount = 1000;
                                } else {
                                    showMigrationScreenCount = migrationResponse.showTimesPerDay;
                                }
                                view.checkMigrationScreen(showMigrationScreenCount);
                            }

                            @Override
                            public void handleRestError(EgymRestException exception) {
                                // If the migration request fails, the migration screen is skipped
                                // and the user goes straight to login.
                                view.openLogin();
                            }
                        }));

                    }

                    @Override
                    public void handleRestError(@NonNull EgymRestException exception) {
                        // If the fetch fails, it is logged and no migration request is made.
                        Timber.d(exception);
                        view.openLogin();
                    }
                })

        );
    }

    /**
     * A two-argument subscribe callback receives either the profile or the error. On error,
     * currentProfileData keeps whatever value it already had.
     */
    private void onProfileLoaded(final Profile cachedProfileData, final Throwable cacheException) throws Exception {
        if (cacheException != null) {
            Timber.e("Fetching cached profile failed!");
            return;
        }
        currentProfileData = cachedProfileData;
    }
}
