/*
 * Saves and restores the days field of WizardSelectDaysCircle in a Bundle. The superclass state is
 * nested inside that Bundle as a parent entry, so both layers round-trip through one Parcelable.
 */
package de.evtalor.mobile.android.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class WizardSelectDaysCircle$$Icepick<T extends WizardSelectDaysCircle> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("de.evtalor.mobile.android.view.WizardSelectDaysCircle$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(final T target, final Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.days = helper.getInt(bundle, "days");
    // Reads days first, then hands the nested parent state to the superclass; the key and parent
    // entry must match what save wrote.
    return super.restore(target, helper.getParent(bundle));
  }

  @Override public Parcelable save(final T target, final Parcelable state) {
    // Stores the superclass state first, so restore can unwrap it with getParent.
    Bundle bundle = helper.putParent(super.save(target, state));
    helper.putInt(bundle, "days", target.days);
    return bundle;
  }
}
