/*
 * Supplies a SyncPendingActionsService to Dagger through a public constructor and a static proxy
 * method instead of a create method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.service.SyncPendingActionsService;

public final class StorageModule_ProvideSyncPendingActionsServiceFactory implements Factory<SyncPendingActionsService> {
  private StorageModule module;

  public StorageModule_ProvideSyncPendingActionsServiceFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SyncPendingActionsService get() {
    // The module's provider is unscoped, so each call really yields a new service.
    return proxyProvideSyncPendingActionsService(module);
  }

  /**
   * Static so callers holding only the module can obtain a service without building this factory.
   * A null result throws a NullPointerException with this message.
   */
  public static SyncPendingActionsService proxyProvideSyncPendingActionsService(StorageModule instance) {
    return Preconditions.checkNotNull(instance.provideSyncPendingActionsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
