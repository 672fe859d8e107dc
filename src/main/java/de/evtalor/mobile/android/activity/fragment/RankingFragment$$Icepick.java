/*
 * Keeps RankingFragment's hasMoreItems flag across recreation by writing it into the saved-state
 * Bundle after the parent save and reading it back before the parent restore.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RankingFragment$$Icepick<T extends de.evtalor.mobile.android.activity.fragment.RankingFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.activity.fragment.RankingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state nothing is read, so hasMoreItems keeps its initial value of true.
    if (state == null) return;


    target.hasMoreItems = H.getBoolean(state, "hasMoreItems");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "hasMoreItems", target.hasMoreItems);
  }
}
