/*
 * Dagger factory for LevelSnapshotCalculator: create() returns one shared factory, and get()
 * builds a new calculator on every call.
 */
package de.evtalor.mobile.android.level.backend;

import dagger.internal.Factory;

public final class LevelSnapshotCalculator_Factory implements Factory<LevelSnapshotCalculator> {
  private static final LevelSnapshotCalculator_Factory INSTANCE = new LevelSnapshotCalculator_Factory();

  @Override
  public LevelSnapshotCalculator get() {
    return new LevelSnapshotCalculator();
  }

  public static LevelSnapshotCalculator_Factory create() {
    return INSTANCE;
  }
}
