/*
 * Dagger injector for BaseActivity's only injected field, the ConnectivityManager.
 * ActionBarWithDrawerActivity_MembersInjector calls its static injectConnectivityManager to set
 * that inherited field.
 */
package de.evtalor.mobile.android.activity.base;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
	private Provider<ConnectivityManager> connectivityManagerProvider;

	public BaseActivity_MembersInjector(Provider<ConnectivityManager> connectivityManagerProvider) {
		this.connectivityManagerProvider = connectivityManagerProvider;
	}

	@Override
	public final void injectMembers(BaseActivity instance) {
		injectConnectivityManager(instance, connectivityManagerProvider.get());
	}

	/**
	 * Writes the field directly with no null check.
	 */
	public static void injectConnectivityManager(BaseActivity instance,
																						ConnectivityManager connectivityManager) {
		instance.connectivityManager = connectivityManager;
	}
}
