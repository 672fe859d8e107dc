/*
 * Fills four package-private fields of NotificationsJobService from Dagger providers: a template
 * repository, session preferences, a profile repository and NotificationUtils. injectMembers calls
 * every provider once per call and assigns the results in declaration order. The four static
 * methods each assign a single field from a value the caller already holds, so one dependency can
 * be swapped without rebuilding the others. The service's fields are reachable only because this
 * class is in the same package.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.notifications.NotificationUtils;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.TemplateRepository;

import javax.inject.Provider;

public final class NotificationsJobService_MembersInjector implements MembersInjector<NotificationsJobService> {
  private Provider<TemplateRepository> templateRepositoryProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<NotificationUtils> notificationUtilsProvider;

  /**
   * Only stores the providers, so none of the four dependencies is created until injectMembers
   * runs.
   */
  public NotificationsJobService_MembersInjector(
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  @Override
  public void injectMembers(NotificationsJobService instance) {
    // The fields are assigned one after another. If a later provider throws, the earlier fields
    // already hold new values and the rest keep their old ones.
    instance.templateRepository = templateRepositoryProvider.get();
    instance.sessionPreferences = sessionPreferencesProvider.get();
    instance.profileRepository = profileRepositoryProvider.get();
    instance.notificationUtils = notificationUtilsProvider.get();
  }

  public static void injectTemplateRepository(
      NotificationsJobService instance, TemplateRepository templateRepository) {
    instance.templateRepository = templateRepository;
  }

  /**
   * Despite the method name, the field assigned here is sessionPreferences.
   */
  public static void injectSessionSharedPreferences(
      NotificationsJobService instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectProfileRepository(
      NotificationsJobService instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectNotificationUtils(
      NotificationsJobService instance, NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }
}
