/*
 * Injects BaseEndlessScrollRecyclerFragment, whose only injected field is BaseFragment's
 * connectivityManager, by delegating to BaseFragment_MembersInjector after an unchecked cast.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEndlessScrollRecyclerFragment_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  public BaseEndlessScrollRecyclerFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }
  @Override
  public final void injectMembers(Object instance) {
    // An instance of the wrong type fails here with ClassCastException; the provider is resolved
    // once per call.
    BaseFragment_MembersInjector.injectConnectivityManager(
        (BaseEndlessScrollRecyclerFragment) instance,
        connectivityManagerProvider.get());
  }
}
