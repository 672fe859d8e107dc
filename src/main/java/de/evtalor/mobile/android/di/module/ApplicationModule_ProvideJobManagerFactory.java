/*
 * Supplies JobManager by resolving EGymApp through appProvider and passing it to
 * ApplicationModule.jobManager() on every get().
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.job.JobManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;

  /**
   * Resolved lazily in get() rather than in the constructor, so creating the factory does not
   * build the app binding.
   */
  private final Provider<EGymApp> appProvider;

  private ApplicationModule_ProvideJobManagerFactory(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public JobManager get() {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(module.jobManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideJobManagerFactory create(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    return new ApplicationModule_ProvideJobManagerFactory(module, appProvider);
  }
}
