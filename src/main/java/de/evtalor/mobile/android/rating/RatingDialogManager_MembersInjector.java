/*
 * Fills RatingDialogManager's four injected fields: remote config, unit config, user preferences
 * and session preferences. injectMembers calls each provider's get once and hands the value to a
 * public static setter, in the order listed. The setters can also be used one at a time. There is
 * no create factory here, so callers use the constructor directly.
 */
package de.evtalor.mobile.android.rating;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;

import javax.inject.Provider;

public final class RatingDialogManager_MembersInjector
    implements MembersInjector<RatingDialogManager> {

  private Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider;

  private Provider<UnitConfig> unitConfigProvider;

  private Provider<UserSharedPreferences> userPreferencesProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  public RatingDialogManager_MembersInjector(
      Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider,
      Provider<UnitConfig> unitConfigProvider,
      Provider<UserSharedPreferences> userPreferencesProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.unitConfigProvider = unitConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
  }

  @Override
  public final void injectMembers(RatingDialogManager instance) {
    // The fields do not depend on one another, and each setter writes exactly one field.
    injectFirebaseRemoteConfigWrapper(instance, remoteConfigProvider.get());

    injectUnitConfig(instance, unitConfigProvider.get());

    injectUserSharedPreferences(instance, userPreferencesProvider.get());

    injectSessionSharedPreferences(instance, sessionPreferencesProvider.get());
  }

  public static void injectFirebaseRemoteConfigWrapper(
      RatingDialogManager instance, FirebaseRemoteConfigWrapper remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectUnitConfig(
      RatingDialogManager instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectUserSharedPreferences(
      RatingDialogManager instance, UserSharedPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSessionSharedPreferences(
      RatingDialogManager instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }
}
