/*
 * Saves and restores MigrationActivity's @State field currentBackgroundIndex in a Bundle through
 * Icepick, keyed with the class-name prefix held by the helper.
 */
package de.evtalor.mobile.android.migration_screen;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MigrationActivity$$Icepick<T extends de.evtalor.mobile.android.migration_screen.MigrationActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.migration_screen.MigrationActivity$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the field keeps its initial value.
    if (state == null) {
      return;
    }
    target.currentBackgroundIndex = H.getInt(state, "currentBackgroundIndex");
    // Restore sets this class's field before the superclass chain, while save writes it after.
    super.restore(target, state);
  }

    @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "currentBackgroundIndex", target.currentBackgroundIndex);
  }
}
