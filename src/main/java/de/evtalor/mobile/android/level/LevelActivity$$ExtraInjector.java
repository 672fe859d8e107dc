/*
 * Copies the "nextLevelSnapshot" extra, read through the finder, into the activity's levelSnapshot
 * field, and leaves the field untouched when the extra is absent.
 */
package de.evtalor.mobile.android.level;

import com.f2prateek.dart.Dart;

public class LevelActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LevelActivity target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "nextLevelSnapshot");
    if (value != null) {
      target.levelSnapshot = (de.evtalor.mobile.android.level.LevelSnapshot) value;
    }
  }
}
