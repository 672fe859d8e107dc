/*
 * Fills a SelectExerciseFragment's injected fields: the connectivity manager through the base
 * fragment's injector, and the presenter through injectPresenter. Each value is taken from its
 * provider on every injectMembers call.
 */
package de.evtalor.mobile.android.exerciseselection.selectexercise;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectExerciseFragment_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SelectExercisePresenter> presenterProvider;

  public SelectExerciseFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SelectExercisePresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The argument must be a SelectExerciseFragment; any other object fails this cast with
    // ClassCastException.
    SelectExerciseFragment fragment = (SelectExerciseFragment) instance;
    BaseFragment_MembersInjector.injectConnectivityManager(fragment, connectivityManagerProvider.get());
    injectPresenter(fragment, presenterProvider.get());
  }

  public static void injectPresenter(SelectExerciseFragment instance, Object value) {
    instance.presenter = (SelectExercisePresenter) value;
  }
}
