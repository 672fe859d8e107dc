/*
 * Dagger factory for GDPRAgreementC2CPresenter. Each get() call asks the three providers for a
 * GDPR repository, an application tracker and an event tracker, passes them to the constructor in
 * that order and returns a new presenter every time. Keeping a single presenter is left to
 * whatever scope wraps this factory.
 */
package de.evtalor.mobile.android.gdpr;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class GDPRAgreementC2CPresenter_Factory implements Factory<GDPRAgreementC2CPresenter> {
  private final Provider<GDPRRepository> repositoryProvider;

  private final Provider<ApplicationTracker> applicationTrackerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public GDPRAgreementC2CPresenter_Factory(Provider<GDPRRepository> repositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public GDPRAgreementC2CPresenter get() {
    return new GDPRAgreementC2CPresenter(repositoryProvider.get(), applicationTrackerProvider.get(), eventTrackerProvider.get());
  }
}
