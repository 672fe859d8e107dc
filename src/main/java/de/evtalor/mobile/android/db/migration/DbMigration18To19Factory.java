/*
 * Helper for the schema 18 to 19 step that reads the open database directly with raw SQL. It finds
 * training exercises whose exerciseId is shared by other rows and returns their client ids.
 */
package de.evtalor.mobile.android.db.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DbMigration18To19Factory {

    public final SQLiteDatabase database;

    public DbMigration18To19Factory(SQLiteDatabase database) {
        this.database = database;
    }

    /*
     * Returns the client ids of training exercises whose exerciseId occurs more than once.
     */
    public final List<String> getDuplicateExerciseIds() {
        String selectId = "uniqueExerciseClientId";
        String subQuery = "SELECT exerciseId from TrainingExercise GROUP BY exerciseId HAVING count(*) > 1";

        // Every row whose exerciseId is duplicated is returned, the first occurrence included. For
        // example, rows with exerciseId 7, 7 and 8 return the client ids of both rows with 7.
        String query = "SELECT " + selectId +
                " from TrainingExercise where exerciseId IN (" + subQuery + ")";

        List<String> duplicateExerciseIds = new ArrayList<>();

        // The try-with-resources closes the cursor. Any exception, including a missing table,
        // yields an empty list, which callers cannot tell apart from finding no duplicates.
        try (Cursor c = database.rawQuery(query, null)) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                duplicateExerciseIds.add(c.getString(c.getColumnIndex(selectId)));
                c.moveToNext();
            }
        } catch (Exception e) {
            Timber.i(e, "Failed to fetch duplicate exercises based on exerciseId inside a migration");
            return Collections.emptyList();
        }
        return duplicateExerciseIds;
    }
}
