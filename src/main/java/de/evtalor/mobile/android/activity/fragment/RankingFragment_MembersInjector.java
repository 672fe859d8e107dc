/*
 * Fills RankingFragment's injected fields from providers. injectMembers pulls one instance from
 * each of the seven providers on every call and assigns it, handing the connectivity manager to
 * the base fragment's injector because that field belongs to the parent class. The static create
 * factory builds an injector from the providers, and the static per-field methods set a single
 * dependency directly.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.ui.OnboardingManager;

import javax.inject.Provider;

public final class RankingFragment_MembersInjector
    implements MembersInjector<RankingFragment> {
  /**
   * One provider per injected field; get() is called on each of them every time injectMembers
   * runs, so whether instances are shared depends on the providers.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<RankingRepository> rankingRepositoryProvider;
  private Provider<RatingDialogManager> ratingDialogManagerProvider;
  private Provider<OnboardingManager> onboardingManagerProvider;
  private Provider<SessionSharedPreferences> sessionPreferencesProvider;
  private Provider<DemoModeManager> demoModeManagerProvider;
  private Provider<LocaleManager> localeManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public RankingFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.rankingRepositoryProvider = rankingRepositoryProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  /**
   * Same as the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<RankingFragment> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new RankingFragment_MembersInjector(
        connectivityManagerProvider,
        rankingRepositoryProvider,
        ratingDialogManagerProvider,
        onboardingManagerProvider,
        sessionPreferencesProvider,
        demoModeManagerProvider,
        localeManagerProvider);
  }

  /**
   * Sets the parent class field first and then this class's own six fields; each value comes from
   * a fresh get() call on its provider.
   */
  @Override
  public final void injectMembers(RankingFragment instance) {
    BaseFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    instance.rankingRepository = rankingRepositoryProvider.get();
    instance.ratingDialogManager = ratingDialogManagerProvider.get();
    instance.onboardingManager = onboardingManagerProvider.get();
    instance.sessionPreferences = sessionPreferencesProvider.get();
    instance.demoModeManager = demoModeManagerProvider.get();
    instance.localeManager = localeManagerProvider.get();
  }

  /**
   * Assigns one field directly, without going through any provider.
   */
  public static void injectRankingRepository(
      RankingFragment instance, RankingRepository rankingRepository) {
    instance.rankingRepository = rankingRepository;
  }

  public static void injectRatingDialogManager(
      RankingFragment instance, RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }

  public static void injectOnboardingManager(
      RankingFragment instance, OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectSessionSharedPreferences(
      RankingFragment instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectDemoModeManager(
      RankingFragment instance, DemoModeManager demoModeManager) {
    instance.demoModeManager = demoModeManager;
  }

  public static void injectLocaleManager(
      RankingFragment instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
