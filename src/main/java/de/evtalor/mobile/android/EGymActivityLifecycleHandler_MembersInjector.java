/*
 * Sets EGymActivityLifecycleHandler.jobManager in one of two ways: from the held provider, which
 * is asked once per injectMembers call, or from a value passed to the static injectJobManager.
 * Both paths write the package-visible field directly.
 */
package de.evtalor.mobile.android;

import dagger.MembersInjector;

import de.evtalor.mobile.android.job.JobManager;

import javax.inject.Provider;

public final class EGymActivityLifecycleHandler_MembersInjector implements MembersInjector<EGymActivityLifecycleHandler> {
  private Provider<JobManager> jobManagerProvider;

  public EGymActivityLifecycleHandler_MembersInjector(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public final void injectMembers(EGymActivityLifecycleHandler instance) {
    ((EGymActivityLifecycleHandler) instance).jobManager = jobManagerProvider.get();

  }

  public static void injectJobManager(EGymActivityLifecycleHandler instance,
      JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
