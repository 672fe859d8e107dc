/*
 * Supplies NotificationFileHandler through a static helper that calls
 * ApplicationModule.notificationFileHandler() and rejects null.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.notifications.NotificationFileHandler;

public final class ApplicationModule_ProvideNotificationFileHandlerFactory implements Factory<NotificationFileHandler> {
  private ApplicationModule module;

  @Override
  public NotificationFileHandler get() {
    return proxyProvideNotificationFileHandler(module);
  }

  /**
   * Each call yields a new handler, because the module method constructs one every time and
   * nothing here caches it.
   */
  public static NotificationFileHandler proxyProvideNotificationFileHandler(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.notificationFileHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
