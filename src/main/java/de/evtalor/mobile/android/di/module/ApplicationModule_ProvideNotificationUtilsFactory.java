/*
 * Supplies NotificationUtils by pulling four dependencies from their providers and passing them,
 * together with the module, to a static helper that calls ApplicationModule.notificationUtils().
 * The constructor is public, so callers build this factory directly instead of through a create()
 * method.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.notifications.NotificationFileHandler;
import de.evtalor.mobile.android.notifications.NotificationUtils;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationUtilsFactory implements Factory<NotificationUtils> {
  private ApplicationModule module;

  private Provider<Context> contextProvider;

  /**
   * Provider of session preferences; the module passes them to NotificationUtils as its second
   * constructor argument.
   */
  private Provider<SessionSharedPreferences> sPrefsProvider;

  private Provider<NotificationFileHandler> notificationFileHandlerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public ApplicationModule_ProvideNotificationUtilsFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SessionSharedPreferences> sPrefsProvider,
      Provider<NotificationFileHandler> notificationFileHandlerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sPrefsProvider = sPrefsProvider;
    this.notificationFileHandlerProvider = notificationFileHandlerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public NotificationUtils get() {
    // Each provider is called once per get(), left to right, in the order of the helper's
    // parameters. A fresh NotificationFileHandler is obtained on each call whenever that binding
    // is unscoped.
    return proxyProvideNotificationUtils(module, contextProvider.get(), sPrefsProvider.get(), notificationFileHandlerProvider.get(), eventTrackerProvider.get());
  }

  /**
   * Static, so the same construction can run with explicitly supplied dependencies and no factory;
   * it rejects a null result.
   */
  public static NotificationUtils proxyProvideNotificationUtils(ApplicationModule instance,
      Context context, SessionSharedPreferences sPrefs, NotificationFileHandler notificationFileHandler,
      EventTracker eventTracker) {
    return Preconditions.checkNotNull(instance.notificationUtils(context, sPrefs, notificationFileHandler, eventTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
