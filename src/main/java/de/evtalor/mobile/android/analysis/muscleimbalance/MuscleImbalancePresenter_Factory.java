/*
 * Dagger factory for MuscleImbalancePresenter whose get() resolves each of its five providers and
 * calls the package-private constructor, producing a new presenter per call.
 * newMuscleImbalancePresenter builds one the same way from values the caller already has.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import dagger.internal.Factory;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class MuscleImbalancePresenter_Factory implements Factory<MuscleImbalancePresenter> {
  /**
   * Field order differs from the constructor's argument order; the constructor assigns each
   * provider by name.
   */
  private Provider<UserSharedPreferences> userPreferencesProvider;

  private Provider<ApplicationTracker> trackerProvider;

  private Provider<AnalysisRepository> analysisRepositoryProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<FirebaseRemoteConfigWrapper> remoteConfigWrapperProvider;

  /**
   * Parameters follow the presenter constructor's order: repository, tracker, demo mode manager,
   * remote config wrapper, user preferences.
   */
  public MuscleImbalancePresenter_Factory(Provider<AnalysisRepository> analysisRepositoryProvider,
      Provider<ApplicationTracker> trackerProvider, Provider<DemoModeManager> demoModeManagerProvider,
      Provider<FirebaseRemoteConfigWrapper> remoteConfigWrapperProvider,
      Provider<UserSharedPreferences> userPreferencesProvider) {
    this.analysisRepositoryProvider = analysisRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.remoteConfigWrapperProvider = remoteConfigWrapperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public final MuscleImbalancePresenter get() {
    // Each provider's get() is called on every factory call, so the presenter's dependencies are
    // whatever those providers return at that moment.
    return new MuscleImbalancePresenter(
        analysisRepositoryProvider.get(),
        trackerProvider.get(),
        demoModeManagerProvider.get(),
        remoteConfigWrapperProvider.get(),
        userPreferencesProvider.get());
  }

  /**
   * Builds a presenter from ready values, without going through any provider.
   */
  public static MuscleImbalancePresenter newMuscleImbalancePresenter(AnalysisRepository analysisRepository,
      ApplicationTracker tracker, DemoModeManager demoModeManager,
      FirebaseRemoteConfigWrapper remoteConfigWrapper,
      UserSharedPreferences userPreferences) {
    return new MuscleImbalancePresenter(analysisRepository, tracker, demoModeManager, remoteConfigWrapper, userPreferences);
  }
}
