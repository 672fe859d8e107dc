/*
 * Saves and restores MigrationPresenter's @State field currentProfileData in an Android Bundle
 * through Icepick's Injector.Helper, which stores it as a Serializable under a key prefixed with
 * this class's name. save writes the parent's state first and then this field, while restore reads
 * this field first and then hands off to the parent.
 */
package de.evtalor.mobile.android.migration_screen;

import android.os.Bundle;

import de.evtalor.mobile.android.ui.Profile;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is generated. Do not modify this file.
 */
public class MigrationPresenter$$Icepick<T extends MigrationPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.migration_screen.MigrationPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the target keeps whatever profile it already
    // holds.
    if (state == null) {
      return;
    }
    target.currentProfileData = (Profile) H.getSerializable(state, "currentProfileData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "currentProfileData", target.currentProfileData);
  }
}
