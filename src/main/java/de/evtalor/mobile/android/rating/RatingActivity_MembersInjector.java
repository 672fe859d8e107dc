/*
 * Sets RatingActivity's ratingDialogManager field from a provider, calling get once each time
 * injectMembers runs. The static injectRatingDialogManager sets the field directly for callers
 * that already hold an instance.
 */
package de.evtalor.mobile.android.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector
    implements MembersInjector<RatingActivity> {

  private final Provider<RatingDialogManager> ratingDialogManagerProvider;

  public RatingActivity_MembersInjector(
      Provider<RatingDialogManager> ratingDialogManagerProvider) {
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
  }

  public static MembersInjector<RatingActivity> create(
      Provider<RatingDialogManager> ratingDialogManagerProvider) {
    return new RatingActivity_MembersInjector(ratingDialogManagerProvider);
  }

  @Override
  public final void injectMembers(RatingActivity instance) {
    injectRatingDialogManager(instance, ratingDialogManagerProvider.get());
  }

  public static void injectRatingDialogManager(
      RatingActivity instance, RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }
}
