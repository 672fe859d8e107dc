/*
 * Fills the sync-service field of SyncExercisesJobService from a Dagger provider. injectMembers
 * calls the provider on each invocation, and the static method assigns an instance the caller
 * supplies.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.service.SyncExercisesService;

import javax.inject.Provider;

public final class SyncExercisesJobService_MembersInjector implements MembersInjector<SyncExercisesJobService> {
  private Provider<SyncExercisesService> syncExercisesServiceProvider;

  public SyncExercisesJobService_MembersInjector(
      Provider<SyncExercisesService> syncExercisesServiceProvider) {
    this.syncExercisesServiceProvider = syncExercisesServiceProvider;
  }

  @Override
  public void injectMembers(SyncExercisesJobService instance) {
    instance.syncExercisesService = syncExercisesServiceProvider.get();
  }

  public static void injectSyncExercisesService(
      SyncExercisesJobService instance, SyncExercisesService syncExercisesService) {
    instance.syncExercisesService = syncExercisesService;
  }
}
