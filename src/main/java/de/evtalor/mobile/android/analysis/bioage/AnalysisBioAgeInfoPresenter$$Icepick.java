/*
 * Saves and restores the info presenter's two change flags in a Bundle, under keys prefixed by the
 * helper, so a recreated screen keeps its pending-change state. restore leaves the flags untouched
 * when there is no saved Bundle.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class AnalysisBioAgeInfoPresenter$$Icepick<T extends AnalysisBioAgeInfoPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.weightChanged = H.getBoolean(state, "weightChanged");
    target.genderChanged = H.getBoolean(state, "genderChanged");
    super.restore(target, state);
  }

  /**
   * Keys written here must match the ones read in restore.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "weightChanged", target.weightChanged);
    H.putBoolean(state, "genderChanged", target.genderChanged);
  }
}
