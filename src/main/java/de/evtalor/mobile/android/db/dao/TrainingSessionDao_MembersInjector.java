/*
 * Dagger members injector that sets the three dependencies of a TrainingSessionDao from providers.
 * The database utilities go through the base DAO's injector, and the two exercise DAOs through the
 * static setters here.
 */
package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

public final class TrainingSessionDao_MembersInjector implements MembersInjector {

    private Provider<DatabaseUtils> databaseUtilsProvider;

    private Provider<ExerciseDao> exerciseDaoProvider;


    private Provider<PendingExerciseDao> pendingExerciseDaoProvider;

    /**
     * Stores the providers; nothing is fetched until injectMembers runs.
     */
    public TrainingSessionDao_MembersInjector(
            Provider<DatabaseUtils> databaseUtilsProvider,
            Provider<ExerciseDao> exerciseDaoProvider,
            Provider<PendingExerciseDao> pendingExerciseDaoProvider) {
        this.databaseUtilsProvider = databaseUtilsProvider;
        this.exerciseDaoProvider = exerciseDaoProvider;
        this.pendingExerciseDaoProvider = pendingExerciseDaoProvider;
    }

    /**
     * Assigns the package-visible field directly.
     */
    public static void injectExerciseDao(
            TrainingSessionDao instance, ExerciseDao exerciseDao) {
        instance.exerciseDao = exerciseDao;
    }

    public static void injectPendingExerciseDao(
            TrainingSessionDao instance, PendingExerciseDao pendingExerciseDao) {
        instance.pendingExerciseDao = pendingExerciseDao;
    }

    @Override
    public final void injectMembers(Object trainingSessionDao) {
        BaseEgymDao_MembersInjector.injectDatabaseUtils(
                (TrainingSessionDao) trainingSessionDao, databaseUtilsProvider.get());
        injectExerciseDao((TrainingSessionDao) trainingSessionDao, exerciseDaoProvider.get());
        injectPendingExerciseDao((TrainingSessionDao) trainingSessionDao, pendingExerciseDaoProvider.get());

    }
}
