/*
 * Sends Google Analytics screen views and events, each carrying the same custom dimensions, which
 * are read at send time from a shared CustomDimensions instance and from TrackingGlobalState. The
 * constructor builds the tracker from an XML configuration and then reads the tracker's client id
 * on an IO thread. It writes that id back into CustomDimensions on the main thread, so hits sent
 * before that finishes report "not_set" for the client id. Every trackScreen and trackEvent
 * overload funnels into sendScreenView or sendEvent, which build a hit, apply the dimensions, log
 * it with Timber and send it.
 */
package de.evtalor.mobile.android.tracker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class ApplicationTracker {

    /**
     * Shared with the rest of the app and mutated here only by setClientId; its current values are
     * copied into every hit.
     */
    private CustomDimensions customDimensions;
    private TrackingGlobalState trackingGlobalState;

    private Tracker tracker;

    /**
     * Leaves every field null; only the other constructor creates the tracker and wires in the
     * dimension sources.
     */
    protected ApplicationTracker() {
    }

    public ApplicationTracker(Context context, CustomDimensions customDimensions, TrackingGlobalState trackingGlobalState) {
        Timber.d("Creating the ApplicationTracker");
        this.customDimensions = customDimensions;
        this.trackingGlobalState = trackingGlobalState;

        // Tracker settings such as the property come from the global_tracker XML resource rather
        // than from code.
        Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
        tracker.enableAdvertisingIdCollection(true);
        // Automatic activity tracking is off, so screen views reach Analytics only through
        // trackScreen.
        tracker.enableAutoActivityTracking(false);
        tracker.enableExceptionReporting(false);
        // Sets "&aip", the Measurement Protocol anonymize-IP parameter.
        tracker.setAnonymizeIp(true);

        // Must be assigned before the client id chain below is subscribed, because getClientId
        // reads this field on the IO thread.
        this.tracker = tracker;

        // The client id is read off the main thread and stored for the custom dimensions
        Observable.fromCallable(this::getClientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::setClientId
            );

    }

    /**
     * Maps the enum to its screen name string; screen names are otherwise sent only through this
     * method.
     */
    public final void trackScreen(@NonNull TrackerEnums.ScreenName name) {
        sendScreenView(name.getScreenName());
    }

    /**
     * setScreenName stores the name on the tracker itself, so later hits from this tracker also
     * carry it until the next screen is tracked.
     */
    private void sendScreenView(@NonNull String screenName) {
        tracker.setScreenName(screenName);

        HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();
        applyCustomDimensions(hitBuilder);

        Timber.i("Sending screen:  %s", screenName);
        tracker.send(hitBuilder.build());
    }

    /**
     * Sends with a null label, which sendEvent turns into "not_set".
     */
    public final void trackEvent(@NonNull TrackerEnums.TrackerCategory category, @NonNull TrackerEnums.TrackerAction action) {
        sendEvent(category, action.getAction(), (String) null);
    }

    public final void trackEvent(@NonNull TrackerEnums.TrackerCategory category, @NonNull String action) {
        sendEvent(category, action, (String) null);
    }

    /**
     * Package-private, unlike the other overloads, so only code in this package can pass a
     * free-form action with an enum label.
     */
    final void trackEvent(@NonNull TrackerEnums.TrackerCategory category, @NonNull String action, @NonNull TrackerEnums.TrackerLabel label) {
        sendEvent(category, action, label.getLabel());
    }

    public final void trackEvent(@NonNull TrackerEnums.TrackerCategory category, @NonNull TrackerEnums.TrackerAction action, @NonNull TrackerEnums.TrackerLabel label) {
        sendEvent(category, action.getAction(), label.getLabel());
    }

    public final void trackEvent(@NonNull TrackerEnums.TrackerCategory category, @NonNull TrackerEnums.TrackerAction action, @NonNull String label) {
        sendEvent(category, action.getAction(), label);
    }

    /**
     * Action is passed through unchanged and may be null; only the label gets a fallback.
     */
    public final void sendEvent(@NonNull TrackerEnums.TrackerCategory category, @Nullable String action, @Nullable String label) {
        HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
        applyCustomDimensions(hitBuilder);

        Timber.i("Sending event: %s, %s, %s, %s", category.getCategory(), action, label, null);
        hitBuilder.setCategory(category.getCategory())
            .setAction(action);

        // A null or empty label becomes "not_set", matching CustomDimensions.NOT_SET. For example,
        // trackEvent(category, action) sends label "not_set", while a label of "x" is sent as "x".
        if(!Utils.isNullOrEmpty(label)) {
            hitBuilder.setLabel(label);
        } else {
            hitBuilder.setLabel("not_set");
        }

        tracker.send(hitBuilder.build());
    }

    /**
     * Reads every value at the moment of the call, so each hit reflects the current profile,
     * online state and campaign values and gets a fresh timestamp. This overload and the
     * ScreenViewBuilder one set the same seventeen dimensions and must be changed together,
     * because the two builder types share no common type here.
     */
    private void applyCustomDimensions(@NonNull HitBuilders.EventBuilder hitBuilder) {
        // Add custom dimensions:
        hitBuilder
            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_GYM_NAME.getGADimensionIndex(),
                customDimensions.getGymName()
            )

            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_USER_ID.getGADimensionIndex(),
                customDimensions.getUserId()
            )

            .setCustomDimension(
                CustomDimensions.Dimension.DEVICE_COUNTRY.getGADimensionIndex(),
                customDimensions.country
            )

            .setCustomDimension(
                CustomDimensions.Dimension.DEVICE_LANGUAGE.getGADimensionIndex(),
                customDimensions.language
            )

            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_GENDER.getGADimensionIndex(),
                customDimensions.getGender()
            )

            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_YEAR_OF_BIRTH.getGADimensionIndex(),
                customDimensions.getBirthYear()
            )
            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_LOGGED_IN.getGADimensionIndex(),
                customDimensions.isLoggedIn()
            )
            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_PREMIUM_STATE.getGADimensionIndex(),
                customDimensions.getPremiumState()
            )
            .setCustomDimension(
                CustomDimensions.Dimension.EGYM_GYM_ID.getGADimensionIndex(),
                customDimensions.getGymId()
            )

            .setCustomDimension(
                CustomDimensions.Dimension.APP_BUILD_NUMBER.getGADimensionIndex(),
                CustomDimensions.getBuildNumber()
            )

            .setCustomDimension(
                CustomDimensions.Dimension.GA_CLIENT_ID.getGADimensionIndex(),
                customDimensions.getGaClientId()
            )

            .setCustomDimension(
                CustomDimensions.Dimension.IS_ONLINE.getGADimensionIndex(),
                String.valueOf(customDimensions.online)
            )

            .setCustomDimension(
                CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE)
            )

            .setCustomDimension(
                CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM)
            )

            .setCustomDimension(
                CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN)
            )

            .setCustomDimension(
                CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CONTENT.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CONTENT)
            )

            .setCustomDimension(
                CustomDimensions.Dimension.TIMESTAMP.getGADimensionIndex(),
                getTimestamp()
            );
    }

    /**
     * Twin of the EventBuilder overload with the same dimensions in the same order; a dimension
     * added to one must also be added here.
     */
    private void applyCustomDimensions(@NonNull HitBuilders.ScreenViewBuilder hitBuilder) {

        hitBuilder
            .setCustomDimension(CustomDimensions.Dimension.EGYM_GYM_NAME.getGADimensionIndex(),
                customDimensions.getGymName())
            .setCustomDimension(CustomDimensions.Dimension.EGYM_USER_ID.getGADimensionIndex(),
                customDimensions.getUserId())
            .setCustomDimension(CustomDimensions.Dimension.DEVICE_COUNTRY.getGADimensionIndex(),
                customDimensions.country)
            .setCustomDimension(CustomDimensions.Dimension.DEVICE_LANGUAGE.getGADimensionIndex(),
                customDimensions.language)
            .setCustomDimension(CustomDimensions.Dimension.EGYM_GENDER.getGADimensionIndex(),
                customDimensions.getGender())
            .setCustomDimension(CustomDimensions.Dimension.EGYM_YEAR_OF_BIRTH.getGADimensionIndex(),
                customDimensions.getBirthYear())
            .setCustomDimension(CustomDimensions.Dimension.EGYM_LOGGED_IN.getGADimensionIndex(),
                customDimensions.isLoggedIn())
            .setCustomDimension(CustomDimensions.Dimension.EGYM_PREMIUM_STATE.getGADimensionIndex(),
                customDimensions.getPremiumState())
            .setCustomDimension(CustomDimensions.Dimension.EGYM_GYM_ID.getGADimensionIndex(),
                customDimensions.getGymId())
            .setCustomDimension(CustomDimensions.Dimension.APP_BUILD_NUMBER.getGADimensionIndex(),
                CustomDimensions.getBuildNumber())
            .setCustomDimension(CustomDimensions.Dimension.GA_CLIENT_ID.getGADimensionIndex(),
                customDimensions.getGaClientId())
            .setCustomDimension(CustomDimensions.Dimension.IS_ONLINE.getGADimensionIndex(),
                String.valueOf(customDimensions.online))
            .setCustomDimension(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE))
            .setCustomDimension(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM))
            .setCustomDimension(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN))
            .setCustomDimension(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CONTENT.getGADimensionIndex(),
                trackingGlobalState.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CONTENT))
            .setCustomDimension(CustomDimensions.Dimension.TIMESTAMP.getGADimensionIndex(),
                getTimestamp());
    }

    /**
     * "&cid" is the Measurement Protocol client id parameter; the constructor runs this on the IO
     * scheduler, not on the main thread.
     */
    private String getClientId() throws Exception {
        return tracker.get("&cid");
    }

    /**
     * Runs on the main thread after getClientId completes and writes the package-private field
     * directly; from then on getGaClientId returns this id instead of "not_set".
     */
    private void setClientId(String clientId) throws Exception {
        customDimensions.gaClientId = clientId;
    }

    /**
     * Uses the device's local time with a numeric offset and no colon, such as +0100 for one hour
     * ahead of UTC; the formatter is rebuilt on each call.
     */
    private static String getTimestamp() {
        DateTime dt = DateTime.now();
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        return fmt.print(dt);
    }
}
