/*
 * Supplies a FriendsRankingFragment with its dependencies by taking one instance from each of
 * eight Dagger providers per injectMembers call. Fields declared higher in the class hierarchy are
 * set through their own classes' injectors: first the base fragment's connectivity manager, then
 * the six RankingFragment services. Only the profile repository, the one field declared on
 * FriendsRankingFragment itself, is written by this class's static helper.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.ui.OnboardingManager;

import javax.inject.Provider;

/**
 * Holds providers instead of instances, so each injectMembers call asks every provider again;
 * whether that yields a new object depends on the provider's scope.
 */
public final class FriendsRankingFragment_MembersInjector implements MembersInjector<FriendsRankingFragment> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<RankingRepository> rankingRepositoryProvider;

  private Provider<RatingDialogManager> ratingDialogManagerProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  public FriendsRankingFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.rankingRepositoryProvider = rankingRepositoryProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor; swapping two
   * providers of the same type would compile but inject the wrong objects.
   */
  public static MembersInjector<FriendsRankingFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new FriendsRankingFragment_MembersInjector(connectivityManagerProvider,
        rankingRepositoryProvider, ratingDialogManagerProvider, onboardingManagerProvider,
        sessionPreferencesProvider, demoModeManagerProvider, localeManagerProvider,
        profileRepositoryProvider);
  }

  /**
   * Injection goes from the most general class to the most specific: first BaseFragment's field,
   * then RankingFragment's fields, then this fragment's own field.
   */
  @Override
  public void injectMembers(FriendsRankingFragment instance) {
    BaseFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    RankingFragment_MembersInjector.injectRankingRepository(instance, rankingRepositoryProvider.get());
    RankingFragment_MembersInjector.injectRatingDialogManager(instance, ratingDialogManagerProvider.get());
    RankingFragment_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
    RankingFragment_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferencesProvider.get());
    RankingFragment_MembersInjector.injectDemoModeManager(instance, demoModeManagerProvider.get());
    RankingFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Static and stateless: it assigns the package-visible field directly, so that field must stay
   * non-private.
   */
  public static void injectProfileRepository(FriendsRankingFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
