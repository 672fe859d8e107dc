/*
 * Dagger members injector for DurationExerciseDetailFragment. injectMembers casts the given object
 * to the fragment and fills its presenter field from the provider, so any other object fails with
 * ClassCastException. injectPresenter sets the field from an instance passed in.
 */
package de.evtalor.mobile.android.exercisedetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DurationExerciseDetailFragment_MembersInjector implements MembersInjector {
  private Provider<DurationExerciseDetailPresenter> presenterProvider;

  public DurationExerciseDetailFragment_MembersInjector(Provider<DurationExerciseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    ((DurationExerciseDetailFragment) instance).presenter = presenterProvider.get();
  }

  public static void injectPresenter(DurationExerciseDetailFragment instance, DurationExerciseDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
