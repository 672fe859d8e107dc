package de.evtalor.mobile.android.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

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
  }

  public class AfterSettingTrackedScreenName {
  }

  public class AfterSettingStatusConnecting {
  }
}
