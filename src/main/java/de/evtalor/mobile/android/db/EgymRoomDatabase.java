/*
 * Room database at version 2 that stores PendingAction rows, with column conversions from
 * RoomConverters. Room implements pendingActionDao, and migration1To2 is exposed so the builder
 * can upgrade version 1 files.
 */
package de.evtalor.mobile.android.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import de.evtalor.mobile.android.db.dao.PendingActionDao;
import de.evtalor.mobile.android.db.entity.PendingAction;
import de.evtalor.mobile.android.db.migration.RoomMigration1To2;

/** Database for persisting actions to be processed. */
@Database(
    entities = {
      PendingAction.class,
    },
    version = 2)
@TypeConverters({RoomConverters.class})
public abstract class EgymRoomDatabase extends RoomDatabase {
  public abstract PendingActionDao pendingActionDao();

  public static final Migration migration1To2 = new RoomMigration1To2();
}
