/*
 * Fills ConsentAgreementDialog's injected fields for Dagger. injectMembers first sets the
 * connectivity manager through BaseEgymDialogFragment's injector, which owns that field, and then
 * stores the application tracker in the dialog's appTracker field. Each call pulls new values from
 * both providers, so which instances the dialog gets depends on how those providers are scoped.
 */
package de.evtalor.mobile.android.gdpr;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment_MembersInjector;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class ConsentAgreementDialog_MembersInjector implements MembersInjector<ConsentAgreementDialog> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ApplicationTracker> applicationTrackerProvider;

  public ConsentAgreementDialog_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
  }

  @Override
  public void injectMembers(ConsentAgreementDialog instance) {
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectApplicationTracker(instance, applicationTrackerProvider.get());
  }

  /**
   * Assigns appTracker directly, so that field must stay visible within this package.
   */
  public static void injectApplicationTracker(ConsentAgreementDialog instance,
      ApplicationTracker applicationTracker) {
    instance.appTracker = applicationTracker;
  }
}
