/*
 * Creates WeightPresenter instances for Dagger. It stores six Providers, and get() asks each one
 * for a value and calls the package-visible WeightPresenter constructor, so every get() returns a
 * new presenter. create is a static alternative to the constructor. newWeightPresenter builds a
 * presenter from values the caller already has, without using any Provider. Whether several
 * screens share one presenter depends on how the component that holds this factory scopes it.
 */
package de.evtalor.mobile.android.analysis.weight;

import dagger.internal.Factory;

import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;

import javax.inject.Provider;

public final class WeightPresenter_Factory implements Factory<WeightPresenter> {
  private Provider<AnalysisRepository> analysisRepositoryProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<NetworkCacheManager> networkCacheManagerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<RatingDialogManager> ratingDialogManagerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  /**
   * The constructor stores the Providers without null checks; a null one fails only when get() is
   * called.
   */
  public WeightPresenter_Factory(Provider<AnalysisRepository> analysisRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<CustomDimensions> customDimensionsProvider) {
    this.analysisRepositoryProvider = analysisRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.networkCacheManagerProvider = networkCacheManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
  }

  public static WeightPresenter_Factory create(
      Provider<AnalysisRepository> analysisRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<CustomDimensions> customDimensionsProvider) {
    return new WeightPresenter_Factory(analysisRepositoryProvider, profileRepositoryProvider, networkCacheManagerProvider, applicationTrackerProvider, ratingDialogManagerProvider, customDimensionsProvider);
  }

  @Override
  public final WeightPresenter get() {
    // The arguments follow the order of WeightPresenter's constructor parameters, and each
    // Provider is asked again on every call.
    return new WeightPresenter(analysisRepositoryProvider.get(), profileRepositoryProvider.get(), networkCacheManagerProvider.get(), applicationTrackerProvider.get(), ratingDialogManagerProvider.get(), customDimensionsProvider.get());
  }

  /**
   * This method builds a presenter directly from instances the caller already has, with no
   * Provider involved.
   */
  public static WeightPresenter newWeightPresenter(AnalysisRepository analysisRepository,
      ProfileRepository profileRepository, NetworkCacheManager networkCacheManager,
      ApplicationTracker applicationTracker, RatingDialogManager ratingDialogManager,
      CustomDimensions customDimensions) {
    return new WeightPresenter(analysisRepository, profileRepository, networkCacheManager, applicationTracker, ratingDialogManager, customDimensions);
  }
}
