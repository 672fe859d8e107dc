/*
 * Removes stale pending exercises and the training data tied to them, using the given
 * SQLiteDatabase for every query and delete. The finders chain by type: stale PendingExercise rows
 * lead to matching TrainingExercise rows, which lead to their TrainingSet rows and to the
 * TrainingSession rows to drop. The delete methods take those same lists and issue one delete per
 * entry. Each finder logs and returns an empty list when its query throws, while the delete
 * methods let exceptions propagate. Nothing inside the class enforces an order of calls, so the
 * caller decides the sequence.
 */
package de.evtalor.mobile.android.db.migration

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import timber.log.Timber

class DbMigration28To29Factory(
    @JvmField val context: Context,
    @JvmField val migrationFilePath: String,
    @JvmField val database: SQLiteDatabase
) {

    data class TempPendingExercise(val uniqueExerciseClientId: String)
    /**
     * generalExerciseId is private but still part of the generated equals, which
     * findSessionsForBrokenExercises relies on when comparing exercises.
     */
    data class TempExercise(val sessionId: Long, val uniqueExerciseClientId: String, private val generalExerciseId: Long)
    data class TempSet(val clientId: Long, private val uniqueExerciseClientId: String)
    data class TempSession(val clientId: Long)

    fun findStalePendingExercises(): List<TempPendingExercise> {
        /**
         * SQLite's datetime returns a UTC text timestamp, so isoDate is compared as text against
         * the moment 28 days before now.
         */
        val sql = "SELECT * FROM PendingExercise WHERE isoDate < datetime('now', '-28 days')"
        val exerciseList = mutableListOf<TempPendingExercise>()
        try {
            database.rawQuery(sql, null).use { cursor ->
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val pendingExercise = TempPendingExercise(
                        cursor.getString(cursor.getColumnIndex("uniqueExerciseClientId"))
                    )
                    exerciseList.add(pendingExercise)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            // Returning an empty list here means the later finders get no input and the delete
            // methods have nothing to remove.
            Timber.i(e, "Failed to fetch pending exercises based on isoDate inside a migration")
            return emptyList()
        }
        return exerciseList
    }

    fun findSetsForExercises(exercises: List<TempExercise>): List<TempSet> {
        // Each id is quoted and escaped by sqlEscapeString before being joined into the IN list,
        // e.g. ids a and b give IN ('a','b').
        val exerciseIdList = exercises.map { DatabaseUtils.sqlEscapeString(it.uniqueExerciseClientId) }
        val sql = "SELECT * FROM TrainingSet WHERE uniqueExerciseClientId_fk IN (${exerciseIdList.joinToString(",")})"
        val setList = mutableListOf<TempSet>()
        try {
            database.rawQuery(sql, null).use { cursor ->
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val set = TempSet(
                        cursor.getLong(cursor.getColumnIndex("clientId")),
                        cursor.getString(cursor.getColumnIndex("uniqueExerciseClientId_fk"))
                    )
                    setList.add(set)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            Timber.i(e, "Failed to fetch broken exercise sets based on uniqueExerciseClientId inside a migration")
            return emptyList()
        }
        return setList
    }

    /**
     * A session whose query returns exactly one exercise is always marked. A session with several
     * is marked only when every one of them equals a broken exercise. Equality here compares sessionId,
     * uniqueExerciseClientId and generalExerciseId.
     */
    fun findSessionsForBrokenExercises(brokenExercises: List<TempExercise>): List<TempSession> {
        // A set, because several broken exercises can share one session and would otherwise add
        // the same id repeatedly.
        val affectedSessions = mutableSetOf<Long>()
        brokenExercises.forEach { brokenExercise ->
            val exercisesForSession = findExercisesBySession(brokenExercise.sessionId)
            if (exercisesForSession.size > 1) {
                // Set difference by data class equality; an empty result means every exercise of
                // the session appears in brokenExercises. For example, session 5 with exercises A
                // and B, where only A is broken, leaves {B}, so session 5 is not marked.
                if (exercisesForSession.subtract(brokenExercises).isEmpty()) {
                    affectedSessions.add(brokenExercise.sessionId)
                }
            } else if (exercisesForSession.size == 1){
                affectedSessions.add(brokenExercise.sessionId)
            }
        }
        return affectedSessions
            .map { TempSession(it) }
            .distinct()
    }

    private fun findExercisesBySession(sessionId: Long): List<TempExercise> {
        // sessionId is a Long, so it is written into the SQL directly rather than escaped.
        val sql = "SELECT * FROM TrainingExercise WHERE sessionId_fk=$sessionId"
        val exerciseList = mutableListOf<TempExercise>()
        try {
            database.rawQuery(sql, null).use { cursor ->
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    exerciseList.add(cursor.readExercise())
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            Timber.i(e, "Failed to fetch sessions based on sessionId_fk inside a migration")
            return emptyList()
        }
        return exerciseList
    }

    fun findExercisesForPendingExercises(pendingExercises: List<TempPendingExercise>): List<TempExercise> {
        val exerciseIdList = pendingExercises.map { DatabaseUtils.sqlEscapeString(it.uniqueExerciseClientId) }
        val sql = "SELECT * FROM TrainingExercise WHERE uniqueExerciseClientId IN (${exerciseIdList.joinToString(",")})"
        val exerciseList = mutableListOf<TempExercise>()
        try {
            database.rawQuery(sql, null).use { cursor ->
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    exerciseList.add(cursor.readExercise())
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            Timber.i(e, "Failed to fetch exercises based on uniqueExerciseClientId inside a migration")
            return emptyList()
        }
        return exerciseList
    }

    fun deletePendingExercises(pendingExercises: List<TempPendingExercise>) {
        pendingExercises.forEach {
            // The id goes in as a bound argument, so no escaping is needed here.
            database.delete("PendingExercise","uniqueExerciseClientId = ?", arrayOf(it.uniqueExerciseClientId))
        }
    }

    fun deleteExercises(exercises: List<TempExercise>) {
        exercises.forEach {
            database.delete("TrainingExercise", "uniqueExerciseClientId = ?", arrayOf(it.uniqueExerciseClientId))
        }
    }

    fun deleteSets(sets: List<TempSet>) {
        sets.forEach {
            // Bind arguments are strings, so the numeric clientId is converted first.
            database.delete("TrainingSet", "clientId = ?", arrayOf(it.clientId.toString()))
        }
    }

    fun deleteSessions(sessions: List<TempSession>) {
        sessions.forEach {
            database.delete("TrainingSession", "clientId = ?", arrayOf(it.clientId.toString()))
        }
    }

    companion object {
        /**
         * Reads columns by name, so the result does not depend on the column order that SELECT *
         * returns; both callers invoke it inside their try blocks.
         */
        private fun Cursor.readExercise(): TempExercise = TempExercise(
            this.getLong(this.getColumnIndex("sessionId_fk")),
            this.getString(this.getColumnIndex("uniqueExerciseClientId")),
            this.getLong(this.getColumnIndex("generalExerciseId"))
        )
    }
}
