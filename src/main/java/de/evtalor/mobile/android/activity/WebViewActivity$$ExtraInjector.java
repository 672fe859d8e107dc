/*
 * Copies intent extras into a WebViewActivity's fields, looking each one up by its key through the
 * Dart finder.
 */
package de.evtalor.mobile.android.activity;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.tracker.TrackerEnums;

public class WebViewActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final WebViewActivity target, Object source) {
    Object obj;

    obj = finder.getExtra(source, "url");
    // Optional extras: when a key is absent the field keeps its current value, which is null on a
    // new activity.
    if (obj != null) {
      target.url = (java.lang.String) obj;
    }

    obj = finder.getExtra(source, "data");
    if (obj != null) {
      target.data = (java.lang.String) obj;
    }

    obj = finder.getExtra(source, "toolbarTitle");
    if (obj != null) {
      target.toolbarTitle = (java.lang.String) obj;
    }

    obj = finder.getExtra(source, "loadFromUrl");
    // loadFromUrl and trackedScreenName are required, and a missing one throws before the activity
    // can use it. The Boolean is auto-unboxed into the primitive field.
    if (obj == null) {
      throw new IllegalStateException("Required extra with key 'loadFromUrl' for field 'loadFromUrl' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.loadFromUrl = (java.lang.Boolean) obj;

    obj = finder.getExtra(source, "trackedScreenName");
    if (obj == null) {
      throw new IllegalStateException("Required extra with key 'trackedScreenName' for field 'trackedScreenName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.trackedScreenName = (TrackerEnums.ScreenName) obj;
  }


}
