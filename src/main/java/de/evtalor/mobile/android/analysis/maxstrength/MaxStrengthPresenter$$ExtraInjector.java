/*
 * Reads the "exerciseIdToOpen" extra from the source and stores it in the presenter, leaving the
 * field unchanged when the extra is missing.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import com.f2prateek.dart.Dart;

public class MaxStrengthPresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, MaxStrengthPresenter target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "exerciseIdToOpen");
    if (null != temp) {
      // A non-Long value under that key throws ClassCastException.
      target.exerciseIdToOpen = (Long) temp;
    }

  }
}
