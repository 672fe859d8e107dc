/*
 * Declares how Dagger builds the storage-related objects: the Room database, the database helper,
 * the three shared-preference wrappers, the DAOs, two sync services and two mappers. Most
 * providers just call a constructor. Only the database and preference providers use the injected
 * Context. The user preferences provider also needs the session preferences and a DemoModeManager,
 * so the graph builds those first. Every provider except the pending-actions sync service is
 * @Singleton, so the component keeps one instance of each.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import androidx.room.Room;

import dagger.Provides;

import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthMapper;
import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.EgymRoomDatabase;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.ExerciseSetDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseSetDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.service.SyncPendingActionsService;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper;

import javax.inject.Singleton;

@dagger.Module
public class StorageModule {

    @Singleton
    @Provides
    DatabaseUtils provideDatabaseUtils(Context context) {
        return new DatabaseUtils(context);
    }

    /**
     * Only one database instance may exist per component, so every DAO or helper that asks for it
     * shares the same connection.
     */
    @Singleton
    @Provides
    EgymRoomDatabase provideRoomDatabase(Context context) {
        // The application context is used so the database cannot hold an Activity alive. The file
        // name "room-database" and the registered migration from schema 1 to 2 must stay stable,
        // or existing on-device data is lost or fails to open.
        return Room.databaseBuilder(context.getApplicationContext(), EgymRoomDatabase.class, "room-database")
                .addMigrations(EgymRoomDatabase.migration1To2)
                .build();
    }

    @Singleton
    @Provides
    ApplicationSharedPreferences provideApplicationSharedPreferences(Context context) {
        return new ApplicationSharedPreferences(context);
    }

    /**
     * The session preferences and DemoModeManager arguments are resolved by Dagger before this
     * runs. Both are then handed to the new UserSharedPreferences.
     */
    @Singleton
    @Provides
    UserSharedPreferences provideUserSharedPreferences(Context context, SessionSharedPreferences sessionSharedPreferences, DemoModeManager demoModeManager) {
        return new UserSharedPreferences(context, sessionSharedPreferences, demoModeManager);
    }

    @Singleton
    @Provides
    SessionSharedPreferences provideSessionSharedPreferences(Context context) {
        return new SessionSharedPreferences(context);
    }

    /**
     * The DAO providers take no arguments and construct each DAO directly. None of them is handed
     * the Room database here.
     */
    @Singleton
    @Provides
    ExerciseSetDao provideExerciseSetDao() {
        return new ExerciseSetDao();
    }

    @Singleton
    @Provides
    ExerciseDao provideExerciseDao() {
        return new ExerciseDao();
    }

    @Singleton
    @Provides
    GeneralExerciseDao provideGeneralExerciseDao() {
        return new GeneralExerciseDao();
    }

    @Singleton
    @Provides
    TrainingSessionDao provideTrainingSessionDao() {
        return new TrainingSessionDao();
    }

    @Singleton
    @Provides
    PendingExerciseDao providePendingExerciseDao() {
        return new PendingExerciseDao();
    }

    @Singleton
    @Provides
    RecentExerciseDao provideRecentExerciseDao() {
        return new RecentExerciseDao();
    }

    @Singleton
    @Provides
    RecentExerciseSetDao provideRecentExerciseSetDao() {
        return new RecentExerciseSetDao();
    }


    @Singleton
    @Provides
    SyncExercisesService provideSyncExercisesService() {
        return new SyncExercisesService();
    }

    
    @Provides
    SyncPendingActionsService provideSyncPendingActionsService() {
        return new SyncPendingActionsService();
    }

    @Singleton
    @Provides
    ExerciseModelMapper provideExerciseModelMapper() {
        return new ExerciseModelMapper();
    }

    @Singleton
    @Provides
    MaxStrengthMapper provideMaxStrengthMapper() {
        return new MaxStrengthMapper();
    }
}
