/*
 * Helper for the schema 26 to 27 step that removes data tied to given general exercise ids.
 * getBrokenExerciseIds finds the TrainingExercise client ids that reference those ids.
 * deleteBrokenExercises removes those exercises together with their sets and pending copies.
 * deleteBrokenGeneralExercises removes the general exercises themselves along with their recent
 * entries and muscle-group links. In each delete loop, dependent rows are deleted before the rows
 * they refer to.
 */
package de.evtalor.mobile.android.db.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DbMigration26To27Factory {

    private final SQLiteDatabase database;

    public DbMigration26To27Factory(SQLiteDatabase database) {
        this.database = database;
    }

    /*
     * Returns the client ids of training exercises that reference one of the given general exercises.
     */
    public final List<String> getBrokenExerciseIds(Integer[] generalExerciseIds) {
        String selectId = "uniqueExerciseClientId";

        // The ids are written into the SQL text. For example, {3, 9} gives "IN (3, 9)".
        String query = "SELECT " + selectId +
                " from TrainingExercise where generalExerciseId IN (" + TextUtils.join(", ", generalExerciseIds) + ")";

        List<String> broken = new ArrayList<>();

        // The try-with-resources closes the cursor. Any exception is logged and yields an empty
        // list.
        try (Cursor c = database.rawQuery(query, null)) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                broken.add(c.getString(c.getColumnIndex(selectId)));
                c.moveToNext();
            }
        } catch (Exception e) {
            Timber.i(e, "Failed to fetch broken exercises based on exerciseId inside a migration");
            return Collections.emptyList();
        }
        return broken;
    }

    /**
     * Each id gets three deletes, and only the exercise and pending-exercise counts are logged. An
     * empty list deletes nothing and logs zero for both.
     */
    public final void deleteBrokenExercises(final List<String> brokenExerciseIds) {
        int brokenExercisesDeletionCount = 0;
        int pendingExercisesDeletionCount = 0;
        for (final String brokenUniqueExerciseId : brokenExerciseIds) {
            // Sets referencing the exercise are removed first, so no TrainingSet is left pointing
            // at a deleted exercise.
            database.delete("TrainingSet", "uniqueExerciseClientId_fk=?", new String[]{brokenUniqueExerciseId});
            brokenExercisesDeletionCount += database.delete("TrainingExercise", "uniqueExerciseClientId=?", new String[]{brokenUniqueExerciseId});
            pendingExercisesDeletionCount += database.delete("PendingExercise", "uniqueExerciseClientId=?", new String[]{brokenUniqueExerciseId});
       }

        Timber.i("Deleted %s broken exercise(s), %s broken pending exercise(s) during migration",
                brokenExercisesDeletionCount, pendingExercisesDeletionCount);
    }

    /**
     * Each id is bound as its decimal text. Only the RecentExercise and GeneralExercise deletions
     * are counted, so set and muscle-group rows removed do not show in the log.
     */
    public final void deleteBrokenGeneralExercises(final Integer[] brokenGeneralExercisesIds) {
        int brokenRecentExercisesDeletionCount = 0;
        int brokenGeneralExercisesDeletionCount = 0;
        for (int i=0; i<brokenGeneralExercisesIds.length; i++) {
            final Integer brokenGeneralExerciseId = brokenGeneralExercisesIds[i];
            // Dependents go first: RecentExerciseSet rows, then RecentExercise, then the
            // muscle-group links, and finally GeneralExercise itself.
            database.delete("RecentExerciseSet", "generalExerciseId=?", new String[]{String.valueOf(brokenGeneralExerciseId)});
            brokenRecentExercisesDeletionCount += database.delete("RecentExercise", "generalExerciseId=?", new String[]{String.valueOf(brokenGeneralExerciseId)});
            database.delete("GeneralExercise_MuscleGroup", "generalExercise_id=?", new String[]{String.valueOf(brokenGeneralExerciseId)});
            brokenGeneralExercisesDeletionCount += database.delete("GeneralExercise", "generalExerciseId=?", new String[]{String.valueOf(brokenGeneralExerciseId)});
        }

        Timber.i("Deleted %s broken recent exercise(s) during migration, %s broken general exercise(s)",
                brokenRecentExercisesDeletionCount, brokenGeneralExercisesDeletionCount);
    }
}
