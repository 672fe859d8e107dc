/*
 * Saves and restores the three paging counters of EndlessScrollRecyclerView in a Bundle that also
 * wraps the superclass state. Save and restore must use the same keys, which go through a helper
 * built with this class's name as prefix.
 */
package de.evtalor.mobile.android.view;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EndlessScrollRecyclerView$$Icepick<T extends EndlessScrollRecyclerView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper helper = new Injector.Helper("de.evtalor.mobile.android.view.EndlessScrollRecyclerView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable parcel) {
    // The cast relies on the parcel being the Bundle that save returned.
    final Bundle bundle = (Bundle) parcel;
    target.additionalItems = helper.getInt(bundle, "additionalItems");
    target.maxAdditionalItems = helper.getInt(bundle, "maxAdditionalItems");
    target.pagingSize = helper.getInt(bundle, "pagingSize");
    // The wrapped parent state is unpacked and passed up after the fields are set.
    return super.restore(target, helper.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // The superclass state is saved first and wrapped into the bundle, then the counters are
    // added.
    final Bundle bundle = helper.putParent(super.save(target, state));
    helper.putInt(bundle, "additionalItems", target.additionalItems);
    helper.putInt(bundle, "maxAdditionalItems", target.maxAdditionalItems);
    helper.putInt(bundle, "pagingSize", target.pagingSize);
    return bundle;
  }
}
