/*
 * Builds PasswordPresenter instances for dependency injection: it holds five providers and, on
 * every get, asks each for a value and passes them to a new presenter, so no two calls share a
 * presenter. The static create wraps the providers in a factory, and newPasswordPresenter builds a
 * presenter from ready values with no providers involved.
 */
package de.evtalor.mobile.android.password;

import dagger.internal.Factory;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
  private Provider<AuthRepository> repositoryProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<SessionSharedPreferences> preferencesProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public PasswordPresenter_Factory(Provider<AuthRepository> repositoryProvider, Provider<ApplicationTracker> applicationTrackerProvider, Provider<EventTracker> eventTrackerProvider, Provider<SessionSharedPreferences> preferencesProvider, Provider<WidgetManager> widgetManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.widgetManagerProvider = widgetManagerProvider;
  }

  /**
   * Equivalent to the constructor; callers use it to get a factory without new.
   */
  public static PasswordPresenter_Factory create(Provider<AuthRepository> repositoryProvider, Provider<ApplicationTracker> applicationTrackerProvider, Provider<EventTracker> eventTrackerProvider, Provider<SessionSharedPreferences> preferencesProvider, Provider<WidgetManager> widgetManagerProvider) {
    return new PasswordPresenter_Factory(repositoryProvider, applicationTrackerProvider, eventTrackerProvider, preferencesProvider, widgetManagerProvider);
  }

  /**
   * Argument order matches the PasswordPresenter constructor: repository, application tracker,
   * event tracker, preferences, widget manager.
   */
  public static PasswordPresenter newPasswordPresenter(AuthRepository repository, ApplicationTracker applicationTracker, EventTracker eventTracker, SessionSharedPreferences preferences, WidgetManager widgetManager) {
    return new PasswordPresenter(repository, applicationTracker, eventTracker, preferences, widgetManager);
  }

  @Override
  public final PasswordPresenter get() {
    // Each call builds a new presenter and calls get on all five providers in argument order.
    return new PasswordPresenter(this.repositoryProvider.get(), this.applicationTrackerProvider.get(), this.eventTrackerProvider.get(), this.preferencesProvider.get(), this.widgetManagerProvider.get());
  }
}
