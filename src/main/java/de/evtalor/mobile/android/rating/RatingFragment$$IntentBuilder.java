/*
 * Staged builder for the rating fragment extras. ratingTrigger must be given first, then
 * salutation, and only the object salutation returns can build, so both required extras are always
 * present. The resulting Intent only carries extras, which startRatingActivity copies into the
 * RatingActivity intent.
 */
package de.evtalor.mobile.android.rating;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.tracker.TrackerEnums;

public class RatingFragment$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private Intent intent;

  public RatingFragment$$IntentBuilder(Context context) {
    this.intent = new Intent(context, RatingFragment.class);
  }

  public AfterSettingRatingTrigger ratingTrigger(TrackerEnums.TrackerAction ratingTrigger) {
    bundler.put("ratingTrigger", ratingTrigger);
    return new AfterSettingRatingTrigger();
  }

  public class AfterSettingRatingTrigger {
    public final AllSet salutation(java.lang.String salutationString) {
      bundler.put("salutationString", salutationString);
      return new AllSet();
    }
  }

  public class AllSet {
    public final Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
