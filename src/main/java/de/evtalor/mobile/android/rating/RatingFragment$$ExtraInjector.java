/*
 * Copies the two required extras, salutation and rating trigger, from a source located through the
 * given Dart finder into a RatingFragment. A missing extra throws IllegalStateException before the
 * following field is set. The keys therefore must match those written by
 * RatingFragment$$IntentBuilder.
 */
package de.evtalor.mobile.android.rating;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.tracker.TrackerEnums;

public class RatingFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, RatingFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "salutationString");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'salutationString' for field 'salutationString' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.salutationString = (java.lang.String) value;

    value = finder.getExtra(source, "ratingTrigger");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ratingTrigger' for field 'ratingTrigger' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.ratingTrigger = (TrackerEnums.TrackerAction) value;
  }
}
