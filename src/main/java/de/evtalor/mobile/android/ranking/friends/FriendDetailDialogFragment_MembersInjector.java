/*
 * Fills a FriendDetailDialogFragment's injected fields from providers: first the connectivity
 * manager declared on the base dialog fragment, then the presenter. Each injectMembers call asks
 * the presenter provider again, so whether fragments share a presenter depends on that provider's
 * scope. The static injectPresenter accepts Object and casts it, so a value of the wrong type
 * fails at that cast.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class FriendDetailDialogFragment_MembersInjector
    implements MembersInjector<FriendDetailDialogFragment> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<FriendDetailPresenter> presenterProvider;

  public FriendDetailDialogFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<FriendDetailPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FriendDetailDialogFragment instance) {
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(
        instance, connectivityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FriendDetailDialogFragment instance, Object presenter) {
    instance.presenter = (FriendDetailPresenter) presenter;
  }
}
