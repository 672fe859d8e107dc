/*
 * Assigns the DAO and preferences fields of DeleteRecentExerciseOverflowJobService from two Dagger
 * providers. injectMembers fetches both on every call. The static inject methods set one field
 * each from a given value, so a caller can supply instances directly. There is no static create
 * factory here, so callers use the constructor.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import javax.inject.Provider;

public final class DeleteRecentExerciseOverflowJobService_MembersInjector implements MembersInjector<DeleteRecentExerciseOverflowJobService> {
  private Provider<RecentExerciseDao> recentExerciseDaoProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  public DeleteRecentExerciseOverflowJobService_MembersInjector(
      Provider<RecentExerciseDao> recentExerciseDaoProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider) {
    this.recentExerciseDaoProvider = recentExerciseDaoProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
  }

  @Override
  public void injectMembers(DeleteRecentExerciseOverflowJobService instance) {
    // If the first provider throws, neither field changes. If the second throws, only the DAO
    // field has been replaced.
    instance.recentExerciseDao = recentExerciseDaoProvider.get();
    instance.sessionPreferences = sessionPreferencesProvider.get();
  }

  public static void injectRecentExerciseDao(
      DeleteRecentExerciseOverflowJobService instance, RecentExerciseDao recentExerciseDao) {
    instance.recentExerciseDao = recentExerciseDao;
  }

  public static void injectSessionSharedPreferences(
      DeleteRecentExerciseOverflowJobService instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }
}
