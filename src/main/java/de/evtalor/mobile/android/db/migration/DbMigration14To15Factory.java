/*
 * Helper for the schema 14 to 15 step. It holds the database being migrated and gets two DAOs from
 * the application component. getSessionIsoDate looks up the session date of one training exercise
 * by joining TrainingExercise to TrainingSession through sessionId_fk.
 */
package de.evtalor.mobile.android.db.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;

import javax.inject.Inject;

public class DbMigration14To15Factory {

    public DbMigration14To15Factory(SQLiteDatabase database) {
        // Injection happens before the database field is set, so nothing injected can rely on it.
        EGymApp.getApplicationComponent().inject(this);
        this.database = database;
    }

    @Inject public ExerciseDao exerciseDao;
    @Inject public PendingExerciseDao pendingExerciseDao;

    public SQLiteDatabase database;

    /**
     * Returns the sessionIsoDate of the first joined row, or null when no exercise has this client
     * id. The finally block closes the cursor even when the query or the read throws.
     */
    @Nullable
    public final String getSessionIsoDate(@NonNull String uniqueExerciseClientId) {
        Cursor c = null;
        try {
            String [] filter = new String [] {String.valueOf(uniqueExerciseClientId)};
            String query = "SELECT s.sessionIsoDate as sd FROM TrainingSession s, TrainingExercise ex WHERE ex.sessionId_fk = s.clientId AND ex.uniqueExerciseClientId = ?";
            c = database.rawQuery(query, filter);
            if(!c.moveToFirst()) {
                return null;
            }
            return c.getString(c.getColumnIndexOrThrow("sd"));
        } finally {
            if(c != null) {
                c.close();
            }
        }
    }

}
