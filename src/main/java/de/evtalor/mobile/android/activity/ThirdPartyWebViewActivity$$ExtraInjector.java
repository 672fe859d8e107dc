/*
 * Copies the web view activity's intent extras into its fields. url, trackedScreenName and
 * statusConnecting are required, and a missing one throws IllegalStateException before any later
 * field is set. toolbarTitle is optional and stays unchanged when absent.
 */
package de.evtalor.mobile.android.activity;

import com.f2prateek.dart.Dart;

public class ThirdPartyWebViewActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final de.evtalor.mobile.android.activity.ThirdPartyWebViewActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "url");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'url' for field 'url' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Each cast throws ClassCastException if the extra was stored with another type.
    target.url = (java.lang.String) value;
    value = finder.getExtra(source, "toolbarTitle");
    if (value != null) {
      target.toolbarTitle = (java.lang.String) value;
    }
    value = finder.getExtra(source, "trackedScreenName");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'trackedScreenName' for field 'trackedScreenName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.trackedScreenName = (de.evtalor.mobile.android.tracker.TrackerEnums.ScreenName) value;
    value = finder.getExtra(source, "statusConnecting");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'statusConnecting' for field 'statusConnecting' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The Boolean extra is unboxed into the primitive field.
    target.statusConnecting = (java.lang.Boolean) value;
  }
}
