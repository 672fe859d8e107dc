/*
 * Dagger members injector for GDPRAgreementC2CActivity. injectMembers sets the connectivity
 * manager through BaseActivity's injector, because that field belongs to the base activity. It
 * then assigns a presenter taken from the presenter provider. Whether the activity gets a new
 * presenter on each injection depends on the provider's scope, which this class does not control.
 */
package de.evtalor.mobile.android.gdpr;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class GDPRAgreementC2CActivity_MembersInjector implements MembersInjector<GDPRAgreementC2CActivity> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<GDPRAgreementC2CPresenter> presenterProvider;

  public GDPRAgreementC2CActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<GDPRAgreementC2CPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GDPRAgreementC2CActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GDPRAgreementC2CActivity instance,
      GDPRAgreementC2CPresenter presenter) {
    instance.presenter = presenter;
  }
}
