/*
 * Creates GDPRAgreementMirrorPresenter for Dagger with the same dependencies as the C2C presenter:
 * a GDPR repository, an application tracker and an event tracker. They are read from their
 * providers on every get() call and passed in that order. No instance is cached here, so each
 * get() returns a separate presenter.
 */
package de.evtalor.mobile.android.gdpr;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class GDPRAgreementMirrorPresenter_Factory implements Factory<GDPRAgreementMirrorPresenter> {
  private final Provider<GDPRRepository> repositoryProvider;

  private final Provider<ApplicationTracker> applicationTrackerProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public GDPRAgreementMirrorPresenter_Factory(Provider<GDPRRepository> repositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public GDPRAgreementMirrorPresenter get() {
    return new GDPRAgreementMirrorPresenter(repositoryProvider.get(), applicationTrackerProvider.get(), eventTrackerProvider.get());
  }
}
