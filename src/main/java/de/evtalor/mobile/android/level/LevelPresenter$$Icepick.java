/*
 * Saves and restores LevelPresenter's current snapshot and its two flags in a Bundle for Icepick.
 * The snapshot is stored as a Serializable and cast back to LevelSnapshot on restore. A null
 * bundle returns without touching any field, so the presenter keeps its current values.
 */
package de.evtalor.mobile.android.level;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LevelPresenter$$Icepick<T extends LevelPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.level.LevelPresenter$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentLevelSnapshot = (LevelSnapshot) H.getSerializable(state, "currentLevelSnapshot");
    target.userTriggeredRefresh = H.getBoolean(state, "userTriggeredRefresh");
    target.onActivityResult = H.getBoolean(state, "onActivityResult");
    // The superclass part runs after this class's fields on restore, and before them on save.
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "currentLevelSnapshot", target.currentLevelSnapshot);
    H.putBoolean(state, "userTriggeredRefresh", target.userTriggeredRefresh);
    H.putBoolean(state, "onActivityResult", target.onActivityResult);
  }
}
