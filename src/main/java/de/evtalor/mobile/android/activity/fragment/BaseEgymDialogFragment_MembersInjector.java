/*
 * Injects the single ConnectivityManager field of BaseEgymDialogFragment, resolving the stored
 * provider once per injectMembers call and writing the field directly.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEgymDialogFragment_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  public BaseEgymDialogFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }
  @Override
  public final void injectMembers(Object instance) {
    ((BaseEgymDialogFragment) instance).connectivityManager = connectivityManagerProvider.get();
  }

  /**
   * Static setter that other injectors can call to fill the same field on a subclass instance
   * without going through a provider.
   */
  public static void injectConnectivityManager(BaseEgymDialogFragment targetBaseEgymDialogFragment, ConnectivityManager connectivityManager) {
    targetBaseEgymDialogFragment.connectivityManager = connectivityManager;
  }
}
