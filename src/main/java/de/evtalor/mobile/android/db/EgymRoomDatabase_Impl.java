/*
 * Defines and opens the on-device SQLite store holding one table, PendingAction, whose rows carry
 * a creation time, text content, a retry count, a type and an operation. createOpenHelper hands
 * Room a delegate that creates, drops and validates that table at schema version 2, and stores the
 * opened database in mDatabase before starting the invalidation tracker. createInvalidationTracker
 * watches the same table name, so queries observing PendingAction hear of writes. The DAO is built
 * lazily and shared, and clearAllTables empties the table and then compacts the file.
 */
package de.evtalor.mobile.android.db;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.evtalor.mobile.android.db.dao.PendingActionDao;
import de.evtalor.mobile.android.db.dao.PendingActionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class EgymRoomDatabase_Impl extends EgymRoomDatabase {
    private volatile PendingActionDao pendingActionDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 2 given to the delegate is the schema version; the two strings after the delegate
        // are the identity hashes Room compares against the value stored in room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row; every other
                // column is NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PendingAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationTime` INTEGER NOT NULL, `content` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `operation` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash passed to RoomOpenHelper below, in the single row
                // with id 42, so a later open can tell whether the file matches this schema.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c7a09519dec51cc272df426db8edbcd')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PendingAction`");
                // Walks the registered callbacks; their hooks have no effect here.
                if (EgymRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = EgymRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        EgymRoomDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (EgymRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = EgymRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        EgymRoomDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the tracker starts, because the tracker runs its setup
                // against this database.
                EgymRoomDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                initInvalidationTracker(EgymRoomDatabase_Impl.this, supportSQLiteDatabase);
                if (EgymRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = EgymRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        EgymRoomDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns, each marked not null; only id has primary-key position 1, the
                // rest have 0.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                hashMap.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected, so an index
                // added by hand on the device makes validation fail.
                TableInfo tableInfo = new TableInfo("PendingAction", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "PendingAction");
                if (tableInfo.equals(existingTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On mismatch the result carries both the expected and the found table
                // description, which makes the error show the differing columns.
                return new RoomOpenHelper.ValidationResult(false, "PendingAction(de.evtalor.mobile.android.db.entity.PendingAction).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
            }
        }, "1c7a09519dec51cc272df426db8edbcd", "72f35dc7c69a84c35ab4295636d602e3");
        // The RoomOpenHelper is passed as the callback, so the factory's helper calls back into
        // the delegate above on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(roomOpenHelper)
                .build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only PendingAction is observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "PendingAction");
    }

    @Override // de.evtalor.mobile.android.db.EgymRoomDatabase
    public final PendingActionDao pendingActionDao() {
        PendingActionDao pendingActionDao2;
        // Double-checked locking: the volatile field lets later calls return without taking the
        // lock, and the second check under the lock stops two threads from each building a DAO.
        if (this.pendingActionDao != null) {
            return this.pendingActionDao;
        }
        synchronized (this) {
            if (this.pendingActionDao == null) {
                this.pendingActionDao = new PendingActionDao_Impl(this);
            }
            pendingActionDao2 = this.pendingActionDao;
        }
        return pendingActionDao2;
    }

    // Sets up the modification log table and triggers once per tracker.
    static void initInvalidationTracker(EgymRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws if called on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; endTransaction in finally commits only if
            // setTransactionSuccessful was reached, otherwise it rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PendingAction`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the deletion back into the main database file before
            // compacting; the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
