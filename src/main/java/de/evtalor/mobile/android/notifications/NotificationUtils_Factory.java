/*
 * Builds NotificationUtils instances for Dagger from four providers. Each get() call asks every
 * provider for a value and passes them to a new NotificationUtils, so every call returns a fresh
 * object. Whether the dependencies it receives are shared depends only on the providers' own
 * scoping.
 */
package de.evtalor.mobile.android.notifications;

import android.content.Context;

import dagger.internal.Factory;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class NotificationUtils_Factory implements Factory {
  private Provider<Context> contextProvider;
  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;
  private Provider<NotificationFileHandler> notificationFileHandlerProvider;
  private Provider<EventTracker> eventTrackerProvider;

  public NotificationUtils_Factory(Provider<Context> contextProvider, Provider<SessionSharedPreferences> sessionSharedPreferencesProvider, Provider<NotificationFileHandler> notificationFileHandlerProvider, Provider<EventTracker> eventTrackerProvider) {
    this.contextProvider = contextProvider;
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.notificationFileHandlerProvider = notificationFileHandlerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public final Object get() {
    // The argument order here (context, session preferences, file handler, tracker) has to match
    // the NotificationUtils constructor's parameter order.
    return new NotificationUtils(contextProvider.get(), sessionSharedPreferencesProvider.get(), notificationFileHandlerProvider.get(), eventTrackerProvider.get());
  }
}
