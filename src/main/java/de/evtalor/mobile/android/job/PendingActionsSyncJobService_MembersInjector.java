/*
 * Sets the single sync-service field of PendingActionsSyncJobService from a Dagger provider.
 * injectMembers calls the provider on each invocation, and the static method assigns an instance
 * the caller supplies.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.service.SyncPendingActionsService;

import javax.inject.Provider;

public final class PendingActionsSyncJobService_MembersInjector implements MembersInjector<PendingActionsSyncJobService> {
  private Provider<SyncPendingActionsService> syncPendingActionsServiceProvider;

  public PendingActionsSyncJobService_MembersInjector(
      Provider<SyncPendingActionsService> syncPendingActionsServiceProvider) {
    // The provider is stored without being invoked until injectMembers runs.
    this.syncPendingActionsServiceProvider = syncPendingActionsServiceProvider;
  }

  @Override
  public void injectMembers(PendingActionsSyncJobService instance) {
    instance.syncPendingActionsService = syncPendingActionsServiceProvider.get();
  }

  public static void injectSyncPendingActionsService(
      PendingActionsSyncJobService instance, SyncPendingActionsService syncPendingActionsService) {
    instance.syncPendingActionsService = syncPendingActionsService;
  }
}
