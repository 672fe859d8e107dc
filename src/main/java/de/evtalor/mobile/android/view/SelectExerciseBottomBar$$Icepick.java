/*
 * Saves and restores SelectExerciseBottomBar's selectedExercisesListItems field through Icepick,
 * storing the list in a Bundle with the parent view state nested inside it.
 */
package de.evtalor.mobile.android.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SelectExerciseBottomBar$$Icepick<T extends de.evtalor.mobile.android.view.SelectExerciseBottomBar> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.view.SelectExerciseBottomBar$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.selectedExercisesListItems = H.getParcelableArrayList(bundle, "selectedExercisesListItems");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // The parent state is saved first and wrapped by putParent; restore reads the list under the
    // same key and then hands the nested parent state back to super.
    state = super.save(target, state);
    Bundle bundle = H.putParent(state);
    H.putParcelableArrayList(bundle, "selectedExercisesListItems", target.selectedExercisesListItems);
    return bundle;
  }
}
