/*
 * Wires the app's repositories, controllers and two presenters into Dagger, building each from
 * REST services, the error mapper, DAOs, shared preferences, cache config and other bindings
 * passed in as parameters. Every provider is @Singleton, so each object is built once per
 * component and shared. Several depend on providers declared here: sessionDetailsController on
 * recentExerciseController, templateRepository on generalExerciseController and
 * pendingActionsRepository, migrationPresenter on profileRepository and levelRepository, and
 * splashPresenter and analysisRepository on profileRepository. The module holds no state and needs
 * no constructor arguments.
 */
package de.evtalor.mobile.android.di.module;

import android.net.ConnectivityManager;

import dagger.Provides;

import de.evtalor.mobile.android.activity.SplashPresenter;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.level.backend.LevelSnapshotCalculator;
import de.evtalor.mobile.android.migration_screen.ActivityLevelAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationPresenter;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AccountSettingsRepository;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.PendingActionsRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.repository.UpdateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Singleton;

@dagger.Module
public class ControllerModule {

    @Provides
    @Singleton
    SessionDetailsController sessionDetailsController(RecentExerciseController recentExerciseController, RestMobileUserService restSession, GeneralExerciseDao generalExerciseDao, RestErrorMapper restErrorMapper, ExerciseDao exerciseDao, PendingExerciseDao pendingExerciseDao, TrainingSessionDao trainingSessionDao, RecentExerciseDao recentExerciseDao, RestMobileUserService sessionRestService, NetworkCacheConfig networkCacheConfig, ConnectivityManager connectivityManager, SessionSharedPreferences sessionSharedPreferences, LocaleManager localeManager) {
        return new SessionDetailsController(recentExerciseController, restSession, generalExerciseDao, restErrorMapper, exerciseDao, pendingExerciseDao, trainingSessionDao, recentExerciseDao, sessionRestService, networkCacheConfig, connectivityManager, sessionSharedPreferences, localeManager);
    }

    @Provides
    @Singleton
    GeneralExerciseController generalExerciseController() {
        // Takes no dependencies; the same singleton is handed to templateRepository below.
        return new GeneralExerciseController();
    }

    @Provides
    @Singleton
    TemplateRepository templateRepository(JobManager jobManager, RestErrorMapper restErrorMapper, RestMobileUserService restMobileUserService, GeneralExerciseController generalExerciseController, PendingActionsRepository pendingActionsRepository, ConnectivityManager connectivityManager, NetworkCacheConfig cacheConfig) {
        return new TemplateRepository(jobManager, restErrorMapper, restMobileUserService, generalExerciseController, pendingActionsRepository, connectivityManager, cacheConfig);
    }

    @Provides
    @Singleton
    LevelRepository levelRepository(RestMobileUserService apiSession, UserSharedPreferences userSharedPreferences, RestErrorMapper restErrorMapper, LevelSnapshotCalculator levelSnapshotCalculator, NetworkCacheConfig networkCacheConfig, WidgetManager widgetManager) {
        return new LevelRepository(apiSession, userSharedPreferences, restErrorMapper, levelSnapshotCalculator, networkCacheConfig, widgetManager);
    }

    @Provides
    @Singleton
    ProfileRepository profileRepository(RestMobileUserService restMobileUserService, RestErrorMapper restErrorMapper, SessionSharedPreferences sessionSharedPreferences, NetworkCacheConfig networkCacheConfig) {
        return new ProfileRepository(restMobileUserService, restErrorMapper, sessionSharedPreferences, networkCacheConfig);
    }

    @Provides
    @Singleton
    MigrationPresenter migrationPresenter(ProfileRepository profileRepository, MigrationAPIService migrationAPIService, ActivityLevelAPIService activityLevelAPIService, RestErrorMapper restErrorMapper, UserSharedPreferences userSharedPreferences, LevelRepository levelRepository) {
        return new MigrationPresenter(profileRepository, migrationAPIService, activityLevelAPIService, restErrorMapper, userSharedPreferences, levelRepository);
    }

    @Provides
    @Singleton
    SplashPresenter splashPresenter(ProfileRepository profileRepository, MigrationAPIService migrationAPIService, RestErrorMapper restErrorMapper, SessionSharedPreferences sessionSharedPreferences) {
        return new SplashPresenter(profileRepository, migrationAPIService, restErrorMapper, sessionSharedPreferences);
    }

    @Provides
    @Singleton
    RankingRepository rankingRepository(RestMobileUserService rest, RestErrorMapper restErrorMapper, NetworkCacheConfig networkCacheConfig) {
        return new RankingRepository(rest, restErrorMapper, networkCacheConfig);
    }

    @Provides
    @Singleton
    AnalysisRepository analysisRepository(RestMobileUserService apiSession, RestErrorMapper mapper, UserSharedPreferences userSharedPreferences, NetworkCacheConfig cacheConfiguration, ProfileRepository profileRepository) {
        return new AnalysisRepository(apiSession, mapper, userSharedPreferences, cacheConfiguration, profileRepository);
    }

    @Provides
    @Singleton
    AccountSettingsRepository accountSettingsRepository() {
        return new AccountSettingsRepository();
    }

    @Provides
    @Singleton
    GDPRRepository gdprRepository() {
        return new GDPRRepository();
    }

    @Provides
    @Singleton
    RecentExerciseController recentExerciseController() {
        return new RecentExerciseController();
    }

    @Provides
    @Singleton
    AuthRepository authRepository() {
        return new AuthRepository();
    }

    @Provides
    @Singleton
    PendingActionsRepository pendingActionsRepository() {
        return new PendingActionsRepository();
    }

    @Provides
    @Singleton
    UpdateRepository updateRepository(RestErrorMapper restErrorMapper, RestMobileUpdateCheckService restMobileUpdateCheckService) {
        return new UpdateRepository(restErrorMapper, restMobileUpdateCheckService);
    }
}
