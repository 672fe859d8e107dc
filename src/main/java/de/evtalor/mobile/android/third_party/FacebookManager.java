package de.evtalor.mobile.android.third_party;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Inject;

/**
 * Shares a reached level on Facebook through the share dialog; the result goes to the callback
 * given to initialize, by way of handleActivityResult. The SDK is initialized at the app's start
 * with the Facebook app id of the manifest.
 */
public class FacebookManager {

    @Inject
    EventTracker eventTracker;
    @Inject
    ProfileRepository profileRepository;
    @Inject
    UnitConfig unitConfig;

    /**
     * False: the level is shared as a link, not as an image.
     */
    public boolean usingOldFacebookApi = false;

    private Activity activity;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    public FacebookManager() {
        EGymApp.getApplicationComponent().inject(this);
    }

    public static void activate(Application application) {
        AppEventsLogger.activateApp(application);
    }

    /**
     * Ends the Facebook session.
     */
    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

    public void initialize(Activity activity, FacebookCallback callback) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, callback);
    }

    public void shareLevel(int level) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(activity.getString(R.string.facebook_share_level_url)))
                .setQuote(activity.getString(R.string.facebook_share_level_quote, level))
                .build();
        shareDialog.show(content);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The share dialog stays set up while the screen is paused; release drops it.
     */
    public void onPause() {
    }

    /**
     * Keeps the callback manager, so the result of a share started before the pause still reaches
     * the callback.
     */
    public void release() {
        activity = null;
        shareDialog = null;
    }
}
