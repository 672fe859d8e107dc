/*
 * Injects BaseFragment's connectivityManager from a stored provider. It also offers a static
 * setter that the injectors for subclasses reuse.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  public BaseFragment_MembersInjector(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }
  @Override
  public final void injectMembers(Object instance) {
    ((BaseFragment) instance).connectivityManager = connectivityManagerProvider.get();
  }

  /**
   * Called by the recycler fragment injectors, so the write to this field lives only in this
   * class.
   */
  public static void injectConnectivityManager(BaseFragment targetBaseFragment, ConnectivityManager connectivityManager) {
    targetBaseFragment.connectivityManager = connectivityManager;
  }
}
