/*
 * Injects BaseRecyclerFragment with an unchecked cast, passing one resolved ConnectivityManager to
 * BaseFragment_MembersInjector, because the fragment adds no injected fields of its own.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRecyclerFragment_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  public BaseRecyclerFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }
  @Override
  public final void injectMembers(Object instance) {
    BaseFragment_MembersInjector.injectConnectivityManager(
        (BaseRecyclerFragment) instance,
        connectivityManagerProvider.get());
  }
}
