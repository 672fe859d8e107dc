/*
 * Fills a TemplateEditActivity with its dependencies, taking each from a Provider handed to the
 * constructor. The constructor only stores the thirteen providers. All lookups happen when
 * injectMembers runs, which reads one value from each provider and passes it on. The values for
 * fields declared higher up the activity's class chain go to the static helpers of BaseActivity,
 * BaseDeepLinkActivity and BaseUserActivity. The activity's own presenter is set last.
 */
package de.evtalor.mobile.android.template_edit;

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
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class TemplateEditActivity_MembersInjector implements MembersInjector {
	/**
	 * One provider per injected field. None is read before injectMembers, so a provider that
	 * cannot yet supply its value only fails at injection time.
	 */
	private Provider<ConnectivityManager> connectivityManager;
	private Provider<SessionSharedPreferences> sessionPreferences;
	private Provider<ApplicationTracker> applicationTracker;
	private Provider<CustomDimensions> customDimensions;
	private Provider<TrackingGlobalState> trackingGlobalState;
	/**
	 * Raw Provider with no type argument. Its value is passed on as a plain Object and only
	 * checked by whichever helper receives it.
	 */
	private Provider deepLinkHelper;
	private Provider<RestMobileAuthService> restMobileAuthService;
	private Provider<NetworkCacheConfig> networkCacheConfig;
	private Provider<FacebookManager> facebookManager;
	private Provider<WidgetManager> widgetManager;
	private Provider<NetworkManager> networkManager;
	private Provider<JobManager> jobManager;
	private Provider<TemplateEditPresenter> presenter;

	public TemplateEditActivity_MembersInjector(
			Provider<ConnectivityManager> connectivityManager,
			Provider<SessionSharedPreferences> sessionPreferences,
			Provider<ApplicationTracker> applicationTracker,
			Provider<CustomDimensions> customDimensions,
			Provider<TrackingGlobalState> trackingGlobalState,
			Provider deepLinkHelper,
			Provider<RestMobileAuthService> restMobileAuthService,
			Provider<NetworkCacheConfig> networkCacheConfig,
			Provider<FacebookManager> facebookManager,
			Provider<WidgetManager> widgetManager,
			Provider<NetworkManager> networkManager,
			Provider<JobManager> jobManager,
			Provider<TemplateEditPresenter> presenter) {
		this.connectivityManager = connectivityManager;
		this.sessionPreferences = sessionPreferences;
		this.applicationTracker = applicationTracker;
		this.customDimensions = customDimensions;
		this.trackingGlobalState = trackingGlobalState;
		this.deepLinkHelper = deepLinkHelper;
		this.restMobileAuthService = restMobileAuthService;
		this.networkCacheConfig = networkCacheConfig;
		this.facebookManager = facebookManager;
		this.widgetManager = widgetManager;
		this.networkManager = networkManager;
		this.jobManager = jobManager;
		this.presenter = presenter;
	}

	@Override
	public final void injectMembers(Object obj) {
		// A target that is not a TemplateEditActivity fails here with a ClassCastException before
		// any field is set.
		TemplateEditActivity instance = (TemplateEditActivity) obj;
		// Each get() call is made at injection time. Whether two injections share a value depends
		// on how each provider is bound, not on this class.
		BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
		BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
		BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
		BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
		BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
		// The deepLinkHelper value goes into the deep-link base class through its injectPresenter
		// helper, not through a helper named after the field.
		BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkHelper.get());
		BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthService.get());
		BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
		BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
		BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
		BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
		BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
		// The subclass presenter is assigned after every base-class field, so all inherited
		// dependencies are in place when it arrives.
		injectPresenter(instance, presenter.get());
	}

	/**
	 * Static so callers can set the presenter without building an injector. The parameter is an
	 * Object, so a value of any other type throws a ClassCastException when cast, while null
	 * passes the cast and clears the field.
	 */
	public static void injectPresenter(TemplateEditActivity instance, Object presenter) {
		instance.presenter = (TemplateEditPresenter) presenter;
	}
}
