/*
 * Builds a new SettingsPresenter on every get() call from the current values of a GDPRRepository
 * provider and an ApplicationTracker provider, both stored at construction. No instance is cached
 * here, so each call yields a fresh presenter.
 */
package de.evtalor.mobile.android.settings;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private Provider<GDPRRepository> gdprRepository;

  private Provider<ApplicationTracker> applicationTracker;

  public SettingsPresenter_Factory(
      Provider<GDPRRepository> gdprRepository,
      Provider<ApplicationTracker> applicationTracker) {
    this.gdprRepository = gdprRepository;
    this.applicationTracker = applicationTracker;
  }

  @Override
  public final SettingsPresenter get() {
    return new SettingsPresenter(gdprRepository.get(), applicationTracker.get());
  }
}
