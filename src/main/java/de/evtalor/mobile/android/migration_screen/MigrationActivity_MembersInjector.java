/*
 * Dagger members injector for MigrationActivity: it holds one Provider per dependency and, in
 * injectMembers, takes a value from each and assigns it to the activity, including BaseActivity's
 * ConnectivityManager through that class's injector. The static inject methods each set a single
 * field and can be called on their own.
 */
package de.evtalor.mobile.android.migration_screen;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;

import javax.inject.Provider;

public final class MigrationActivity_MembersInjector implements MembersInjector<MigrationActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<MigrationPresenter> presenterProvider;

  public MigrationActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<MigrationPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory returning the injector as the MembersInjector interface; the arguments keep the
   * constructor's order.
   */
  public static MembersInjector<MigrationActivity> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<MigrationPresenter> presenterProvider) {
    return new MigrationActivity_MembersInjector(
        connectivityManagerProvider,
        authRepositoryProvider,
        sessionPreferencesProvider,
        presenterProvider);
  }

    @Override public void injectMembers(MigrationActivity instance) {
    // The BaseActivity field is filled first, then the three fields declared in MigrationActivity;
    // each Provider.get runs at injection time, so the bindings' scopes decide whether instances
    // are shared.
    BaseActivity_MembersInjector.injectConnectivityManager(instance,connectivityManagerProvider.get());injectAuthRepository(instance, this.authRepositoryProvider.get());
    injectSessionSharedPreferences(instance, this.sessionPreferencesProvider.get());
    injectPresenter(instance, this.presenterProvider.get());
  }

  public static void injectAuthRepository(
      MigrationActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSessionSharedPreferences(
      MigrationActivity instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectPresenter(MigrationActivity instance, MigrationPresenter presenter) {
    instance.presenter = presenter;
  }
}
