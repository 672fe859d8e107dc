/*
 * Supplies a FriendsRequestsDialogFragment with its dependencies by taking one instance from each
 * of four Dagger providers per injectMembers call. The connectivity manager, declared on the base
 * dialog class, is set through that class's injector. The profile repository, network cache
 * manager and application tracker are written through this class's static helpers.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

/**
 * Holds providers instead of instances, so each injectMembers call asks every provider again;
 * whether that yields a new object depends on the provider's scope.
 */
public final class FriendsRequestsDialogFragment_MembersInjector implements MembersInjector<FriendsRequestsDialogFragment> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<NetworkCacheManager> networkCacheManagerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  public FriendsRequestsDialogFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.networkCacheManagerProvider = networkCacheManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
  }

  @Override
  public void injectMembers(FriendsRequestsDialogFragment instance) {
    // The base class field is set first, then the three fields declared on the dialog, so every
    // dependency is in place before onCreate returns.
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectNetworkCacheManager(instance, networkCacheManagerProvider.get());
    injectApplicationTracker(instance, applicationTrackerProvider.get());
  }

  /**
   * Each static helper assigns one package-visible field directly, so those fields must stay
   * non-private for injection to compile.
   */
  public static void injectProfileRepository(FriendsRequestsDialogFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectNetworkCacheManager(FriendsRequestsDialogFragment instance,
      NetworkCacheManager networkCacheManager) {
    instance.networkCacheManager = networkCacheManager;
  }

  public static void injectApplicationTracker(FriendsRequestsDialogFragment instance,
      ApplicationTracker applicationTracker) {
    instance.applicationTracker = applicationTracker;
  }
}
