/*
 * Hands out the ActivityLevelAPIService by resolving the RestMobileClientActivityLevel from its
 * provider and passing it to NetworkModule.activityLevelApiService, which returns that client's
 * activityLevelService field. create() is the only way to obtain an instance, and get() repeats
 * the lookup on every call without caching anything.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.migration_screen.ActivityLevelAPIService;
import de.evtalor.mobile.android.migration_screen.RestMobileClientActivityLevel;

import javax.inject.Provider;

public final class NetworkModule_ProvideActivityLevelAPIServiceFactory implements Factory<ActivityLevelAPIService> {
  private final NetworkModule module;

  private final Provider<RestMobileClientActivityLevel> restMobileClientActivityLevelProvider;

  private NetworkModule_ProvideActivityLevelAPIServiceFactory(NetworkModule module,
      Provider<RestMobileClientActivityLevel> restMobileClientActivityLevelProvider) {
    this.module = module;
    this.restMobileClientActivityLevelProvider = restMobileClientActivityLevelProvider;
  }

  @Override
  public ActivityLevelAPIService get() {
    // Resolving the client may in turn build its Retrofit and the OkHttpClient below it. A null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.activityLevelApiService(restMobileClientActivityLevelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideActivityLevelAPIServiceFactory create(NetworkModule module,
      Provider<RestMobileClientActivityLevel> restMobileClientActivityLevelProvider) {
    return new NetworkModule_ProvideActivityLevelAPIServiceFactory(module, restMobileClientActivityLevelProvider);
  }
}
