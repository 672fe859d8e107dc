/*
 * Dagger members injector for GDPRExplanationActivity. The base activity's connectivity manager is
 * set first through BaseActivity's injector. Then the explanation presenter is fetched from its
 * provider and assigned to the activity's package-visible presenter field. Every injectMembers
 * call fetches both values again, so a second call replaces what the first one set.
 */
package de.evtalor.mobile.android.gdpr;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class GDPRExplanationActivity_MembersInjector implements MembersInjector<GDPRExplanationActivity> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<GDPRExplanationPresenter> presenterProvider;

  public GDPRExplanationActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<GDPRExplanationPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GDPRExplanationActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GDPRExplanationActivity instance,
      GDPRExplanationPresenter presenter) {
    instance.presenter = presenter;
  }
}
