/*
 * Holds the state of the level change screen and receives the Facebook share callbacks. It is
 * constructed by injection with the two trackers and the Facebook manager. The activity then sets
 * its view and the four extras and reads them back itself. The callbacks report the share result
 * to the event tracker, and success and error also show a message on the view.
 */
package de.evtalor.mobile.android.level;

import android.os.Bundle;

import androidx.annotation.IntRange;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.ui.LevelTransition;

import javax.inject.Inject;

import timber.log.Timber;

public class LevelChangePresenter implements FacebookCallback, DartInjectable, LevelChangeContract.Presenter {

  /**
   * Set by attachView or directly by the activity; the success and error callbacks dereference it,
   * so it must be set before a share completes.
   */
  LevelChangeContract.View view;
  EventTracker eventTracker;
  ApplicationTracker applicationTracker;
  FacebookManager facebookManager;
  LevelSnapshot nextLevelSnapshot;
  LevelTransition levelTransition;
  @IntRange
  int level = 1;
  boolean timeout;

  @Override
  public final void attachView(LevelChangeContract.View view, Bundle savedInstanceState) {
    this.view = view;
  }

  @Inject
  public LevelChangePresenter(EventTracker eventTracker, ApplicationTracker applicationTracker, FacebookManager facebookManager) {
    this.eventTracker = eventTracker;
    this.applicationTracker = applicationTracker;
    this.facebookManager = facebookManager;
  }

  @Override
  public void onSuccess(Object o) {
    view.showMessageResId(R.string.facebook_success_share_level);
    // The manager's usingOldFacebookApi flag is passed along with each tracked share result.
    eventTracker.trackFacebookShareSuccess(facebookManager.usingOldFacebookApi);
  }

  @Override
  public void onCancel() {
    eventTracker.trackFacebookShareSuccess(facebookManager.usingOldFacebookApi);
  }

  @Override
  public void onError(FacebookException error) {
    // The error is logged at debug level, tracked, and then shown to the user as a message.
    Timber.d(error.toString());
    eventTracker.trackFacebookShareError(facebookManager.usingOldFacebookApi);
    view.showErrorResId(R.string.facebook_error_share_level);
  }
}
