/*
 * Builds the intent that opens ThirdPartyWebViewActivity through a chain of step classes. The
 * chain forces the required extras in a fixed order: statusConnecting, then trackedScreenName,
 * then url. After that the optional toolbarTitle may be set and build can be called. Every step
 * writes into the one shared bundler.
 */
package de.evtalor.mobile.android.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.tracker.TrackerEnums;

@SuppressWarnings("ALL")
public class ThirdPartyWebViewActivity$$IntentBuilder {
  public Bundler bundler = Bundler.create();
  public Intent intent;

  public ThirdPartyWebViewActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, de.evtalor.mobile.android.activity.ThirdPartyWebViewActivity.class);
  }

  public AfterSettingStatusConnecting statusConnecting(boolean value) {
    bundler.put("statusConnecting", value);
    return new AfterSettingStatusConnecting();
  }

  public class AllSet {
    public AllSet toolbarTitle(String value) {
      bundler.put("toolbarTitle", value);
      return this;
    }

    public Intent build() {
      // build copies the bundler into the intent's extras and returns the same intent object each
      // time it is called.
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public class AfterSettingTrackedScreenName {
    public AllSet url(String value) {
      bundler.put("url", value);
      return new AllSet();
    }
  }

  public class AfterSettingStatusConnecting {
    public AfterSettingTrackedScreenName trackedScreenName(TrackerEnums.ScreenName value) {
      bundler.put("trackedScreenName", value);
      return new AfterSettingTrackedScreenName();
    }
  }
}
