package de.evtalor.mobile.android.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.tracker.TrackerEnums;

/**
 * Builder for {@link WebViewActivity}.
 */
public class WebViewActivity$$IntentBuilder {

  private Intent intent;

  /**
   * Extras collect here and are copied into the intent only in create().
   */
  public Bundler bundler = Bundler.create();

  public WebViewActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, WebViewActivity.class);
  }

  /**
   * Sets the extra {@code loadFromUrl}.
   */
  public AfterSettingLoadFromUrl loadFromUrl(boolean loadFromUrl) {
    // Returns a step type instead of this, so create() is reachable only after trackedScreenName
    // is also set.
    bundler.put("loadFromUrl", loadFromUrl);

    return new AfterSettingLoadFromUrl(); 
  }

  public class AfterSettingLoadFromUrl {

    /**
     * Sets the extra {@code trackedScreenName}.
     * <p>
     * This extra is required for the Activity.
     */
    public final AllSet withTrackedScreenName(TrackerEnums.ScreenName trackedScreenName) {
      bundler.put("trackedScreenName", trackedScreenName);

      return new AllSet();
    }

  }

  public class AllSet {

    /**
     * Sets the extra {@code url}, loaded when loadFromUrl is true.
     */
    public final AllSet url(String url) {
      bundler.put("url", url);

      return this;
    }

    /**
     * Sets the extra {@code data}, the HTML shown when loadFromUrl is false.
     */
    public final AllSet data(String data) {
      bundler.put("data", data);

      return this;
    }

    /**
     * Sets the extra {@code toolbarTitle}.
     */
    public final AllSet withToolbarTitle(String toolbarTitle) {
      // Optional, and may be called repeatedly; the last value wins.
      bundler.put("toolbarTitle", toolbarTitle);

      return this;
    }

    public final Intent create() {
      // Calling create() again puts the same extras onto the same Intent object.
      intent.putExtras(bundler.get());
      return intent;
    }

  }
}
