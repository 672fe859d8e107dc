/*
 * Dagger factory that builds a new GDPRExplanationPresenter on every get() call. It passes the
 * application tracker from its provider as the only dependency and caches nothing.
 */
package de.evtalor.mobile.android.gdpr;

import dagger.internal.Factory;

import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class GDPRExplanationPresenter_Factory implements Factory<GDPRExplanationPresenter> {
  private final Provider<ApplicationTracker> applicationTrackerProvider;

  public GDPRExplanationPresenter_Factory(Provider<ApplicationTracker> applicationTrackerProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
  }

  @Override
  public GDPRExplanationPresenter get() {
    return new GDPRExplanationPresenter(applicationTrackerProvider.get());
  }
}
