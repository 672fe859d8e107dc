/*
 * Drives the migration screen. loadData reads the cached profile and also fetches the profile from
 * the server. When the fetch succeeds, it stores that profile and posts a migration request built
 * from its gym id and email, then turns the response's expiry timestamp into a day or hour
 * countdown on the attached MigrationView. migrateActivityLevel separately posts a level snapshot,
 * converted by snapshotToJson, for the current user's id. Both request chains shown here run on
 * the io scheduler, deliver on the main thread and are added to one CompositeDisposable;
 * attachView must run before responses arrive, because the callbacks use view directly.
 */
package de.evtalor.mobile.android.migration_screen;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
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

public class MigrationPresenter implements BaseRefreshablePresenter {

    private final ProfileRepository profileRepository;

    private final MigrationAPIService migrationApiService;

    private final ActivityLevelAPIService activityLevelApiService;

    private final RestErrorMapper errorMapper;
    final UserSharedPreferences preferences;
    LevelRepository levelRepository;

    /**
     * Icepick persists this across Bundle save and restore; requestMigration and
     * migrateActivityLevel read it, so it must be set by loadData or a restore before they run.
     */
    @State
    Profile currentProfileData;

    MigrationView view;

    /**
     * Collects every subscription this presenter starts, including the nested migration request
     * that is added from inside the profile callback.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void attachView(Object view, Bundle args) {
        // The cast throws ClassCastException if the caller passes anything other than a
        // MigrationView; args is not used.
        this.view = (MigrationView) view;
    }

    @Inject
    public MigrationPresenter(@NonNull ProfileRepository profileRepository,
                              @NonNull MigrationAPIService migrationApiService,
                              @NonNull ActivityLevelAPIService activityLevelApiService,
                              @NonNull RestErrorMapper errorMapper,
                              @NonNull UserSharedPreferences preferences,
                              @NonNull LevelRepository levelRepository) {
        this.profileRepository = profileRepository;
        this.migrationApiService = migrationApiService;
        this.activityLevelApiService = activityLevelApiService;
        this.errorMapper = errorMapper;
        this.preferences = preferences;
        this.levelRepository = levelRepository;
    }

    final Single<MigrationResponse> requestMigration() {

        JSONObject credentials = new JSONObject();

        // Any exception in this block is only logged, so the body keeps whatever keys were put
        // before it; a null currentProfileData throws NullPointerException on the first put, and
        // the request then goes out as an empty object.
        try {
            credentials.put("gymId", currentProfileData.getGymId());
            credentials.put("username", currentProfileData.getEmail());
            credentials.put("password", "");
            credentials.put("platform", "ANDROID");
        } catch (Exception e) {
            Timber.d(e);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), credentials.toString());

        // The mapping step turns an unsuccessful HTTP status into an error of the Single;
        // observeOn delivers results on the main thread so the observers can touch the view.
        return this.migrationApiService.egymToFfaMigration(body)
                .map(this::toMigrationResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Non-2xx responses become the exception built by errorMapper, which ends the Single with an
     * error instead of a value; the body cast is unchecked.
     */
    private MigrationResponse toMigrationResponse(Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }
        return (MigrationResponse) response.body();
    }

    final void loadData() {
        // Inside the anonymous observers, this refers to the observer, so the presenter is
        // captured here to reach its fields.
        final MigrationPresenter presenter = this;

        // onProfileLoaded acts as a BiConsumer that receives either the profile or the failure.
        disposables.add(profileRepository.loadCachedProfile()
                .subscribe(this::onProfileLoaded));

        disposables.add(profileRepository.fetchProfile(true, true)
                .subscribeWith(new EgymRepositoryObserver<Profile>() {
                    @Override
                    public void onSuccess(@NonNull Profile profile) {
                        presenter.currentProfileData = profile;
                        // The migration request starts only after the fresh profile is stored, so
                        // requestMigration reads the server copy rather than the cached one.
                        presenter.disposables.add(presenter.requestMigration()
                                .subscribeWith(new EgymRepositoryObserver<MigrationResponse>() {
                                    @Override
                                    public void onSuccess(@NotNull MigrationResponse migrationResponse) {
                                        // The pattern has no zone field, so expiresAt is read as
                                        // device-local time; parse(String) reads only a leading
                                        // match, so any trailing characters after the seconds are
                                        // ignored.
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                        // This stays 0 if parsing fails, which leads to
                                        // showAppExpired below.
                                        int endTimeInt = 0;

                                        boolean inHours = false;
                                        try {
                                            Date date1 = formatter.parse(migrationResponse.expiresAt);
                                            Date date2 = Calendar.getInstance().getTime();

                                            long difference = date1.getTime() - date2.getTime();

                                            // endtime in days
                                            endTimeInt = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

                                            // if days is 0 countdown shows in hours
                                            if (endTimeInt <= 0) {
                                                // With 20 hours left this gives 20 and sets inHours;
                                                // with 30 minutes left it gives 0, and the screen
                                                // then shows the expired state.
                                                endTimeInt = (int) TimeUnit.HOURS.convert(difference, TimeUnit.MILLISECONDS);
                                                inHours = true;
                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // A non-positive value covers three cases: a failed parse,
                                        // an expiry already past, or less than one hour remaining.
                                        if (endTimeInt <= 0) {
                                            view.showAppExpired();
                                        } else {
                                            view.showCountdown(endTimeInt, inHours);
                                        }
                                        // The link is shown in both branches, including when the
                                        // app is expired.
                                        view.showLink(migrationResponse.link);
                                        // The learn-more calls run only when the server sent
                                        // learnMoreURL.
                                        if (migrationResponse.learnMoreUrl != null) {
                                            view.showLearnMoreButton(false);
                                            view.showLearnMoreUrl(migrationResponse.learnMoreUrl);
                                        }
                                    }

                                    @Override
                                    public final void handleRestError(EgymRestException restException) {
                                        Timber.d(restException);
                                    }
                                }));
                    }

                    @Override
                    public final void handleRestError(@NonNull EgymRestException restException) {
                        Timber.d(restException);
                    }
                }));
    }

    /**
     * A failure keeps the previous profile, but a successful null result overwrites
     * currentProfileData with null.
     */
    private void onProfileLoaded(Profile profile, Throwable throwable) throws Exception {
        if (throwable != null) {
            Timber.e("Fetching cached profile failed!");
            return;
        }
        currentProfileData = profile;
        if (currentProfileData != null) {
            Timber.i(currentProfileData.getGymId().toString());
        }
    }

    /**
     * currentProfileData is read on the calling thread when the call is built, so it must be
     * non-null before this method is called; the response value is discarded on success.
     */
    final void migrateActivityLevel(JSONObject body){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        disposables.add(activityLevelApiService.activityLevelMigration(
                currentProfileData.getUserId(),
                requestBody
        ).map(this::toResponseCode)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribeWith(new EgymRepositoryObserver<Object>() {
             @Override
             public void onSuccess(Object o) {
             }

             @Override
             public final void handleRestError(EgymRestException restException) {
                 Timber.d(restException);
             }
         }));
    }

    /**
     * Success yields the HTTP status code, which the only shown caller ignores; failures are
     * turned into the exception from errorMapper, as in toMigrationResponse.
     */
    private Integer toResponseCode(Response response) throws Exception{
        if (!response.isSuccessful()){
            throw errorMapper.toRestException(response);
        }
        return response.code();
    }

    static JSONObject snapshotToJson(LevelSnapshot levelSnapshot){
        // Levels are 1-based: level 1 becomes "WOOD" and level 6 becomes "DIAMOND"; level 0 or 7
        // throws ArrayIndexOutOfBoundsException, which the catch below logs, so the body then has
        // periodStart, periodEnd and points but no level.
        String[] levels = new String[] { "Wood", "Bronze", "Silver", "Gold", "Platinum", "Diamond" };

        JSONObject body = new JSONObject();
        try {
            body.put("periodStart", levelSnapshot.getStartDate());
            // periodEnd is derived from the same start date by LevelUtils.cycleEndDate.
            body.put("periodEnd", LevelUtils.cycleEndDate(levelSnapshot.getStartDate()));
            body.put("points", levelSnapshot.getPoints());
            body.put("level", levels[levelSnapshot.getLevel() - 1].toUpperCase(Locale.ENGLISH));
        } catch (Exception e) {
            Timber.d(e);
        }
        return body;
    }
}
