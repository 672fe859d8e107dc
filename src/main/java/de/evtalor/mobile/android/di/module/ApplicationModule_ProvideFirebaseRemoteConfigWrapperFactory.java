/*
 * Supplies FirebaseRemoteConfigWrapper. Each get() first resolves EGymApp from appProvider, then
 * hands it to ApplicationModule.firebaseRemoteConfigWrapper(). The factory caches nothing, so
 * reuse of a single wrapper has to come from whoever holds it.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFirebaseRemoteConfigWrapperFactory implements Factory<FirebaseRemoteConfigWrapper> {
  private final ApplicationModule module;

  private final Provider<EGymApp> appProvider;

  private ApplicationModule_ProvideFirebaseRemoteConfigWrapperFactory(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseRemoteConfigWrapper get() {
    // appProvider.get() runs before the module method, so a failure while resolving the app stops
    // things before any wrapper is created.
    return Preconditions.checkNotNull(module.firebaseRemoteConfigWrapper(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideFirebaseRemoteConfigWrapperFactory create(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    return new ApplicationModule_ProvideFirebaseRemoteConfigWrapperFactory(module, appProvider);
  }
}
