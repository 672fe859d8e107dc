/*
 * Copies recent-exercise data from the table named at construction into the RecentExercise and
 * RecentExerciseSet tables. migrateRecentExercises first loads the distinct user ids, then up to
 * 25 recent entries per user, each joined to its TrainingExercise. For each entry it inserts one
 * RecentExercise row, then loads that exercise's TrainingSet rows and inserts them as numbered
 * RecentExerciseSet rows. The loaders log any exception and return whatever they read before it,
 * so a failed read shrinks the migration instead of stopping it. Rows are built from the inner
 * classes, whose field names become column names.
 */
package de.evtalor.mobile.android.db.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.db.dao.base.BaseEgymDao;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class DbMigration23To24Factory {

    private final SQLiteDatabase database;
    /**
     * Concatenated straight into the SQL of each loader, not bound as a parameter.
     */
    private String tableName;

    public DbMigration23To24Factory(SQLiteDatabase database, String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    /**
     * Insert results are not checked. SQLiteDatabase.insert returns -1 for a failed row without
     * throwing, so the loop carries on with the next exercise or set.
     */
    public final void migrateRecentExercises() {
        List<String> userIds = loadUserIds();
        if (userIds.isEmpty()) {
            return;
        }
        for (final String userId : userIds) {
            List<Exercise> recentExercises = loadRecentExercises(userId);
            if (recentExercises.isEmpty()) {
                continue;
            }
            for (Exercise exercise : recentExercises) {
                RecentExercise recentExercise =new RecentExercise();
                recentExercise.generalExerciseId = exercise.generalExerciseId;
                recentExercise.duration = exercise.duration;
                recentExercise.distance = exercise.distance;
                recentExercise.userId = exercise.userId;
                // The text date from the source table is converted to milliseconds for the long
                // column.
                recentExercise.updatedDate = DateTimeUtils.parseToMillis(exercise.updatedDate);
                try {
                    // Primitive fields are never null, so every field is written, zeros included.
                    ContentValues values = BaseEgymDao.fillPrimitives(recentExercise);
                    database.insert("RecentExercise", null, values);
                    List<ExerciseSet> exerciseSets = loadExerciseSets(exercise.uniqueExerciseClientId);
                    if (exerciseSets.isEmpty()) {
                        // This moves on to the next exercise. The RecentExercise row just inserted
                        // stays even when it has no sets.
                        continue;
                    }
                    // Numbering restarts at 1 for each exercise and follows the order the cursor
                    // returns, since the set query has no ORDER BY. For example, three sets get 1,
                    // 2 and 3.
                    int setNumber = 1;
                    for (ExerciseSet exerciseSet : exerciseSets) {
                        RecentExerciseSet recentExerciseSet = new RecentExerciseSet();
                        recentExerciseSet.generalExerciseId = exercise.generalExerciseId;
                        recentExerciseSet.userId = exercise.userId;
                        recentExerciseSet.setNumber = setNumber;
                        recentExerciseSet.setType = exerciseSet.setType;
                        recentExerciseSet.weight = exerciseSet.weight;
                        recentExerciseSet.numberOfReps = exerciseSet.numberOfReps;
                        recentExerciseSet.duration = exerciseSet.duration;
                        ContentValues recentSetValues = BaseEgymDao.fillPrimitives(recentExerciseSet);
                        database.insert("RecentExerciseSet", null, recentSetValues);
                        setNumber++;
                    }
                } catch (IllegalAccessException e) {
                    Timber.i(e, "Error migrating recent exercise");
                }
            }
        }
    }

    /**
     * The client id is used as a LIKE pattern, so any % or _ in it acts as a wildcard, and SQLite
     * LIKE ignores case for ASCII letters. On an error, the sets read so far are returned.
     */
    private List<ExerciseSet> loadExerciseSets(String uniqueExerciseClientId) {
        List<ExerciseSet> exerciseSets = new ArrayList<>();
        String query = "SELECT * FROM TrainingSet WHERE uniqueExerciseClientId_fk LIKE ? ";
        try (Cursor cursor = database.rawQuery(query, new String[]{uniqueExerciseClientId})) {
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ExerciseSet exerciseSet =new ExerciseSet();
                    exerciseSet.numberOfReps = cursor.getInt(cursor.getColumnIndex("numberOfReps"));
                    exerciseSet.duration = cursor.getInt(cursor.getColumnIndex("duration"));
                    exerciseSet.weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                    exerciseSet.setType = cursor.getString(cursor.getColumnIndex("setType"));
                    exerciseSets.add(exerciseSet);

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch(Exception e) {
            Timber.i(e, "Error loading user sets");
        }
        return exerciseSets;
    }


    @Nullable
    private List<Exercise> loadRecentExercises(final String userId) {
        List<Exercise> recentExercises = new ArrayList<>();

        // The LEFT JOIN keeps entries with no matching TrainingExercise. Rows are sorted newest
        // updatedDate first, ties are broken by higher frequency, and at most 25 rows are kept per
        // user.
        String query = "SELECT TrainingExercise.*, " + tableName + ".*, " + tableName +
                ".generalExerciseId AS generalExerciseId FROM " +
                tableName + " LEFT JOIN TrainingExercise ON " + tableName +
                ".uniqueExerciseClientId_fk = TrainingExercise.uniqueExerciseClientId WHERE " +
                tableName + ".userId LIKE ? ORDER BY " + tableName +
                ".updatedDate DESC, " + tableName + ".frequency DESC LIMIT 25";
        try (Cursor cursor = database.rawQuery(query, new String[]{userId})) {
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Exercise recentExercise =new Exercise();
                    recentExercise.generalExerciseId = cursor.getLong(cursor.getColumnIndex("generalExerciseId"));
                    recentExercise.uniqueExerciseClientId = cursor.getString(cursor.getColumnIndex("uniqueExerciseClientId_fk"));
                    recentExercise.updatedDate = cursor.getString(cursor.getColumnIndex("updatedDate"));
                    recentExercise.userId = cursor.getString(cursor.getColumnIndex("userId"));
                    recentExercise.duration = cursor.getInt(cursor.getColumnIndex("duration"));
                    recentExercise.distance = cursor.getInt(cursor.getColumnIndex("distance"));
                    // Rows whose generalExerciseId reads as 0, or whose userId is null, are
                    // dropped.
                    if (recentExercise.generalExerciseId != 0 && recentExercise.userId != null) {
                        recentExercises.add(recentExercise);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch(Exception e) {
            Timber.i(e, "Error loading all recent exercises");
        }

        return recentExercises;
    }

    /**
     * Returns an empty list when the table is empty or the query fails. A failure is only logged.
     */
    private List<String> loadUserIds() {
        final List<String> userIds = new ArrayList<>();
        final String query = "SELECT DISTINCT userId FROM " + tableName;
        try (final Cursor cursor = database.rawQuery(query, null)) {
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    userIds.add(cursor.getString(cursor.getColumnIndex("userId")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch(Exception e) {
            Timber.i(e, "Error loading user ids");
        }
        
        return userIds;
    }
    
    // Field names are used as column names by BaseEgymDao.fillPrimitives
    class RecentExercise {
        long generalExerciseId;
        String userId;
        int distance;
        long updatedDate;
        long duration;
    }
    
    // Field names are used as column names by BaseEgymDao.fillPrimitives
    class RecentExerciseSet {
        String userId;
        long generalExerciseId;
        int setNumber;
        double weight;
        String setType;
        int numberOfReps;
        long duration;
    }
    
    /**
     * Values read from one TrainingSet row, used only to build RecentExerciseSet rows.
     */
    class ExerciseSet {
        String setType;
        double weight;
        int numberOfReps;
        long duration;
    }
    
    /**
     * Values read from one joined recent-entry row. uniqueExerciseClientId links the entry to its
     * TrainingSet rows.
     */
    class Exercise {
        long generalExerciseId;
        int distance;
        String userId;
        String uniqueExerciseClientId;
        String updatedDate;
        long duration;
    }

}
