/*
 * Saves and restores the presenter's currentProfileData in a Bundle as a Serializable, under a key
 * prefixed with this class's name. The field is written after the superclass state on save and
 * read before it on restore.
 */
package de.evtalor.mobile.android.activity;

import android.os.Bundle;

import de.evtalor.mobile.android.ui.Profile;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter$$Icepick<T extends SplashPresenter> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("de.evtalor.mobile.android.activity.SplashPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the field untouched and skips the superclass restore as well.
    if (state == null) return;
    target.currentProfileData = (Profile) helper.getSerializable(state, "currentProfileData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    helper.putSerializable(state, "currentProfileData", target.currentProfileData);
  }
}
