/*
 * Icepick's injector for UiStateController: save() writes the uiState field into the bundle as a
 * Serializable under the prefixed key, and restore() reads it back into the field.
 */
package de.evtalor.mobile.android.ui;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the controller's current state, under a key prefixed with this class name.
 */
public class UiStateController$$Icepick<T extends UiStateController> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.ui.UiStateController$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves uiState untouched, so a first start keeps the controller's initial null
    // state.
    if (state == null) return;
    target.uiState = (UiStateController.UiState) H.getSerializable(state, "uiState");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // The superclass saves its fields first, then this one; restore() reads uiState before calling
    // super.
    H.putSerializable(state, "uiState", target.uiState);
  }
}
