/*
 * Fills four package-visible fields of EGymApp: the log tree, shared preferences, database utils
 * and notification utils. injectMembers asks each provider once per call and writes all four
 * fields in that order. Each static inject method writes just one field from a value it is given,
 * so all four fields must stay reachable from this package.
 */
package de.evtalor.mobile.android;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.notifications.NotificationUtils;
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;

import javax.inject.Provider;

import timber.log.Timber;

public final class EGymApp_MembersInjector implements MembersInjector<EGymApp> {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  private Provider<NotificationUtils> notificationUtilsProvider;

  private Provider<Timber.Tree> timberTreeProvider;

  private Provider<ApplicationSharedPreferences> preferencesProvider;

  public EGymApp_MembersInjector(Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<Timber.Tree> timberTreeProvider,
      Provider<ApplicationSharedPreferences> preferencesProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.timberTreeProvider = timberTreeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Every get call runs again on each injection. If a provider throws, the fields assigned before
   * it keep their new values and the remaining fields are left unchanged.
   */
  @Override
  public final void injectMembers(EGymApp instance) {
    ((EGymApp) instance).logTree = timberTreeProvider.get();

    ((EGymApp) instance).sharedPreferences = preferencesProvider.get();

    ((EGymApp) instance).databaseUtils = databaseUtilsProvider.get();

    ((EGymApp) instance).notificationUtils = notificationUtilsProvider.get();

  }

  public static void injectTimberTree(EGymApp instance, Timber.Tree timberTree) {
    instance.logTree = timberTree;
  }

  public static void injectApplicationSharedPreferences(EGymApp instance,
      ApplicationSharedPreferences preferences) {
    instance.sharedPreferences = preferences;
  }

  public static void injectDatabaseUtils(EGymApp instance, DatabaseUtils databaseUtils) {
    instance.databaseUtils = databaseUtils;
  }

  public static void injectNotificationUtils(EGymApp instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }
}
