/*
 * Fills a SplashActivity's injected fields from providers. The connectivity manager is set through
 * the base activity's injector, then the presenter is set. Each injectMembers call asks the
 * providers again, so whether instances are shared depends on how the providers are scoped.
 * injectPresenter sets only the presenter.
 */
package de.evtalor.mobile.android.activity;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
        implements MembersInjector {
    private Provider<ConnectivityManager> connectivityManagerProvider;
    private Provider<SplashPresenter> presenterProvider;

    public SplashActivity_MembersInjector(
            Provider<ConnectivityManager> connectivityManagerProvider,
            Provider<SplashPresenter> presenterProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // Passing anything other than a SplashActivity fails here with a ClassCastException.
        SplashActivity target = (SplashActivity) instance;
        BaseActivity_MembersInjector.injectConnectivityManager(target,
                connectivityManagerProvider.get());
        target.presenter = presenterProvider.get();
    }

    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
