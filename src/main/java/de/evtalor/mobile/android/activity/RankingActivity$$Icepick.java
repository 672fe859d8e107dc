/*
 * Keeps the ranking screen's selected tab across instance-state bundles. save stores
 * currentTabPosition as a serializable under a class-prefixed key after the superclass state.
 * restore reads it back before handing the bundle to the superclass.
 */
package de.evtalor.mobile.android.activity;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RankingActivity$$Icepick<T extends de.evtalor.mobile.android.activity.RankingActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("de.evtalor.mobile.android.activity.RankingActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its declared default.
    if (state == null) return;
    target.currentTabPosition = (de.evtalor.mobile.android.ui.enums.RankingType) HELPER.getSerializable(state, "currentTabPosition");
    super.restore(target, state);
  }
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putSerializable(state, "currentTabPosition", target.currentTabPosition);
  }
}
