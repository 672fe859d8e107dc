/*
 * Fills a SelectTemplateFragment's injected fields: the connectivity manager through the base
 * fragment's injector, and the presenter through injectPresenter. Each value is taken from its
 * provider on every injectMembers call.
 */
package de.evtalor.mobile.android.exerciseselection.selecttemplate;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.fragment.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectTemplateFragment_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SelectTemplatePresenter> presenterProvider;

  public SelectTemplateFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SelectTemplatePresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The argument must be a SelectTemplateFragment; any other object fails this cast with
    // ClassCastException.
    SelectTemplateFragment fragment = (SelectTemplateFragment) instance;
    BaseFragment_MembersInjector.injectConnectivityManager(fragment, connectivityManagerProvider.get());
    injectPresenter(fragment, presenterProvider.get());
  }

  public static void injectPresenter(SelectTemplateFragment instance, Object value) {
    instance.presenter = (SelectTemplatePresenter) value;
  }
}
