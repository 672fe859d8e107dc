/*
 * Holds the values ApplicationTracker attaches to every Analytics hit: fields derived from the
 * user profile, device country and language, online state, the Analytics client id and a fixed
 * build number. Getters return "not_set" when a value is missing. The constructor seeds locale and
 * online state and loads the profile when the session is logged in. It then subscribes to network
 * status and profile updates, so the fields change over time from those streams. Each profile
 * change also updates the Crashlytics user id and re-applies the user's tracking preference in
 * TrackingGlobalState.
 */
package de.evtalor.mobile.android.tracker;

import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.NetworkUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import io.fabric.sdk.android.Fabric;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class CustomDimensions {
    /**
     * A null profile means logged out; isLoggedIn and every profile-based getter depend on this.
     */
    @Nullable
    // Gender, Birthday, Premium, gymId, gymName
    private RestMobileProfileV2DTO profile = null;

    @NonNull
    final String getBirthYear() {
        // Only a birthday string of four digits, dash, two digits, dash, two digits yields its
        // first four characters as the year; any other non-empty format gives "not_set".
        if (profile != null && !Utils.isNullOrEmpty(profile.getBirthday())) {
            if(profile.getBirthday().matches("\\d{4}-\\d{2}-\\d{2}")) {
                return profile.getBirthday().substring(0, 4);
            } else {
                return NOT_SET;
            }
        }
        return NOT_SET;
    }

    @NonNull
    final String getGymName() {
        if (profile != null && !Utils.isNullOrEmpty(profile.getGymName())) {
            return profile.getGymName();
        }
        return NOT_SET;
    }

    @NonNull
    final String getUserId() {
        // Unlike the gym name, the user id is returned exactly as the profile holds it, with no
        // empty check.
        if (profile != null) {
            return profile.getUserId();
        }
        return NOT_SET;
    }

    @NonNull
    public final String getGender() {
        if (profile != null) {
            EnumTypes.Gender genderEnum = profile.getGender();
            if (genderEnum != null) {
                return genderEnum.singleLetterAbbreviation();
            }
        }
        return NOT_SET;
    }

    @NonNull
    public final String isLoggedIn() {
        // Yields the string "true" or "false", never "not_set".
        return String.valueOf(profile != null);
    }

    @NonNull
    final String getPremiumState() {
        if (profile != null) {
            // Reports premium as "true" or "false" only while a profile is loaded.
            return String.valueOf(profile.isPremium());
        }
        return NOT_SET;
    }

    @NonNull
    final String getGymId() {
        if (profile != null && profile.getGymId() != null) {
            return String.valueOf(profile.getGymId());
        }
        return NOT_SET;
    }

    @NonNull
    final String getGaClientId() {
        // gaClientId is filled asynchronously by ApplicationTracker, so this returns "not_set"
        // until that read finishes.
        if (!Utils.isNullOrEmpty(gaClientId)) {
            return gaClientId;
        }
        return NOT_SET;
    }

    @NonNull
    static String getBuildNumber() {
        // A fixed value that is not read from the build configuration.
        return "280";
    }

    /**
     * Fallback shared by all getters and by updateCrashlyticsUser's check for a real user id.
     */
    static String NOT_SET = "not_set";

    /**
     * These four fields are package-private because ApplicationTracker reads country, language and
     * online directly and writes gaClientId.
     */
    String country = NOT_SET;
    String language = NOT_SET;
    boolean online;
    String gaClientId;

    private ProfileRepository profileRepository;
    private SessionSharedPreferences sharedPreferences;
    private NetworkManager networkManager;

    private Disposable disposable;
    private TrackingGlobalState trackingGlobalState;

    /**
     * Each constant's number is the Analytics custom dimension index passed to setCustomDimension.
     * Declaration order is not index order, so a new entry needs an index that is not already
     * used.
     */
    enum Dimension {
        // custom dimensions
        EGYM_GYM_NAME(1),
        EGYM_USER_ID(2),
        CAMPAIGN_TRACKING_UTM_MEDIUM(3),
        EGYM_PREMIUM_STATE(4),
        CAMPAIGN_TRACKING_UTM_CONTENT(5),
        DEVICE_COUNTRY(6),
        DEVICE_LANGUAGE(7),
        EGYM_GENDER(8),
        EGYM_YEAR_OF_BIRTH(9),
        IS_MACHINE_USER(10),
        CAMPAIGN_TRACKING_UTM_CAMPAIGN(11),
        TIMESTAMP(12),
        EGYM_GYM_ID(13),
        EGYM_LOGGED_IN(14),
        APP_BUILD_NUMBER(15),
        GA_CLIENT_ID(16),
        IS_ONLINE(17),
        FIREBASE_REMOTE_CONFIG_RATING_DIALOG_ENABLED(18),
        FIREBASE_REMOTE_CONFIG_EXERCISE_SEARCH_SUCCESS_DISMISS_ENABLED(19),
        CAMPAIGN_TRACKING_UTM_SOURCE(20);

        private final int mGADimensionIndex;

        Dimension(int gaIndex) {
            this.mGADimensionIndex = gaIndex;
        }

        public final int getGADimensionIndex() {
            return this.mGADimensionIndex;
        }
    }

    public Map<FirebaseRemoteConfigWrapper.FirebaseRemoteConfigParameter, String> remoteConfigParameters = new HashMap<>();

    protected CustomDimensions() {
    }

    public CustomDimensions(LocaleManager localeManager, ConnectivityManager connectivityManager, ProfileRepository profileRepository, NetworkManager networkManager, TrackingGlobalState trackingGlobalState, SessionSharedPreferences sharedPreferences) {
        this.networkManager = networkManager;
        this.trackingGlobalState = trackingGlobalState;
        country = LocaleManager.getCountryName(localeManager.getSupportedLocale(), LocaleManager.getDefaultLocale());
        language = Locale.getDefault().getLanguage();
        this.sharedPreferences = sharedPreferences;

        online = NetworkUtils.isNetworkAvailable(connectivityManager);
        this.profileRepository = profileRepository;
        // When logged in, the cached profile is tried first and a network fetch is used only if
        // the cache errors. The result goes to the two-argument onProfileLoaded, and the
        // subscription is not kept.
        if (UserDataUtils.isLoggedIn(this.sharedPreferences.getUserAuthentication())) {
            this.profileRepository.loadCachedProfile()
                .onErrorResumeNext(this.profileRepository.fetchProfile(false))
                .subscribe(
                    this::onProfileLoaded
                );
        } else {
            // Logged out: clears the profile and runs the Crashlytics update, which does nothing
            // without a user id.
            updateProfile((RestMobileProfileV2DTO) null);
        }

        // Keeps online current after the initial value from NetworkUtils above.
        this.networkManager
            .observeStatus()
            .subscribe(this::setOnline);

        // Every profile emission is converted to the DTO form and passed through handleProfile,
        // which decides from the session whether to keep it.
        disposable = this.profileRepository
            .observeProfile()
            .map(CustomDimensions::convertProfile)
            .subscribe(this::handleProfile);
    }

    /**
     * Builds a readable dump of the dimension values for logging; the timestamp here comes from
     * TrackingGlobalState, not from ApplicationTracker's clock.
     */
    @Override
    public String toString() {
        return "CustomDimensions{" +
            "userID='" + getUserId() + '\'' +
            ", country='" + country + '\'' +
            ", language='" + language + '\'' +
            ", gender='" + getGender() + '\'' +
            ", gymName='" + getGymName() + '\'' +
            ", yearOfBirth='" + getBirthYear() + '\'' +
            ", isLoggedIn='" + isLoggedIn() + '\'' +
            ", isPremium='" + getPremiumState() + '\'' +
            ", gymId='" + getGymId() + '\'' +
            ", buildNumber='" + getBuildNumber() + '\'' +
            ", GAClientId='" + getGaClientId() + '\'' +
            ", isOnline='" + String.valueOf(online) + '\'' +
            ", UTMSource='" + trackingGlobalState.getDimensionValue(Dimension.CAMPAIGN_TRACKING_UTM_SOURCE) + '\'' +
            ", UTMMedium='" + trackingGlobalState.getDimensionValue(Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM) + '\'' +
            ", UTMCampaign='" + trackingGlobalState.getDimensionValue(Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN) + '\'' +
            ", UTMContent='" + trackingGlobalState.getDimensionValue(Dimension.CAMPAIGN_TRACKING_UTM_CONTENT) + '\'' +
            ", timestamp='" + trackingGlobalState.getDimensionValue(Dimension.TIMESTAMP) + '\'' +
            '}';
    }

    /**
     * Every profile change goes through here, so the Crashlytics identity always follows the
     * current profile.
     */
    private void updateProfile(RestMobileProfileV2DTO profile) {
        this.profile = profile;
        updateCrashlyticsUser();
    }

    /**
     * If loading fails, the error is only logged and the existing profile is kept.
     */
    private void onProfileLoaded(Profile profile, Throwable throwable) throws Exception {
        if (throwable != null) {
            Timber.e("Dto should be present and come from either cache or network");
            return;
        }
        updateProfile(ConverterUtilsKt.toRestMobileProfileV2DTO(profile));
    }

    private static RestMobileProfileV2DTO convertProfile(Profile profile) throws Exception {
        return ConverterUtilsKt.toRestMobileProfileV2DTO(profile);
    }

    private void handleProfile(RestMobileProfileV2DTO dto) throws Exception {
        // Re-checks the stored authentication so that a profile emitted after logout is replaced
        // by null and not kept.
        if(UserDataUtils.isLoggedIn(sharedPreferences.getUserAuthentication())) {
            updateProfile(dto);
        } else {
            updateProfile((RestMobileProfileV2DTO) null);
        }
    }

    /**
     * Acts only for a real user id: it sets the crash reporter identity when Fabric is initialized
     * and copies the user's tracking preference into TrackingGlobalState. On logout the user id is
     * "not_set", so neither step runs and the previous values remain.
     */
    private void updateCrashlyticsUser() {
        String userId = getUserId();
        if(!userId.isEmpty() && !userId.equals(CustomDimensions.NOT_SET)) {
            if(Fabric.isInitialized()) {
                Crashlytics.getInstance().core.setUserIdentifier(userId);
            }
            boolean analyticsEnabled = trackingGlobalState.userPreferences.isTrackingAllowed();
            trackingGlobalState.setAnalyticsEnabled(analyticsEnabled);
        }
    }

    /**
     * Called for each status emitted by NetworkManager; ApplicationTracker sends this as "true" or
     * "false".
     */
    void setOnline(boolean online) {
        this.online = online;
    }

}
