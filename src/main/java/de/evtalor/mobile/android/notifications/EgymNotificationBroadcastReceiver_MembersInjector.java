/*
 * Fills the two injectable fields of the notification broadcast receiver from Dagger providers.
 * injectMembers casts the given object and asks each provider for a value in turn, assigning the
 * profile repository first and the event tracker second. The two static methods set one field each
 * from a value the caller already holds, without going through a provider.
 */
package de.evtalor.mobile.android.notifications;

import dagger.MembersInjector;

import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class EgymNotificationBroadcastReceiver_MembersInjector implements MembersInjector {
  private Provider<ProfileRepository> profileRepositoryProvider;
  private Provider<EventTracker> eventTrackerProvider;

  public EgymNotificationBroadcastReceiver_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if anything other than the receiver is passed in, so this
    // injector serves that one type only.
    EgymNotificationBroadcastReceiver egymNotificationBroadcastReceiver = (EgymNotificationBroadcastReceiver) instance;
    egymNotificationBroadcastReceiver.profileRepository = profileRepositoryProvider.get();
    egymNotificationBroadcastReceiver.eventTracker = eventTrackerProvider.get();
  }

  /**
   * Assigns directly, with no provider call, so the caller decides which instance the receiver
   * gets.
   */
  public static void injectProfileRepository(EgymNotificationBroadcastReceiver instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectEventTracker(EgymNotificationBroadcastReceiver instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
