package de.evtalor.mobile.android.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import timber.log.Timber

/**
 * Rebuilds the PendingAction table: the rows are copied into a new table,
 * the old table is dropped and the new table takes over its name.
 */
class RoomMigration1To2: Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("Migrating Room Database from version 1 to 2...")
        val tableNew = "TmpPendingAction"
        val tableOld = "PendingAction"
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `$tableNew`
            (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `creationTime` INTEGER NOT NULL,
            `content` TEXT NOT NULL,
            `retryCount` INTEGER NOT NULL,
            `type` TEXT NOT NULL,
            `operation` TEXT NOT NULL)
            """
        )
        // Columns are named on both sides, so the copy does not depend on column order, and
        // existing ids are kept.
        database.execSQL("""
            INSERT INTO $tableNew (id, creationTime, content, retryCount, type, operation)
            SELECT id, creationTime, content, retryCount, type, operation
            FROM $tableOld
            """
        )
        database.execSQL("DROP TABLE $tableOld")
        // The old table must be dropped first, because SQLite will not rename a table onto a name
        // that is already taken.
        database.execSQL("ALTER TABLE $tableNew RENAME TO $tableOld")
    }
}
