/*
 * Creates SelectTemplateExercisesPresenter instances for Dagger from an application tracker and an
 * event tracker. create and the constructor only store the two providers. get resolves both and
 * builds a new presenter on every call. The static proxy builds one from values the caller already
 * holds.
 */
package de.evtalor.mobile.android.exerciseselection;

import dagger.internal.Factory;

import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class SelectTemplateExercisesPresenter_Factory implements Factory<SelectTemplateExercisesPresenter> {
  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public SelectTemplateExercisesPresenter_Factory(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static Factory<SelectTemplateExercisesPresenter> create(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new SelectTemplateExercisesPresenter_Factory(applicationTrackerProvider, eventTrackerProvider);
  }

  @Override
  public SelectTemplateExercisesPresenter get() {
    // The providers are consulted only here, once per call, never at construction.
    return new SelectTemplateExercisesPresenter(applicationTrackerProvider.get(), eventTrackerProvider.get());
  }

  /** Proxies {@link SelectTemplateExercisesPresenter#SelectTemplateExercisesPresenter(ApplicationTracker, EventTracker)} */
  public static SelectTemplateExercisesPresenter newSelectTemplateExercisesPresenter(
      ApplicationTracker applicationTracker, EventTracker eventTracker) {
    return new SelectTemplateExercisesPresenter(applicationTracker, eventTracker);
  }
}
