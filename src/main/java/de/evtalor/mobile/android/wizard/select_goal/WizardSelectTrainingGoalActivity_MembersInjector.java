/*
 * Injects the members of WizardSelectTrainingGoalActivity by pulling a ConnectivityManager and a
 * presenter from their providers and assigning them to the activity. The connectivity manager goes
 * through BaseActivity's injector because that field belongs to the superclass. The presenter is
 * written straight into the package-visible field.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class WizardSelectTrainingGoalActivity_MembersInjector implements MembersInjector<WizardSelectTrainingGoalActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<WizardSelectTrainingGoalPresenter> presenterProvider;

  public WizardSelectTrainingGoalActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WizardSelectTrainingGoalPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WizardSelectTrainingGoalActivity> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WizardSelectTrainingGoalPresenter> presenterProvider) {
    return new WizardSelectTrainingGoalActivity_MembersInjector(connectivityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WizardSelectTrainingGoalActivity instance) {
    // Each call asks the providers again, so the scope of the providers decides whether the
    // activity gets a shared presenter or a new one.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WizardSelectTrainingGoalActivity instance,
      WizardSelectTrainingGoalPresenter presenter) {
    instance.presenter = presenter;
  }
}
