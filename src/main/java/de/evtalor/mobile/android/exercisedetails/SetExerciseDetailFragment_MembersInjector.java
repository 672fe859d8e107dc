/*
 * Dagger members injector that puts a SetExerciseDetailPresenter from its provider into a
 * fragment's presenter field; injectMembers accepts any Object and throws ClassCastException
 * unless it is a SetExerciseDetailFragment.
 */
package de.evtalor.mobile.android.exercisedetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetExerciseDetailFragment_MembersInjector implements MembersInjector {
  private Provider<SetExerciseDetailPresenter> presenterProvider;

  public SetExerciseDetailFragment_MembersInjector(
      Provider<SetExerciseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(Object obj) {
    ((SetExerciseDetailFragment) obj).presenter = (SetExerciseDetailPresenter) presenterProvider.get();
  }

  /**
   * Sets the field directly from a presenter already in hand, with no provider involved.
   */
  public static void injectPresenter(SetExerciseDetailFragment instance,
      SetExerciseDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
