/*
 * Dagger factory for the bio-age presenter. get builds a new presenter on each call, reading each
 * of the five providers at that moment and passing the values in constructor order. The static
 * method builds one from dependencies the caller already has.
 */
package de.evtalor.mobile.android.analysis.bioage;

import dagger.internal.Factory;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class AnalysisBioAgePresenter_Factory implements Factory<AnalysisBioAgePresenter> {
  private Provider<ApplicationTracker> trackerProvider;

  private Provider<AnalysisRepository> repositoryProvider;

  private Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider;

  private Provider<UserSharedPreferences> preferencesProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  /**
   * Holds providers rather than values, so dependencies are resolved at each get.
   */
  public AnalysisBioAgePresenter_Factory(Provider<ApplicationTracker> trackerProvider, Provider<AnalysisRepository> repositoryProvider, Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider, Provider<UserSharedPreferences> preferencesProvider, Provider<DemoModeManager> demoModeManagerProvider) {  
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
  }

  @Override
  public final AnalysisBioAgePresenter get() {  
    // Each call returns a distinct instance; whether dependencies are shared depends on how the
    // providers are scoped.
    return new AnalysisBioAgePresenter(trackerProvider.get(), repositoryProvider.get(), remoteConfigProvider.get(), preferencesProvider.get(), demoModeManagerProvider.get());
  }

  /**
   * Parameter order mirrors the constructor: tracker, repository, remote config, preferences, demo
   * mode manager.
   */
  public static AnalysisBioAgePresenter newAnalysisBioAgePresenter(ApplicationTracker tracker, AnalysisRepository repository, FirebaseRemoteConfigWrapper remoteConfig, UserSharedPreferences preferences, DemoModeManager demoModeManager) {  
    return new AnalysisBioAgePresenter(tracker, repository, remoteConfig, preferences, demoModeManager);
  }
}
