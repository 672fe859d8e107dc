/*
 * Helper for the schema 21 to 22 step. It returns the client ids of training exercises whose
 * generalExerciseId is in a given list, read directly from the open database.
 */
package de.evtalor.mobile.android.db.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DbMigration21To22Factory {

    public final SQLiteDatabase database;

    public DbMigration21To22Factory(SQLiteDatabase database) {
        this.database = database;
    }

    /*
     * Returns the client ids of training exercises that reference one of the given general exercises.
     */
    public final List<String> getBrokenExerciseIds(Integer[] generalExerciseIds) {
        String selectId = "uniqueExerciseClientId";

        // The ids are written into the SQL text rather than bound. For example, {3, 9} gives "IN
        // (3, 9)".
        String query = "SELECT " + selectId +
                " from TrainingExercise where generalExerciseId IN (" + TextUtils.join(", ", generalExerciseIds) + ")";

        List<String> duplicateExerciseIds = new ArrayList<>();

        try {
            Cursor c = database.rawQuery(query, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                duplicateExerciseIds.add(c.getString(c.getColumnIndex(selectId)));
                c.moveToNext();
            }
            c.close();
        } catch (Exception e) {
            Timber.i(e, "Failed to fetch broken exercises based on exerciseId inside a migration");
            return Collections.emptyList();
        }
        return duplicateExerciseIds;
    }
}
