/*
 * Writes the presenter's hasMoreItems flag into a Bundle and reads it back, under a key prefixed
 * with this class's name.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "SuspiciousMethodCalls" })
public class FriendsSearchPresenter$$Icepick<T extends FriendsSearchPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.ranking.friends.FriendsSearchPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved bundle, restore returns at once and the flag keeps its field default of true.
    if (state == null) return;
    target.hasMoreItems = H.getBoolean(state, "hasMoreItems");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "hasMoreItems", target.hasMoreItems);
  }
}
