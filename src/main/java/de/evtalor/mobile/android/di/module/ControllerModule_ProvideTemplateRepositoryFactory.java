/*
 * Builds a TemplateRepository for Dagger by resolving seven Providers and passing them to
 * module.templateRepository. The inputs are a job manager, the error mapper, the REST user
 * service, a GeneralExerciseController, a PendingActionsRepository, Android's ConnectivityManager
 * and cache config. Two of these, GeneralExerciseController and PendingActionsRepository, are also
 * produced by other factories in this module, so one get() here can trigger those module methods
 * as well. The factory keeps only the module and the Providers.
 */
package de.evtalor.mobile.android.di.module;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.PendingActionsRepository;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class ControllerModule_ProvideTemplateRepositoryFactory implements Factory<TemplateRepository> {
  private final ControllerModule module;

  /**
   * The job manager is resolved only when get() runs, not when the factory is constructed.
   */
  private final Provider<JobManager> jobManager;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<RestMobileUserService> restMobileUserService;

  /**
   * Requesting a TemplateRepository can also create a GeneralExerciseController through its own
   * module method when this Provider is resolved.
   */
  private final Provider<GeneralExerciseController> generalExerciseController;

  /**
   * Like generalExerciseController, this is resolved on each get(), so any sharing of
   * PendingActionsRepository depends on how that binding is set up.
   */
  private final Provider<PendingActionsRepository> pendingActionsRepository;

  private final Provider<ConnectivityManager> connectivityManager;

  private final Provider<NetworkCacheConfig> networkCacheConfig;

  private ControllerModule_ProvideTemplateRepositoryFactory(
      ControllerModule module,
      Provider<JobManager> jobManager,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<RestMobileUserService> restMobileUserService,
      Provider<GeneralExerciseController> generalExerciseController,
      Provider<PendingActionsRepository> pendingActionsRepository,
      Provider<ConnectivityManager> connectivityManager,
      Provider<NetworkCacheConfig> networkCacheConfig) {
    this.module = module;
    this.jobManager = jobManager;
    this.restErrorMapper = restErrorMapper;
    this.restMobileUserService = restMobileUserService;
    this.generalExerciseController = generalExerciseController;
    this.pendingActionsRepository = pendingActionsRepository;
    this.connectivityManager = connectivityManager;
    this.networkCacheConfig = networkCacheConfig;
  }

  @Override
  public TemplateRepository get() {
    // The seven providers are queried left to right in the module's parameter order. An exception
    // from, for example, pendingActionsRepository.get() leaves connectivityManager and
    // networkCacheConfig unresolved and skips the module call. A null repository becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.templateRepository(jobManager.get(), restErrorMapper.get(), restMobileUserService.get(), generalExerciseController.get(), pendingActionsRepository.get(), connectivityManager.get(), networkCacheConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All seven Provider types differ, so the compiler enforces that this order matches the
   * constructor.
   */
  public static ControllerModule_ProvideTemplateRepositoryFactory create(ControllerModule module, Provider<JobManager> jobManager, Provider<RestErrorMapper> restErrorMapper, Provider<RestMobileUserService> restMobileUserService, Provider<GeneralExerciseController> generalExerciseController, Provider<PendingActionsRepository> pendingActionsRepository, Provider<ConnectivityManager> connectivityManager, Provider<NetworkCacheConfig> networkCacheConfig) {
    return new ControllerModule_ProvideTemplateRepositoryFactory(module, jobManager, restErrorMapper, restMobileUserService, generalExerciseController, pendingActionsRepository, connectivityManager, networkCacheConfig);
  }
}
