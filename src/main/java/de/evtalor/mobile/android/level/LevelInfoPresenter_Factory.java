/*
 * Builds a new LevelInfoPresenter on every get call, passing the tracker the provider returns at
 * that moment; nothing is kept between calls.
 */
package de.evtalor.mobile.android.level;

import dagger.internal.Factory;

import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class LevelInfoPresenter_Factory implements Factory<LevelInfoPresenter> {
  private Provider<ApplicationTracker> trackerProvider;

  public LevelInfoPresenter_Factory(Provider<ApplicationTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final LevelInfoPresenter get() {
    return new LevelInfoPresenter(trackerProvider.get());
  }
}
