/*
 * Saves and restores the presenter's selectedDay in a Bundle, under a key prefixed with this class
 * name. Restore does nothing for a null bundle, so a fresh start keeps selectedDay unchanged.
 * Superclass state is saved first and restored last.
 */
package de.evtalor.mobile.android.tracking;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

public class TrackingPresenter$$Icepick<T extends de.evtalor.mobile.android.tracking.TrackingPresenter> extends icepick.Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper =
      new Injector.Helper("de.evtalor.mobile.android.tracking.TrackingPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.selectedDay = (LocalDate) helper.getSerializable(state, "selectedDay");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "selectedDay", target.selectedDay);
  }
}
