/*
 * Copies the sessionStateChanged and updateCurrentSessionFromServer extras into the presenter. A
 * missing extra leaves the field as it was, so updateSessionFromServer keeps its default of true.
 */
package de.evtalor.mobile.android.tracking;

import com.f2prateek.dart.Dart;

public class TrackingPresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, TrackingPresenter target, Object source) {
    Object object;

    object = finder.getExtra(source, "sessionStateChanged");
    if (object != null) {
      target.sessionStateChanged = (java.lang.Boolean) object;
    }
    object = finder.getExtra(source, "updateCurrentSessionFromServer");
    if (object != null) {
      target.updateSessionFromServer = (java.lang.Boolean) object;
    }
  }
}
