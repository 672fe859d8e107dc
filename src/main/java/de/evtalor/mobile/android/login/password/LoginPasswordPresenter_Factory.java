/*
 * Dagger factory for LoginPasswordPresenter. The constructor, or create, stores one provider per
 * constructor dependency. Each get() call draws a fresh value from all five providers and builds a
 * new presenter through newLoginPasswordPresenter, so any reuse of instances depends on the
 * surrounding component, not on this class. newLoginPasswordPresenter passes its arguments to the
 * constructor in the same order and can be called directly when the dependencies are already at
 * hand.
 */
package de.evtalor.mobile.android.login.password;

import dagger.internal.Factory;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class LoginPasswordPresenter_Factory implements Factory<LoginPasswordPresenter> {
  /**
   * Supplies the AuthRepository the presenter uses for its login requests.
   */
  private Provider<AuthRepository> repositoryProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  /**
   * Supplies the session preferences where the presenter saves the user after a successful login.
   */
  private Provider<SessionSharedPreferences> preferencesProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  public LoginPasswordPresenter_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SessionSharedPreferences> preferencesProvider,
      Provider<WidgetManager> widgetManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.widgetManagerProvider = widgetManagerProvider;
  }

  /**
   * Same result as the constructor; a static entry point for component code.
   */
  public static LoginPasswordPresenter_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SessionSharedPreferences> preferencesProvider,
      Provider<WidgetManager> widgetManagerProvider) {
    return new LoginPasswordPresenter_Factory(repositoryProvider, applicationTrackerProvider,
        eventTrackerProvider, preferencesProvider, widgetManagerProvider);
  }

  public static LoginPasswordPresenter newLoginPasswordPresenter(AuthRepository authRepository,
      ApplicationTracker applicationTracker,
      EventTracker eventTracker,
      SessionSharedPreferences sessionSharedPreferences,
      WidgetManager widgetManager) {
    return new LoginPasswordPresenter(authRepository, applicationTracker, eventTracker,
        sessionSharedPreferences, widgetManager);
  }

  @Override
  public LoginPasswordPresenter get() {
    // Provider order must match the constructor parameters: repository, application tracker, event
    // tracker, preferences, widget manager.
    return newLoginPasswordPresenter(repositoryProvider.get(), applicationTrackerProvider.get(), eventTrackerProvider.get(), preferencesProvider.get(), widgetManagerProvider.get());
  }
}
