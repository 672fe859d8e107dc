/*
 * Fills a DeepLinkInterceptorActivity's injected fields from two providers: the connectivity
 * manager through the base-activity injector, and the presenter directly. Each injectMembers call
 * asks both providers for a value, so the activity gets whatever instance the presenter provider
 * returns.
 */
package de.evtalor.mobile.android.deep_links;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class DeepLinkInterceptorActivity_MembersInjector implements MembersInjector<DeepLinkInterceptorActivity> {

  @Override
  public void injectMembers(DeepLinkInterceptorActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value of any other type fails with ClassCastException.
   */
  public static void injectPresenter(DeepLinkInterceptorActivity instance, Object presenter) {
    instance.presenter = (DeepLinkInterceptorPresenter) presenter;
  }

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<DeepLinkInterceptorPresenter> presenterProvider;

  public DeepLinkInterceptorActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<DeepLinkInterceptorPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

}
