/*
 * Injects an AnalysisBioAgeActivity through Dagger's MembersInjector. It holds one Provider per
 * dependency, taken in the constructor, and injectMembers calls get() on each one every time it
 * runs. The inherited fields go through the base activities' injector helpers, in order from
 * BaseActivity through BaseDeepLinkActivity to BaseUserActivity. After that, the activity's own
 * presenter and onboardingManager fields are assigned directly. The two static helpers set those
 * two fields individually for callers that do not use the full injector.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class AnalysisBioAgeActivity_MembersInjector implements MembersInjector<AnalysisBioAgeActivity>
{
    private Provider<ConnectivityManager> connectivityManager;

    private Provider<SessionSharedPreferences> sessionPreferences;

    private Provider<ApplicationTracker> applicationTracker;

    private Provider<CustomDimensions> customDimensions;

    private Provider<TrackingGlobalState> trackingGlobalState;

    /**
     * Raw Provider passed to BaseDeepLinkActivity's presenter injection. It is separate from
     * presenter2, which supplies this activity's own AnalysisBioAgePresenter field.
     */
    private Provider presenter;

    private Provider<RestMobileAuthService> restMobileAuthService;

    private Provider<NetworkCacheConfig> networkCacheConfig;

    private Provider<FacebookManager> facebookManager;

    private Provider<WidgetManager> widgetManager;

    private Provider<NetworkManager> networkManager;

    private Provider<JobManager> jobManager;

    private Provider<AnalysisBioAgePresenter> presenter2;

    private Provider<OnboardingManager> onboardingManager;

    /**
     * The parameter order must match the fields: each provider is stored as given, and no argument
     * is checked for null.
     */
    public AnalysisBioAgeActivity_MembersInjector(
            Provider<ConnectivityManager> connectivityManager,
            Provider<SessionSharedPreferences> sessionPreferences,
            Provider<ApplicationTracker> applicationTracker,
            Provider<CustomDimensions> customDimensions,
            Provider<TrackingGlobalState> trackingGlobalState,
            Provider presenter,
            Provider<RestMobileAuthService> restMobileAuthService,
            Provider<NetworkCacheConfig> networkCacheConfig,
            Provider<FacebookManager> facebookManager,
            Provider<WidgetManager> widgetManager,
            Provider<NetworkManager> networkManager,
            Provider<JobManager> jobManager,
            Provider<AnalysisBioAgePresenter> presenter2,
            Provider<OnboardingManager> onboardingManager) {
        this.connectivityManager = connectivityManager;
        this.sessionPreferences = sessionPreferences;
        this.applicationTracker = applicationTracker;
        this.customDimensions = customDimensions;
        this.trackingGlobalState = trackingGlobalState;
        this.presenter = presenter;
        this.restMobileAuthService = restMobileAuthService;
        this.networkCacheConfig = networkCacheConfig;
        this.facebookManager = facebookManager;
        this.widgetManager = widgetManager;
        this.networkManager = networkManager;
        this.jobManager = jobManager;
        this.presenter2 = presenter2;
        this.onboardingManager = onboardingManager;
    }

    @Override
    public final void injectMembers(AnalysisBioAgeActivity instance)
    {
        // Each get() runs at injection time. Whether instances are shared across activities
        // depends on how each provider is scoped.
        BaseActivity_MembersInjector.injectConnectivityManager(instance, this.connectivityManager.get());
        BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
        BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
        BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
        BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
        BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, presenter.get());
        BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthService.get());
        BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
        BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
        BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
        BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
        BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
        // Assigned last, after all base-class fields. This fills the activity's presenter and
        // onboardingManager, which it dereferences from onCreate onward.
        instance.presenter = this.presenter2.get();
        instance.onboardingManager = onboardingManager.get();
    }

    /**
     * Sets only the presenter field, without touching the other dependencies.
     */
    public static void injectPresenter(AnalysisBioAgeActivity instance, AnalysisBioAgePresenter presenter)
    {
        instance.presenter = presenter;
    }

    /**
     * Sets only the onboardingManager field, without touching the other dependencies.
     */
    public static void injectOnboardingManager(AnalysisBioAgeActivity instance, OnboardingManager onboardingManager)
    {
        instance.onboardingManager = onboardingManager;
    }
}
