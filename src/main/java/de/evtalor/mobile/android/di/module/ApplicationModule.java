/*
 * Supplies app-wide objects to Dagger: each @Provides method builds or returns one dependency,
 * using the EGymApp given to the constructor or other bindings that Dagger resolves and passes in
 * as parameters. Bindings marked @Singleton are created once per component and then reused.
 * facebookManager, notificationFileHandler and notificationUtils carry no scope, so each injection
 * gets a new object. Some providers feed others, such as localeManager into unitConfig and
 * notificationFileHandler into notificationUtils, so Dagger builds the parameter first.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.Provides;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.notifications.NotificationFileHandler;
import de.evtalor.mobile.android.notifications.NotificationUtils;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.os.SystemManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.sportscience.SportScienceManager;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.ui.OnboardingManager;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * The application instance that every EGymApp binding resolves to; it is protected so a
     * subclass module can reach it.
     */
    protected final EGymApp app;

    public ApplicationModule(EGymApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    EGymApp application() {
        return app;
    }

    @Provides
    @Singleton
    Context applicationContext() {
        // Hands out the application context rather than an Activity, so singletons that keep it do
        // not hold a screen alive.
        return app.getApplicationContext();
    }

    @Provides
    @Singleton
    ExerciseFactory exerciseFactory() {
        return new ExerciseFactory();
    }

    @Provides
    @Singleton
    FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper(EGymApp app) {
        return new FirebaseRemoteConfigWrapper(app);
    }

    @Provides
    @Singleton
    RatingDialogManager ratingDialogManager() {
        return new RatingDialogManager();
    }

    @Provides
    FacebookManager facebookManager() {
        return new FacebookManager();
    }

    @Provides
    NotificationFileHandler notificationFileHandler() {
        return new NotificationFileHandler();
    }

    @Provides
    NotificationUtils notificationUtils(Context context, SessionSharedPreferences preferences, NotificationFileHandler notificationFileHandler, EventTracker tracker) {
        return new NotificationUtils(context, preferences, notificationFileHandler, tracker);
    }

    @Provides
    @Singleton
    SportScienceManager sportScienceManager(EGymApp app) {
        return new SportScienceManager(app);
    }

    @Provides
    @Singleton
    UnitConfig unitConfig(UserSharedPreferences userSharedPreferences, LocaleManager localeManager) {
        return new UnitConfig(userSharedPreferences, localeManager);
    }

    @Provides
    @Singleton
    OnboardingManager onboardingManager(UserSharedPreferences userSharedPreferences){
        return new OnboardingManager(userSharedPreferences);
    }

    @Provides
    @Singleton
    ConnectivityManager connectivityManager(EGymApp app){
        // getSystemService returns Object, hence the cast; if it returns null, the factory's null
        // check throws.
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    LocaleManager localeManager(EGymApp app){
        return new LocaleManager(app);
    }

    @Provides
    @Singleton
    SystemManager systemManager(){
        // Returns the existing INSTANCE constant instead of constructing one.
        return SystemManager.INSTANCE;
    }

    @Provides
    @Singleton
    NetworkManager networkManager(){
        return new NetworkManager();
    }

    @Provides
    @Singleton
    JobManager jobManager(EGymApp app){
        return new JobManager(app);
    }
}
