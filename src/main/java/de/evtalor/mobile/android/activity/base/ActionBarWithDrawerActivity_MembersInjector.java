/*
 * Dagger members injector that fills the injected fields of ActionBarWithDrawerActivity and of its
 * superclasses, using one Provider per dependency. injectMembers first calls the static inject
 * methods of the BaseActivity, BaseDeepLinkActivity and BaseUserActivity injectors, going from the
 * root class down. It then assigns this class's own six fields directly. The static methods at the
 * end set those six fields one at a time, in the same way that injectMembers uses the superclass
 * injectors.
 */
package de.evtalor.mobile.android.activity.base;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class ActionBarWithDrawerActivity_MembersInjector
		implements MembersInjector<ActionBarWithDrawerActivity> {
	/**
	 * injectMembers calls get() on each provider once per run. Whether that returns a new object
	 * or a shared one depends on how the provider's binding is scoped.
	 */
	private Provider<ConnectivityManager> connectivityManagerProvider;

	private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

	private Provider<ApplicationTracker> applicationTrackerProvider;

	private Provider<CustomDimensions> customDimensionsProvider;

	private Provider<TrackingGlobalState> trackingGlobalStateProvider;

	/**
	 * Supplies the presenter field of the deep-link layer through
	 * BaseDeepLinkActivity_MembersInjector.injectPresenter.
	 */
	private Provider<BaseDeepLinkPresenter> baseDeepLinkPresenterProvider;

	private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

	private Provider<NetworkCacheConfig> networkCacheConfigProvider;

	private Provider<FacebookManager> facebookManagerProvider;

	private Provider<WidgetManager> widgetManagerProvider;

	private Provider<NetworkManager> networkManagerProvider;

	private Provider<JobManager> jobManagerProvider;

	/**
	 * The last six providers serve fields declared in ActionBarWithDrawerActivity itself; the
	 * twelve before them serve superclass fields.
	 */
	private Provider<UserSharedPreferences> userSharedPreferencesProvider;

	private Provider<RankingRepository> rankingRepositoryProvider;

	private Provider<ProfileRepository> profileRepositoryProvider;

	private Provider<DemoModeManager> demoModeManagerProvider;

	private Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider;

	private Provider<LocaleManager> localeManagerProvider;

	/**
	 * Parameters follow the same order as the fields. Because every Provider type argument is
	 * different, passing them in the wrong order fails to compile instead of injecting the wrong
	 * object.
	 */
	public ActionBarWithDrawerActivity_MembersInjector(
			Provider<ConnectivityManager> connectivityManagerProvider,
			Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
			Provider<ApplicationTracker> applicationTrackerProvider,
			Provider<CustomDimensions> customDimensionsProvider,
			Provider<TrackingGlobalState> trackingGlobalStateProvider,
			Provider<BaseDeepLinkPresenter> baseDeepLinkPresenterProvider,
			Provider<RestMobileAuthService> restMobileAuthServiceProvider,
			Provider<NetworkCacheConfig> networkCacheConfigProvider,
			Provider<FacebookManager> facebookManagerProvider,
			Provider<WidgetManager> widgetManagerProvider,
			Provider<NetworkManager> networkManagerProvider,
			Provider<JobManager> jobManagerProvider,
			Provider<UserSharedPreferences> userSharedPreferencesProvider,
			Provider<RankingRepository> rankingRepositoryProvider,
			Provider<ProfileRepository> profileRepositoryProvider,
			Provider<DemoModeManager> demoModeManagerProvider,
			Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider,
			Provider<LocaleManager> localeManagerProvider) {
		this.connectivityManagerProvider = connectivityManagerProvider;
		this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
		this.applicationTrackerProvider = applicationTrackerProvider;
		this.customDimensionsProvider = customDimensionsProvider;
		this.trackingGlobalStateProvider = trackingGlobalStateProvider;
		this.baseDeepLinkPresenterProvider = baseDeepLinkPresenterProvider;
		this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
		this.networkCacheConfigProvider = networkCacheConfigProvider;
		this.facebookManagerProvider = facebookManagerProvider;
		this.widgetManagerProvider = widgetManagerProvider;
		this.networkManagerProvider = networkManagerProvider;
		this.jobManagerProvider = jobManagerProvider;
		this.userSharedPreferencesProvider = userSharedPreferencesProvider;
		this.rankingRepositoryProvider = rankingRepositoryProvider;
		this.profileRepositoryProvider = profileRepositoryProvider;
		this.demoModeManagerProvider = demoModeManagerProvider;
		this.firebaseRemoteConfigWrapperProvider = firebaseRemoteConfigWrapperProvider;
		this.localeManagerProvider = localeManagerProvider;
	}

	/**
	 * Superclass fields are filled before this class's own: BaseActivity first, then the deep-link
	 * layer, then the user layer. If a provider throws, injection stops partway and the fields
	 * after it stay unset.
	 */
	@Override
	public final void injectMembers(ActionBarWithDrawerActivity instance) {
		// Uses the static BaseActivity injector, so the inherited field is written the same way as
		// for a plain BaseActivity.
		BaseActivity_MembersInjector.injectConnectivityManager(instance,
																												connectivityManagerProvider.get());
		BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance,
																																	sessionSharedPreferencesProvider
																																			.get());
		BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance,
																																	applicationTrackerProvider
																																			.get());
		BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance,
																																customDimensionsProvider
																																		.get());
		BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance,
																																	 trackingGlobalStateProvider
																																			 .get());
		BaseDeepLinkActivity_MembersInjector.injectPresenter(instance,
																												 baseDeepLinkPresenterProvider
																														 .get());
		BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance,
																																 restMobileAuthServiceProvider
																																		 .get());
		BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance,
																															networkCacheConfigProvider
																																	.get());
		// The FacebookManager from facebookManagerProvider is handed to
		// injectFacebookManagerLifeCycle.
		BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance,
																													 facebookManagerProvider.get());
		BaseUserActivity_MembersInjector.injectWidgetManager(instance,
																												 widgetManagerProvider.get());
		BaseUserActivity_MembersInjector.injectNetworkManager(instance,
																													networkManagerProvider.get());
		BaseUserActivity_MembersInjector.injectJobManager(instance,
																											jobManagerProvider.get());
		// This class's own fields are assigned directly, since they are package-private and this
		// injector is in the same package.
		instance.userSharedPreferences = userSharedPreferencesProvider.get();
		instance.rankingRepository = rankingRepositoryProvider.get();
		instance.profileRepository = profileRepositoryProvider.get();
		instance.demoModeManager = demoModeManagerProvider.get();
		instance.firebaseRemoteConfigWrapper = firebaseRemoteConfigWrapperProvider.get();
		instance.localeManager = localeManagerProvider.get();
	}

	/**
	 * Each static setter overwrites one field with no null check.
	 */
	public static void injectUserSharedPreferences(ActionBarWithDrawerActivity instance,
			UserSharedPreferences userSharedPreferences) {
		instance.userSharedPreferences = userSharedPreferences;
	}

	public static void injectRankingRepository(ActionBarWithDrawerActivity instance,
			RankingRepository rankingRepository) {
		instance.rankingRepository = rankingRepository;
	}

	public static void injectProfileRepository(ActionBarWithDrawerActivity instance,
			ProfileRepository profileRepository) {
		instance.profileRepository = profileRepository;
	}

	public static void injectDemoModeManager(ActionBarWithDrawerActivity instance,
																				DemoModeManager demoModeManager) {
		instance.demoModeManager = demoModeManager;
	}

	public static void injectFirebaseRemoteConfigWrapper(ActionBarWithDrawerActivity instance,
																										FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper) {
		instance.firebaseRemoteConfigWrapper = firebaseRemoteConfigWrapper;
	}

	public static void injectLocaleManager(ActionBarWithDrawerActivity instance,
																			LocaleManager localeManager) {
		instance.localeManager = localeManager;
	}
}
