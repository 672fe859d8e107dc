/*
 * Fills the injectable fields of an InitialRatingFragment from six providers. injectMembers sets
 * them in class-hierarchy order. The connectivity manager goes through the BaseEgymDialogFragment
 * helper, and the tracker and dialog manager through the RatingFragment helpers. Last come the
 * fragment's own event tracker, profile repository and remote-config wrapper, through the static
 * methods below. Each provider's get is called once per injectMembers call, so whether instances
 * are shared depends on how the providers are scoped.
 */
package de.evtalor.mobile.android.rating;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment_MembersInjector;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class InitialRatingFragment_MembersInjector
    implements MembersInjector<InitialRatingFragment> {

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<RatingDialogManager> ratingDialogManagerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider;

  public InitialRatingFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.firebaseRemoteConfigWrapperProvider = firebaseRemoteConfigWrapperProvider;
  }

  /**
   * Equivalent to the constructor; all six providers are positional, so argument order must match
   * the field list.
   */
  public static MembersInjector<InitialRatingFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider) {
    return new InitialRatingFragment_MembersInjector(connectivityManagerProvider,
        applicationTrackerProvider, ratingDialogManagerProvider, eventTrackerProvider,
        profileRepositoryProvider, firebaseRemoteConfigWrapperProvider);
  }

  @Override
  public final void injectMembers(InitialRatingFragment instance) {
    // Inherited fields are set before the subclass's own, so the tracker and dialog manager are
    // present by the time the event tracker, repository and config wrapper are assigned.
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(instance,
        connectivityManagerProvider.get());

    RatingFragment_MembersInjector.injectApplicationTracker(instance,
        applicationTrackerProvider.get());

    RatingFragment_MembersInjector.injectRatingDialogManager(instance,
        ratingDialogManagerProvider.get());

    injectEventTracker(instance, eventTrackerProvider.get());

    injectProfileRepository(instance, profileRepositoryProvider.get());

    injectFirebaseRemoteConfigWrapper(instance, firebaseRemoteConfigWrapperProvider.get());
  }

  /**
   * Public static setters allow one field to be set without running the whole injection.
   */
  public static void injectEventTracker(
      InitialRatingFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectProfileRepository(
      InitialRatingFragment instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectFirebaseRemoteConfigWrapper(
      InitialRatingFragment instance,
      FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper) {
    // The wrapper arrives through a method named after its type but is stored in the field
    // remoteConfigWrapper.
    instance.remoteConfigWrapper = firebaseRemoteConfigWrapper;
  }
}
