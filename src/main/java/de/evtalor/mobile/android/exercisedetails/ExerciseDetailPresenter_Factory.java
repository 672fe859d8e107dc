/*
 * Dagger factory that builds a new ExerciseDetailPresenter on each get(), taking a fresh
 * controller and tracker from the providers each time; the static helper builds one from values
 * already in hand.
 */
package de.evtalor.mobile.android.exercisedetails;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class ExerciseDetailPresenter_Factory implements Factory {
  private Provider<SessionDetailsController> controllerProvider;
  private Provider<ApplicationTracker> trackerProvider;

  public ExerciseDetailPresenter_Factory(Provider<SessionDetailsController> controllerProvider,
      Provider<ApplicationTracker> trackerProvider) {
    this.controllerProvider = controllerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override public final Object get() {
    // Provider order matches the constructor: controller first, then tracker.
    return new ExerciseDetailPresenter(controllerProvider.get(), trackerProvider.get());
  }

  public static ExerciseDetailPresenter newExerciseDetailPresenter(SessionDetailsController controller,
      ApplicationTracker tracker) {
    return new ExerciseDetailPresenter(controller, tracker);
  }
}
