/*
 * Dagger members injector that fills the networkManager and connectivityManager fields of a
 * NetworkStateReceiver from two providers. Each injectMembers call asks each provider for a value
 * again, so the provider's scope decides whether receivers share instances. The static inject
 * methods let a single field be set without an injector instance.
 */
package de.evtalor.mobile.android.receiver;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.os.NetworkManager;

import javax.inject.Provider;

public final class NetworkStateReceiver_MembersInjector implements MembersInjector<NetworkStateReceiver> {
  private Provider<NetworkManager> networkManager;

  private Provider<ConnectivityManager> connectivityManager;

  public NetworkStateReceiver_MembersInjector(
      Provider<NetworkManager> networkManager,
      Provider<ConnectivityManager> connectivityManager) {
    this.networkManager = networkManager;
    this.connectivityManager = connectivityManager;
  }

  @Override
  public final void injectMembers(NetworkStateReceiver instance) {
    // The fields are assigned directly, so in NetworkStateReceiver they cannot be private. Neither
    // setter reads the other field, so their order carries no dependency.
    injectNetworkManager(instance, networkManager.get());
    injectConnectivityManager(instance, connectivityManager.get());
  }

  public static void injectNetworkManager(NetworkStateReceiver receiver,
      NetworkManager networkManager) {
    receiver.networkManager = networkManager;
  }

  public static void injectConnectivityManager(NetworkStateReceiver receiver,
      ConnectivityManager connectivityManager) {
    receiver.connectivityManager = connectivityManager;
  }
}
