/*
 * Manages the app's local SQLite database file, building it from bundled SQL scripts plus a JSON
 * list of general exercises, and upgrading older files one version at a time up to version 30. The
 * constructor wraps this helper in SqlBrite, so reactive queries go through briteDatabase, and
 * then requests field injection. The injected preferences, cache config, widget manager and job
 * manager are used only when an old database is rebuilt and the user session is cleared. onCreate
 * and onUpgrade lead either to createDatabase or to the stepwise migration loop. Every path that
 * loads general exercises ends in fillDatabase, which also adds the fixed circle exercise.
 */
package de.evtalor.mobile.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileGeneralExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.migration.DbMigration14To15Factory;
import de.evtalor.mobile.android.db.migration.DbMigration18To19Factory;
import de.evtalor.mobile.android.db.migration.DbMigration21To22Factory;
import de.evtalor.mobile.android.db.migration.DbMigration23To24Factory;
import de.evtalor.mobile.android.db.migration.DbMigration26To27Factory;
import de.evtalor.mobile.android.db.migration.DbMigration28To29Factory;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.extensions.ParseExtensionsKt;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.model.PendingExerciseDTO;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.util.DbUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.widget.WidgetManager;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class DatabaseUtils extends SQLiteOpenHelper {

    /**
     * Injected fields are package-private so the member injector in this package can assign them
     * directly. They stay null until the inject call at the end of the constructor.
     */
    @Inject
    SessionSharedPreferences sessionSharedPreferences;

    @Inject
    NetworkCacheConfig networkCacheConfig;
    @Inject
    WidgetManager widgetManager;
    @Inject
    JobManager jobManager;

    private final Context context;

    /**
     * Reactive wrapper around this same helper; queries made through it are scheduled on
     * Schedulers.io().
     */
    public final BriteDatabase briteDatabase;

    public DatabaseUtils(Context context) {
        // File name and schema version 30 are fixed here. When a stored file has a lower version,
        // SQLiteOpenHelper calls onUpgrade with both numbers, so each new version needs its own
        // case in the switch below.
        super(context, "egym-android-data-localised.sqlite", null, 30);

        this.context = context;

        final SqlBrite sqLiteOpenHelper = new SqlBrite.Builder().build();

        briteDatabase = sqLiteOpenHelper.wrapDatabaseHelper(this, Schedulers.io());

        // Injection runs last, after the wrapper is built. SQLiteOpenHelper calls onCreate or
        // onUpgrade only when the database is opened, not in its constructor, so these fields are
        // set by the time the callbacks need them.
        EGymApp.getApplicationComponent().inject(this);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install builds the schema with isDatabaseUpdate false, so no session is cleared
        // and no tables are dropped.
        createDatabase(db, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // databases older than version 13 are recreated from scratch
        Timber.i("Upcoming database migration from %s to %s", oldVersion, newVersion);
        // For example, a stored version 12 skips every stepwise case: the tables are dropped and
        // recreated, the exercises are reloaded and the session is cleared.
        if (oldVersion < 13) {
            Timber.i("MIGRATING TO DATABASE VERSION UP TO  %s", 13);
            createDatabase(db, true);
            return;
        }

        int currentVersion = oldVersion;
        // Each pass migrates exactly one version, and the switch is keyed on the version being
        // left. For example, oldVersion 27 and newVersion 30 run cases 27, 28 and 29 in that
        // order. A version with no case falls into default and is only counted past.
        while (currentVersion < newVersion) {
            int nextVersion = currentVersion + 1;
            Timber.i("MIGRATING FROM DATABASE VERSION %s TO %s", currentVersion, nextVersion);
            try {
                switch(currentVersion) {
                    case 13:
                        DbUtils.executeSqlScript(context, db, "db/update_db_13_to_14.sql");
                        break;
                    case 14:
                        // The column is added before the factory is built, so pending rows can be
                        // read and saved with an isoDate during this step.
                        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN isoDate TEXT", "PendingExercise"));
                        DbMigration14To15Factory dbMigration14To15Factory = new DbMigration14To15Factory(db);

                        // assign an isoDate to pending exercises lacking one, deleting those for which none is found
                        try {
                            List<RestMobileExerciseDTO> pendingTrainingExercises = new ArrayList<>();
                            // The cursor is read to the end and closed before any pending row is
                            // changed, so the deletes and updates below cannot disturb the
                            // iteration.
                            Cursor cursor = dbMigration14To15Factory.database.rawQuery(
                                    "SELECT * FROM TrainingExercise WHERE uniqueExerciseClientId IN ( SELECT uniqueExerciseClientId FROM PendingExercise)",
                                    null);
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                pendingTrainingExercises.add(dbMigration14To15Factory.exerciseDao.assembleMobileExerciseDto(cursor, false));
                                cursor.moveToNext();
                            }
                            cursor.close();

                            for (RestMobileExerciseDTO trainingExercise : pendingTrainingExercises) {
                                String uniqueExerciseClientId = trainingExercise.getUniqueExerciseClientId();
                                if (uniqueExerciseClientId == null) {
                                    // This throw is caught by the catch below, which ends the date
                                    // pass early. Rows still left without a date are then removed
                                    // by the bulk delete that follows.
                                    throw new EgymClientException("uniqueExerciseClientId for a pending exercise is null inside migration!");
                                }
                                PendingExerciseDTO pendingExercise = dbMigration14To15Factory.pendingExerciseDao.findByUniqueExerciseId(
                                        dbMigration14To15Factory.database,
                                        uniqueExerciseClientId);
                                // Only existing pending rows that lack a date are touched. If no
                                // session date can be found for the exercise, the pending row is
                                // deleted rather than kept undated.
                                if (pendingExercise != null && pendingExercise.getIsoDate() == null) {
                                    String isoDate = dbMigration14To15Factory.getSessionIsoDate(uniqueExerciseClientId);
                                    if (isoDate == null) {
                                        dbMigration14To15Factory.pendingExerciseDao.delete(dbMigration14To15Factory.database, uniqueExerciseClientId);
                                        continue;
                                    }
                                    pendingExercise.setIsoDate(isoDate);
                                    dbMigration14To15Factory.pendingExerciseDao.saveOrUpdate(dbMigration14To15Factory.database, pendingExercise);
                                }
                            }
                        } catch (Exception e) {
                            // A failure anywhere in the date pass is only logged, so the two
                            // cleanup deletes below still run.
                            Timber.i(e, "Failed to update dates for pending exercises inside a migration");
                        }

                        // Removes every pending row that still has no isoDate, whether the loop
                        // skipped it, failed on it or never reached it. delete returns the number
                        // of rows removed, which drives the log line.
                        int deletedPendingActions = dbMigration14To15Factory.database.delete(
                                "PendingExercise",
                                "isoDate is NULL",
                                null);
                        if (deletedPendingActions > 0) {
                            Timber.e("Deleted %s broken PendingExercises (no isoDate) during migration from 14 to 15", deletedPendingActions);
                        }

                        // Sets with no exercise link are dropped in the same step, independently
                        // of the pending-exercise pass.
                        int deletedSets = dbMigration14To15Factory.database.delete(
                                "TrainingSet",
                                "uniqueExerciseClientId_fk is NULL",
                                null);
                        if (deletedSets > 0) {
                            Timber.e("Deleted %s broken sets (no uniqueExerciseClientId_fk) during migration from 14 to 15", deletedSets);
                        }

                        break;
                    case 15:
                        DbUtils.executeSqlScript(context, db, "db/update_db_15_to_16.sql");
                        break;
                    case 16:
                        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN points INTEGER DEFAULT 0", "TrainingSession"));
                        break;
                    case 17:
                        DbUtils.executeSqlScript(context, db, "db/update_db_17_to_18.sql");
                        break;
                    case 18:
                        DbMigration18To19Factory dbMigration18To19Factory = new DbMigration18To19Factory(db);
                        List<String> duplicateExerciseIds = dbMigration18To19Factory.getDuplicateExerciseIds();

                        if (!duplicateExerciseIds.isEmpty()) {
                            int deletedDuplicateExercises = 0, deletedDuplicatePendingExercises = 0;
                            // For each duplicate id, the sets are deleted first, then the exercise
                            // and its pending row. Only the exercise and pending deletions are
                            // added to the counters.
                            for (String databaseExerciseId : duplicateExerciseIds) {
                                dbMigration18To19Factory.database.delete("TrainingSet", "uniqueExerciseClientId_fk=?", new String[]{databaseExerciseId});
                                deletedDuplicateExercises += dbMigration18To19Factory.database.delete("TrainingExercise", "uniqueExerciseClientId=?", new String[]{databaseExerciseId});
                                deletedDuplicatePendingExercises += dbMigration18To19Factory.database.delete("PendingExercise", "uniqueExerciseClientId=?", new String[]{databaseExerciseId});
                            }
                            Timber.i(
                                    "Deleted %s duplicate exercise(s) and %s duplicate pending exercise(s) during migration",
                                    deletedDuplicateExercises,
                                    deletedDuplicatePendingExercises
                            );
                        }
                        break;
                    case 19:
                        // general exercises are only reinserted when migrating to version 26
                        if (26 == nextVersion) {
                            DbUtils.executeSqlScript(context, db, "db/update_db_19_to_20.sql");
                            insertGeneralExercises(db);
                        }
                        break;
                    case 20:
                        DbUtils.executeSqlScript(context, db, "db/update_db_20_to_21.sql");
                        break;
                    case 21:
                        // These ids are handed to the factory, which returns the client ids of
                        // stored exercise instances; those client ids are then used as
                        // uniqueExerciseClientId values in the deletes.
                        Integer[] brokenExerciseIds = {1278, 1271, 1264, 1249, 1231, 1217};
                        DbMigration21To22Factory dbMigration21To22Factory = new DbMigration21To22Factory(db);
                        List<String> brokenInstances = dbMigration21To22Factory.getBrokenExerciseIds(brokenExerciseIds);
                        int deletedTrainingExercises = 0, deletedPendingExercises = 0, deletedRecentExercises = 0;

                        if (!brokenInstances.isEmpty()) {
                            // Same per-id order as case 18, with an extra delete for the
                            // RecentExercise rows that reference the exercise.
                            for (String baseExerciseId : brokenInstances) {
                                dbMigration21To22Factory.database.delete("TrainingSet", "uniqueExerciseClientId_fk=?", new String[]{baseExerciseId});
                                deletedTrainingExercises += dbMigration21To22Factory.database.delete("TrainingExercise", "uniqueExerciseClientId=?", new String[]{baseExerciseId});
                                deletedPendingExercises += dbMigration21To22Factory.database.delete("PendingExercise", "uniqueExerciseClientId=?", new String[]{baseExerciseId});
                                deletedRecentExercises += dbMigration21To22Factory.database.delete("RecentExercise", "uniqueExerciseClientId_fk=?", new String[]{baseExerciseId});
                            }
                            Timber.i(
                                    "Deleted %s broken exercise(s), %s broken pending exercise(s) and %s broken recent exercise(s) during migration",
                                    deletedTrainingExercises,
                                    deletedPendingExercises,
                                    deletedRecentExercises
                            );
                        }
                        break;
                    case 22:
                        db.execSQL("ALTER TABLE TrainingExercise ADD COLUMN dataSource varchar(255) DEFAULT NULL");
                        break;
                    case 23:
                        String tempTable = "TmpRecentExercise";
                        // The existing table is renamed rather than dropped, so its rows survive
                        // the script. The factory is given the temporary name to read them back,
                        // and the temporary table is dropped only after migrateRecentExercises has
                        // run.
                        String sqlRenameTable = "ALTER TABLE RecentExercise RENAME TO " + tempTable;
                        db.execSQL(sqlRenameTable);
                        DbUtils.executeSqlScript(context, db, "db/update_db_23_to_24.sql");

                        DbMigration23To24Factory dbMigration23To24Factory = new DbMigration23To24Factory(db, tempTable);
                        dbMigration23To24Factory.migrateRecentExercises();

                        String sqlDropTable = "DROP TABLE " + tempTable;
                        db.execSQL(sqlDropTable);
                        break;
                    case 24:
                        if (26 == nextVersion) {
                            DbUtils.executeSqlScript(context, db, "db/update_db_24_to_25.sql");
                            insertGeneralExercises(db);
                        }
                        break;
                    case 25:
                        // For this step nextVersion is 26, so the script runs and the general
                        // exercises are inserted again.
                        if (26 == nextVersion) {
                            DbUtils.executeSqlScript(context, db, "db/update_db_25_to_26.sql");
                            insertGeneralExercises(db);
                        }
                        break;
                    case 26:
                        // The same id list drives both deletions below. Stored instances of these
                        // ids are removed first, then the GeneralExercise rows themselves; the
                        // second delete runs even when no instances were found.
                        Integer[] brokenGeneralExerciseIds = {14, 41, 67, 68, 69, 445, 518, 523, 526, 547, 604, 611, 620, 633, 641, 707, 853, 868, 878, 898, 916,
                                933, 1006, 1051, 1058, 1072, 1077, 1096, 1112, 1113, 1142, 1152, 1169, 1177, 1217, 1231, 1249, 1264, 1271, 1278, 1394, 1433};
                        DbMigration26To27Factory dbMigration26To27Factory = new DbMigration26To27Factory(db);
                        // check and delete instances of the given list of exerciseIds
                        List<String> duplicates = dbMigration26To27Factory.getBrokenExerciseIds(brokenGeneralExerciseIds);
                        if (!duplicates.isEmpty()) {
                            dbMigration26To27Factory.deleteBrokenExercises(duplicates);
                        }
                        // delete instances of the given list of exerciseIds from the GeneralExercise table
                        dbMigration26To27Factory.deleteBrokenGeneralExercises(brokenGeneralExerciseIds);
                        break;
                    case 27:
                        db.execSQL("ALTER TABLE TrainingExercise ADD COLUMN setupType varchar(255) DEFAULT NULL");
                        break;
                    case 28:
                        DbMigration28To29Factory dbMigration28To29Factory = new DbMigration28To29Factory(context, "db/update_db_28_to_29.sql", db);
                        // The lookups chain from stale pending exercises to their exercises, and
                        // from those exercises to their sets and sessions. Every lookup finishes
                        // before the first delete, so each step still sees the rows the previous
                        // step matched.
                        List<DbMigration28To29Factory.TempPendingExercise> staleRemoteIds = dbMigration28To29Factory.findStalePendingExercises();
                        Timber.i("Found %s pending exercises older than 28 days in the database",
                                staleRemoteIds.size());

                        if (!staleRemoteIds.isEmpty()) {
                            List<DbMigration28To29Factory.TempExercise> conflatedExerciseIds = dbMigration28To29Factory.findExercisesForPendingExercises(staleRemoteIds);
                            Timber.i("Found %s exercises older than 28 days in the database",
                                    conflatedExerciseIds.size());

                            List<DbMigration28To29Factory.TempSet> brokenSets = dbMigration28To29Factory.findSetsForExercises(conflatedExerciseIds);
                            Timber.i("Found %s sets older than 28 days in the database",
                                    brokenSets.size());

                            List<DbMigration28To29Factory.TempSession> brokenTrainingSessionIds = dbMigration28To29Factory.findSessionsForBrokenExercises(conflatedExerciseIds);
                            Timber.i("Found %s sessions older than 28 days in the database",
                                    brokenTrainingSessionIds.size());

                            // remove the above entities
                            dbMigration28To29Factory.deletePendingExercises(staleRemoteIds);
                            // Deletion goes from pending rows to sets, then exercises, then
                            // sessions.
                            dbMigration28To29Factory.deleteSets(brokenSets);
                            dbMigration28To29Factory.deleteExercises(conflatedExerciseIds);
                            dbMigration28To29Factory.deleteSessions(brokenTrainingSessionIds);

                            // Runs the script path that was stored in the factory, against the
                            // same context and database it was built with.
                            DbUtils.executeSqlScript(dbMigration28To29Factory.context, dbMigration28To29Factory.database, dbMigration28To29Factory.migrationFilePath);
                        }
                        break;
                    case 29:
                        DbUtils.executeSqlScript(context, db, "db/update_db_29_to_30.sql");
                        break;
                    default:
                        break;
                }
            } catch (IOException | SQLException e) {
                // Only IOException and SQLException are turned into EgymClientException here,
                // which ends the whole upgrade. Other runtime exceptions thrown by a step pass
                // through unchanged.
                Timber.i(e, "Error updating database from %s to %s", currentVersion, nextVersion);
                throw new EgymClientException("Error during database update");
            }

            // Reached only when the current step finished without throwing.
            currentVersion++;
        }
    }

    @Nullable
    private List<RestMobileGeneralExerciseDTO> readGeneralExercises(@NonNull String fileName) throws IOException {
        // Reads the asset under db/, so "exercises.json" becomes "db/exercises.json".
        String json = Utils.readAssetAsString(context, String.format("db/%s", fileName));
        // TypeToken keeps the list's element type, so Gson parses the JSON array into
        // RestMobileGeneralExerciseDTO objects instead of generic maps.
        Type type = new TypeToken<List<RestMobileGeneralExerciseDTO>>() {
        }.getType();
        // If the asset text is null, the method returns null without parsing.
        if (json != null) {
            return ParseExtensionsKt.fromJson(json, type);
        }
        return null;
    }

    private void insertGeneralExercises(@NonNull SQLiteDatabase db) throws SQLException, IOException {
        List<RestMobileGeneralExerciseDTO> allExercises;
        try {
            // A read or parse failure is logged and rethrown as EgymClientException. The migration
            // loop does not catch that type, so the upgrade stops.
            allExercises = readGeneralExercises("exercises.json");
        } catch (IOException e) {
            Timber.i(e, "Error mapping JSON to general exercises");
            throw new EgymClientException("Error during insertion of general exercises");
        }

        // A null list still reaches fillDatabase, which then inserts only the circle exercise.
        fillDatabase(db, allExercises);
    }

    private static void fillDatabase(@NonNull SQLiteDatabase db, @Nullable List<RestMobileGeneralExerciseDTO> allExercises) throws SQLException, IOException {
        // create muscle groups, if it is successful put instance into ID map
        if (allExercises != null) {
            // Maps each muscle group to its new row id. SQLiteDatabase.insert returns -1 on
            // failure, so a group whose insert failed is left out of the map.
            Map<EnumTypes.RestMuscleGroup, Long> muscleLocalIdMap = new HashMap<>();
            // Inserts one MuscleGroup row per enum constant, stored under the constant's name().
            for (EnumTypes.RestMuscleGroup muscleGroup : EnumTypes.RestMuscleGroup.values()) {
                ContentValues cv = new ContentValues();
                cv.put("name", muscleGroup.name());
                Long id = db.insert("MuscleGroup", null, cv);
                if (id >= 0) {
                    muscleLocalIdMap.put(muscleGroup, id);
                }
            }

            Timber.i(
                    "Found %s exercises to insert into the database.",
                    allExercises.size()
            );

            GeneralExerciseDao exerciseDao = new GeneralExerciseDao();
            // The GeneralExercise column names are passed to the DAO with each exercise. If they
            // cannot be read, no listed exercise is inserted, but the circle exercise is still
            // attempted.
            List<String> columnsGeneralExercise = DbUtils.getColumnNames(db, "GeneralExercise");

            if (columnsGeneralExercise != null) {
                for (RestMobileGeneralExerciseDTO inList : allExercises) {
                    // Each exercise is inserted on its own. A failure is logged with its
                    // generalExerciseId and the loop continues, so one bad entry does not stop the
                    // rest.
                    try {
                        exerciseDao.addGeneralExerciseToDb(db, inList, muscleLocalIdMap, columnsGeneralExercise);
                    } catch (Exception e) {
                        Timber.i(e, "Error creating generalExercise with generalExerciseId  %s", inList.getGeneralExerciseId());
                    }
                }
            } else {
                Timber.e("We always need to column names to filter our general exercises.");
            }
        }

        // Runs whether or not the exercise list was null.
        insertEgymCircleExercise(db);
    }

    // DB CREATION
    private void createDatabase(SQLiteDatabase db, boolean isDatabaseUpdate) {
        // read general exercises from the bundled JSON asset
        List<RestMobileGeneralExerciseDTO> allExercises;
        try {
           allExercises = readGeneralExercises("exercises.json");
        } catch (IOException e) {
            Timber.i(e, "Error mapping JSON to general exercises");
            // A read failure returns here, before any table is dropped or created.
            return;
        }

        // on update, clear the user session and drop the existing tables
        if (isDatabaseUpdate) {
            // On a rebuild, the stored session is cleared first, using the injected collaborators.
            UserDataUtils.clearUserSession(context, jobManager, sessionSharedPreferences, networkCacheConfig, widgetManager, true);

            // Old tables are dropped only when the asset produced a non-empty list.
            if (allExercises != null && !allExercises.isEmpty()) {
                Timber.i("REMOVE DATABASE...");
                try {
                    DbUtils.executeSqlScript(context, db, "db/drop_db.sql");
                } catch (IOException e) {
                    Timber.i(e, "Error removing exercise database tables from script.");
                    // A failed drop returns without running the create script.
                    return;
                }
            }
        }
        Timber.i("CREATE DATABASE...");
        try {
            // A failure to create the schema is fatal and is rethrown as an unchecked
            // EgymClientException.
            DbUtils.executeSqlScript(context, db, "db/create_db.sql");
        } catch (IOException e) {
            Timber.i(e, "Error creating database from script.");
            throw new EgymClientException("Database creation failed");
        }

        try {
            // An IO or SQL failure while filling is rethrown in the same way. Errors on single
            // exercises are already caught inside fillDatabase.
            fillDatabase(db, allExercises);
        } catch (IOException | SQLException e) {
            Timber.i(e, "Error filling database with exercises");
            throw new EgymClientException("Error during insertion of general exercises");
        }
    }

    private static void insertEgymCircleExercise(SQLiteDatabase db) {
        // Builds an in-memory exercise of type EGYM_CIRCLE with the fixed generalExerciseId -99,
        // marked as neither body-weight nor deprecated, and given default names.
        RestMobileGeneralExerciseDTO circleExercise = new RestMobileGeneralExerciseDTO();
        circleExercise.setExerciseType(EnumTypes.RestExerciseType.EGYM_CIRCLE);
        circleExercise.setBodyWeightExercise(false);
        circleExercise.setDeprecated(false);
        circleExercise.setGeneralExerciseId(-99L);
        circleExercise.setDefaultNames();

        GeneralExerciseDao generalExerciseDao = new GeneralExerciseDao();
        try {
             List<String> columnsGeneralExercise = DbUtils.getColumnNames(db, "GeneralExercise");

             if (columnsGeneralExercise != null) {
                 // Inserted with a null muscle-group map. Any exception is only logged, so a
                 // failure leaves out this row without aborting creation or migration.
                 generalExerciseDao.addGeneralExerciseToDb(db, circleExercise, null, columnsGeneralExercise);
             } else {
                 Timber.e("We always need to column names to filter our general exercises.");
             }

        } catch (Exception e) {
            Timber.i(e, "Error creating generalExercise for egym circle!");
        }
    }
}
