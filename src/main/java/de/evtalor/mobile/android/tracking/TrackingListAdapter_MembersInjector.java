/*
 * Writes the five injected fields of a TrackingListAdapter from providers kept since construction.
 * create and the constructor only store the providers. injectMembers calls each get() once per
 * adapter and passes the result to the matching static setter. Each setter writes a single field
 * and can be called on its own.
 */
package de.evtalor.mobile.android.tracking;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class TrackingListAdapter_MembersInjector implements
    MembersInjector<TrackingListAdapter> {
  /**
   * Each provider is assigned only in the constructor and read only in injectMembers.
   */
  private Provider<LocaleManager> localeManager;

  private Provider<UnitConfig> unitConfig;

  private Provider<EventTracker> eventTracker;

  private Provider<SessionDetailsController> sessionDetailsController;

  private Provider<SyncExercisesService> syncExercisesService;

  /**
   * No get() runs here, so nothing is built until an adapter is injected.
   */
  public TrackingListAdapter_MembersInjector(Provider<LocaleManager> localeManager,
      Provider<UnitConfig> unitConfig, Provider<EventTracker> eventTracker,
      Provider<SessionDetailsController> sessionDetailsController,
      Provider<SyncExercisesService> syncExercisesService) {
    this.localeManager = localeManager;
    this.unitConfig = unitConfig;
    this.eventTracker = eventTracker;
    this.sessionDetailsController = sessionDetailsController;
    this.syncExercisesService = syncExercisesService;
  }

  /**
   * Static factory with the same effect as calling the constructor with these providers.
   */
  public static MembersInjector<TrackingListAdapter> create(Provider<LocaleManager> localeManager,
      Provider<UnitConfig> unitConfig, Provider<EventTracker> eventTracker,
      Provider<SessionDetailsController> sessionDetailsController,
      Provider<SyncExercisesService> syncExercisesService) {
    return new TrackingListAdapter_MembersInjector(localeManager, unitConfig, eventTracker,
        sessionDetailsController, syncExercisesService);
  }

  /**
   * Fields are written in a fixed order. A provider whose get() throws leaves that field and those
   * after it unwritten.
   */
  @Override
  public void injectMembers(TrackingListAdapter instance) {
    injectLocaleManager(instance, localeManager.get());
    injectUnitConfig(instance, unitConfig.get());
    injectEventTracker(instance, eventTracker.get());
    injectSessionDetailsController(instance, sessionDetailsController.get());
    injectSyncExercisesService(instance, syncExercisesService.get());
  }

  /**
   * Assigns directly because the adapter's injected fields are package-private and this class is
   * in the same package.
   */
  public static void injectLocaleManager(TrackingListAdapter instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectUnitConfig(TrackingListAdapter instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectEventTracker(TrackingListAdapter instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectSessionDetailsController(TrackingListAdapter instance,
                                                    SessionDetailsController sessionDetailsController) {
    instance.sessionDetailsController = sessionDetailsController;
  }

  public static void injectSyncExercisesService(TrackingListAdapter instance,
                                                SyncExercisesService syncExercisesService) {
    instance.syncExercisesService = syncExercisesService;
  }
}
