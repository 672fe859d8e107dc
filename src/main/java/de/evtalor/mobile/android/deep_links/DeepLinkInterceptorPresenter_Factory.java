/*
 * Builds DeepLinkInterceptorPresenter instances from five dependency providers. Each get call
 * takes a value from every provider and passes the values to the presenter's package-private
 * constructor, so each call yields a new presenter. The static newDeepLinkInterceptorPresenter
 * builds one from values already in hand.
 */
package de.evtalor.mobile.android.deep_links;

import dagger.internal.Factory;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class DeepLinkInterceptorPresenter_Factory implements Factory<DeepLinkInterceptorPresenter> {
  /**
   * One provider for each constructor parameter; each is read only when a presenter is built.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Only stores the providers; no dependency is requested until get runs.
   */
  public DeepLinkInterceptorPresenter_Factory(Provider<AuthRepository> authRepositoryProvider, Provider<EventTracker> eventTrackerProvider, Provider<ApplicationTracker> applicationTrackerProvider, Provider<SessionSharedPreferences> sessionPreferencesProvider, Provider<TrackingGlobalState> trackingGlobalStateProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
  }

  /**
   * Skips the providers and passes ready-made dependencies straight to the constructor, in its
   * parameter order.
   */
  public static DeepLinkInterceptorPresenter newDeepLinkInterceptorPresenter(AuthRepository authRepository, EventTracker eventTracker, ApplicationTracker applicationTracker, SessionSharedPreferences sessionPreferences, TrackingGlobalState trackingGlobalState) {
    return new DeepLinkInterceptorPresenter(authRepository, eventTracker, applicationTracker, sessionPreferences, trackingGlobalState);
  }

  @Override
  public DeepLinkInterceptorPresenter get() {  
    // The argument order must match the constructor: repository, event tracker, application
    // tracker, session preferences, tracking state.
    return new DeepLinkInterceptorPresenter(authRepositoryProvider.get(), eventTrackerProvider.get(), applicationTrackerProvider.get(), sessionPreferencesProvider.get(), trackingGlobalStateProvider.get());
  }
}
