/*
 * Sets the customDimensions field of a FirebaseRemoteConfigWrapper from a provider. The wrapper's
 * constructor writes into that field right after injecting, so injectMembers must run before its
 * loop over the parameters.
 */
package de.evtalor.mobile.android.third_party;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.CustomDimensions;

import javax.inject.Provider;

public final class FirebaseRemoteConfigWrapper_MembersInjector
    implements MembersInjector<FirebaseRemoteConfigWrapper> {
  private final Provider<CustomDimensions> customDimensionsProvider;

  public FirebaseRemoteConfigWrapper_MembersInjector(
      Provider<CustomDimensions> customDimensionsProvider) {
    this.customDimensionsProvider = customDimensionsProvider;
  }

  public static MembersInjector<FirebaseRemoteConfigWrapper> create(
      Provider<CustomDimensions> customDimensionsProvider) {
    return new FirebaseRemoteConfigWrapper_MembersInjector(customDimensionsProvider);
  }

  @Override
  public void injectMembers(FirebaseRemoteConfigWrapper instance) {
    // Asks the provider on every call; no value is kept here between injections.
    injectCustomDimensions(instance, customDimensionsProvider.get());
  }

  public static void injectCustomDimensions(FirebaseRemoteConfigWrapper instance,
      CustomDimensions customDimensions) {
    instance.customDimensions = customDimensions;
  }
}
