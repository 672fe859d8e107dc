/*
 * Copies four required extras from a source into a LevelChangePresenter, looking each up by key
 * through a Dart finder. Keys are checked in turn, and the first missing one throws
 * IllegalStateException. Fields set before that point keep their values. Each value is cast to its
 * field type, so an extra of another type under the same key throws ClassCastException.
 */
package de.evtalor.mobile.android.level;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.ui.LevelTransition;

public class LevelChangePresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, LevelChangePresenter target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "nextLevelSnapshot");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'nextLevelSnapshot' for field 'nextLevelSnapshot' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.nextLevelSnapshot = (LevelSnapshot) temp;
    temp = finder.getExtra(source, "levelTransition");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'levelTransition' for field 'levelTransition' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.levelTransition = (LevelTransition) temp;
    temp = finder.getExtra(source, "level");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'level' for field 'level' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed Integer is unboxed into the int field, replacing its default of 1; timeout below
    // is unboxed the same way.
    target.level = (Integer) temp;
    temp = finder.getExtra(source, "timeout");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'timeout' for field 'timeout' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.timeout = (Boolean) temp;
  }
}
