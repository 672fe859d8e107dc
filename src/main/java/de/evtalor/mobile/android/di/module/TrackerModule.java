/*
 * Declares how Dagger builds the tracking and crash-reporting objects, all as singletons.
 * TrackingGlobalState is built from the app and two preference wrappers. It feeds both
 * CustomDimensions and ApplicationTracker. ApplicationTracker in turn is wrapped by EventTracker,
 * so requesting an EventTracker pulls in that whole chain.
 */
package de.evtalor.mobile.android.di.module;

import android.net.ConnectivityManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import dagger.Provides;

import de.evtalor.mobile.android.BuildConfig;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.logging.CrashReportingTree;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import io.fabric.sdk.android.Fabric;

import javax.inject.Singleton;

import timber.log.Timber;

@dagger.Module
public class TrackerModule {

    /**
     * ApplicationTracker needs CustomDimensions and TrackingGlobalState. Because both are
     * singletons, it shares the same state object that CustomDimensions received.
     */
    @Singleton
    @Provides
    ApplicationTracker provideApplicationTracker(EGymApp application, CustomDimensions customDimensions, TrackingGlobalState trackingGlobalState) {
        return new ApplicationTracker(application, customDimensions, trackingGlobalState);
    }

    @Singleton
    @Provides
    EventTracker provideEventTracker(ApplicationTracker tracker) {
        return new EventTracker(tracker);
    }

    /**
     * CustomDimensions draws on locale, connectivity, profile, network, tracking-state and
     * session-preference sources. Each is resolved by Dagger before this call.
     */
    @Singleton
    @Provides
    CustomDimensions provideCustomDimensions(LocaleManager localeManager, ConnectivityManager connectivityManager, ProfileRepository profileRepository, NetworkManager networkManager, TrackingGlobalState state, SessionSharedPreferences sessionPreferences) {
        return new CustomDimensions(localeManager, connectivityManager, profileRepository, networkManager, state, sessionPreferences);
    }

    @Singleton
    @Provides
    TrackingGlobalState provideTrackingGlobalState(EGymApp app, UserSharedPreferences userSharedPreferences, ApplicationSharedPreferences applicationSharedPreferences) {
        return new TrackingGlobalState(app, userSharedPreferences, applicationSharedPreferences);
    }

    @Singleton
    @Provides
    Timber.Tree provideCrashReportingTree(EGymApp app) {
        // The core is kept in a local variable so the very instance registered with Crashlytics
        // can receive the custom key afterwards.
        CrashlyticsCore core = new CrashlyticsCore.Builder().build();
        Fabric.with(app, new Crashlytics.Builder()
                .core(core)
                .build());
        core.setString("GIT_SHA", BuildConfig.defaultLocale);
        return new CrashReportingTree();
    }
}
