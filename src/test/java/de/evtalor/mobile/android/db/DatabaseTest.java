/*
 * Checks that DatabaseUtils builds a version-30 schema in two ways. The first test deletes the
 * file and lets it be built from nothing. The second hand-builds a version-13 database, with rows
 * chosen to hit particular upgrade steps, and then opens it through DatabaseUtils so every step
 * runs. The column helper reads the first column of any query as strings, so both tests compare
 * plain lists. Each test deletes the file first, so neither depends on the other's leftovers or on
 * run order.
 */
package de.evtalor.mobile.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local SQLite database as DatabaseUtils builds it: a fresh install from the bundled scripts
 * and exercise library, and an old database taken through every upgrade step.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * The upgrade test only reaches its hand-built file if this is the same name DatabaseUtils
     * opens; otherwise the schema would be built fresh and the upgrade assertions would fail.
     */
    private static final String NAME = "egym-android-data-localised.sqlite";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs a raw query with positional arguments and collects column 0 of each row as a string, in
     * cursor order. An empty result gives an empty list. Numbers come back as text, so a count of
     * nine is "9". SQL NULL comes back as a null entry, which the last upgrade assertion relies
     * on.
     */
    private static List<String> column(SQLiteDatabase db, String sql, String... args) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    @Test
    public void freshInstallHasTheTablesAndTheBundledExerciseLibrary() {
        // Removes any file left by an earlier test, so the database below is built from nothing
        // rather than upgraded.
        context.deleteDatabase(NAME);
        SQLiteDatabase db = new DatabaseUtils(context).getWritableDatabase();

        // Version 30 is the target version; the upgrade test expects the same number.
        assertEquals(30, db.getVersion());
        assertEquals(List.of("Back extension", "Leg press"),
                column(db, "SELECT name FROM GeneralExercise WHERE generalExerciseId IN (1, 6) ORDER BY name"));
        // The eight bundled exercises and the circle exercise.
        assertEquals(List.of("9"), column(db, "SELECT count(*) FROM GeneralExercise"));
        // Joins the link table to both names. Exercise 1, "Leg press" by the check below, maps to
        // exactly two muscle groups, compared in name order.
        assertEquals(List.of("BUTTOCK", "LEGS"), column(db, "SELECT m.name FROM GeneralExercise_MuscleGroup gm "
                + "JOIN MuscleGroup m ON m.id = gm.muscleGroup_id JOIN GeneralExercise g ON g.generalExerciseId = gm.generalExercise_id "
                + "WHERE g.generalExerciseId = 1 ORDER BY m.name"));
        // Every training and recent-exercise table starts empty. The table name is the assertion
        // message, so a failure names the table.
        for (String table : List.of("TrainingSession", "TrainingExercise", "TrainingSet", "PendingExercise", "RecentExercise", "RecentExerciseSet")) {
            assertEquals(table, List.of("0"), column(db, "SELECT count(*) FROM " + table));
        }
        // The controller is built without a context yet reads the same library, and returns id 1's
        // English name.
        assertEquals("Leg press", new GeneralExerciseController().getById(1L).getNameByDefaultLocale(java.util.Locale.ENGLISH));
    }

    @Test
    public void upgradesAVersion13DatabaseStepByStep() {
        // Three days back, in the app's date format. It is the only session date recent enough to
        // survive the step that drops stale data, since the other two sessions are dated 2020.
        String recentDay = DateTimeUtils.formatDate(LocalDate.now().minusDays(3));
        context.deleteDatabase(NAME);
        // Opens the file directly, bypassing DatabaseUtils, so the statements below are the only
        // schema present.
        SQLiteDatabase old = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        // Rows aimed at single steps: 'recent' is the one exercise meant to survive. 'stale',
        // 'stale-a' and 'stale-b' sit in 2020 sessions. twin-1/twin-2 share server id 777 and
        // twin-3/twin-4 share 888. 'broken' carries general exercise id 1278.
        for (String sql : new String[]{
                "CREATE TABLE GeneralExercise (clientId INTEGER PRIMARY KEY AUTOINCREMENT, generalExerciseId INTEGER UNIQUE, name TEXT)",
                "CREATE TABLE TrainingSession (clientId INTEGER PRIMARY KEY AUTOINCREMENT, sessionId INTEGER, userId TEXT, name TEXT, sessionIsoDate TEXT)",
                "CREATE TABLE TrainingExercise (clientId INTEGER PRIMARY KEY AUTOINCREMENT, sessionId_fk INTEGER, uniqueExerciseClientId TEXT, "
                        + "exerciseType TEXT, exerciseId INTEGER, generalExerciseId INTEGER, duration INTEGER, targetHeartRate INTEGER, "
                        + "targetSpeed REAL, distance INTEGER, watt REAL, equipmentSettings TEXT, equipmentLevel TEXT, room TEXT, "
                        + "done INTEGER DEFAULT 0, submitted INTEGER DEFAULT 0)",
                "CREATE TABLE TrainingSet (clientId INTEGER PRIMARY KEY AUTOINCREMENT, uniqueExerciseClientId_fk TEXT, setType TEXT, "
                        + "numberOfReps INTEGER, duration INTEGER, weight REAL)",
                "CREATE TABLE PendingExercise (userId TEXT, uniqueExerciseClientId TEXT UNIQUE, isDelete INTEGER DEFAULT 0, "
                        + "createdAt TEXT DEFAULT CURRENT_TIMESTAMP)",
                "CREATE TABLE RecentExercise (userId TEXT, generalExerciseId INTEGER, uniqueExerciseClientId_fk TEXT, updatedDate TEXT, frequency INTEGER)",
                "INSERT INTO TrainingSession VALUES (1, 500, '101', 'Recent', '" + recentDay + "'), (2, 501, '101', 'Old', '2020-01-10'), "
                        + "(3, 502, '101', 'Old pair', '2020-01-11')",
                "INSERT INTO TrainingExercise (sessionId_fk, uniqueExerciseClientId, exerciseType, exerciseId, generalExerciseId, done) VALUES "
                        + "(1, 'recent', 'STRENGTH', 900, 1, 1), (2, 'stale', 'STRENGTH', 902, 2, 1), "
                        + "(1, 'twin-1', 'STRENGTH', 777, 3, 1), (1, 'twin-2', 'STRENGTH', 777, 3, 1), (1, 'broken', 'STRENGTH', 901, 1278, 1), "
                        + "(1, 'twin-3', 'STRENGTH', 888, 3, 1), (1, 'twin-4', 'STRENGTH', 888, 3, 1), "
                        + "(3, 'stale-a', 'STRENGTH', 903, 2, 1), (3, 'stale-b', 'STRENGTH', 904, 2, 1)",
                "INSERT INTO TrainingSet (uniqueExerciseClientId_fk, setType, numberOfReps, duration, weight) VALUES "
                        + "('recent', 'REP_BASED', 12, 0, 80.0), ('stale', 'REP_BASED', 10, 0, 30.0)",
                "INSERT INTO PendingExercise (userId, uniqueExerciseClientId, isDelete) VALUES ('101', 'recent', 0), ('101', 'stale', 0), "
                        + "('101', 'stale-a', 0), ('101', 'stale-b', 0)",
                "INSERT INTO RecentExercise VALUES ('101', 1, 'recent', '2020-03-01', 3)"}) {
            old.execSQL(sql);
        }
        // Marking the file as version 13 makes the next open run each upgrade step from 13 up to
        // 30 in turn.
        old.setVersion(13);
        // Closing lets DatabaseUtils open the file itself and read the version just set.
        old.close();

        SQLiteDatabase db = new DatabaseUtils(context).getWritableDatabase();

        assertEquals(30, db.getVersion());
        // 14 to 15 dates the pending exercise from its session; 28 to 29 drops the stale ones
        // with their sets and sessions; 18 to 19 drops exercises sharing a server id; 21 to 22 drops broken ones.
        assertEquals(List.of(recentDay), column(db, "SELECT isoDate FROM PendingExercise"));
        // Of the nine inserted exercises only 'recent' is left; the stale, twin and broken rows
        // are all gone.
        assertEquals(List.of("recent"), column(db, "SELECT uniqueExerciseClientId FROM TrainingExercise"));
        // Both 2020 sessions went with their exercises, leaving the session dated three days back.
        assertEquals(List.of("Recent"), column(db, "SELECT name FROM TrainingSession"));
        // The 'stale' set was removed together with its exercise.
        assertEquals(List.of("recent"), column(db, "SELECT uniqueExerciseClientId_fk FROM TrainingSet"));
        // 23 to 24 and 29 to 30 move recent exercises and their sets into the new tables.
        assertEquals(List.of(String.valueOf(DateTimeUtils.parseToMillis("2020-03-01"))),
                column(db, "SELECT lastUpdate FROM RecentExercise WHERE userId = '101' AND generalExerciseId = 1"));
        // The old 'recent' set arrives as set number 1 with its 12 reps and 80.0 weight.
        assertEquals(List.of("1|12|80.0"), column(db, "SELECT setNo || '|' || numberOfReps || '|' || weight FROM RecentExerciseSet"));
        // The later columns exist and 25 to 26 refilled the exercise library.
        assertEquals(List.of("0"), column(db, "SELECT count(*) FROM TrainingExercise WHERE templateId IS NOT NULL "
                + "OR commentFromTrainer IS NOT NULL OR uniqueId_fk IS NOT NULL OR dataSource IS NOT NULL OR setupType IS NOT NULL"));
        // The column added later reads 0 on the surviving session, not null.
        assertEquals(List.of("0"), column(db, "SELECT points FROM TrainingSession"));
        assertEquals(List.of("9"), column(db, "SELECT count(*) FROM GeneralExercise"));
        // The temporary table used while moving recent exercises does not outlive the upgrade.
        assertFalse(column(db, "SELECT name FROM sqlite_master").contains("TmpRecentExercise"));
        // The kept set has no server set id. contains(null) works here because the column helper
        // keeps SQL NULL as a null entry.
        assertTrue(column(db, "SELECT setId FROM TrainingSet").contains(null));
    }
}
