/*
 * Handles Branch partner links for the deep link activity. processBranchData loads the cached
 * profile, and handleNetpulseLink then compares emails and tells the view to open login with a
 * token, with an email, or with a connection error. The presenter also carries the deepLinkActive
 * flag that the activity writes and reads.
 */
package de.evtalor.mobile.android.activity.base;

import android.os.Bundle;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.BranchIOUtils;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

public class BaseDeepLinkPresenter implements BaseDeepLinkContract.Presenter {

    /**
     * Set by attachView or directly by the activity in onCreate. It must be non-null before the
     * processBranchData callback runs.
     */
    BaseDeepLinkContract.View view;

    /**
     * Package-visible so the activity can apply campaigns from Branch JSON before it calls
     * processBranchData.
     */
    final TrackingGlobalState trackingGlobalState;
    private final EventTracker eventTracker;
    private final ProfileRepository profileRepository;
    /**
     * Holds the cached-profile subscriptions started by processBranchData.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by the activity's handleUri and read by its onBackPressed; false until a link with
     * an accepted scheme arrives.
     */
    boolean deepLinkActive;

    @Override
    public final void attachView(BaseDeepLinkContract.View view, Bundle savedInstanceState) {
        this.view = view;
    }

    @Inject
    BaseDeepLinkPresenter(TrackingGlobalState trackingGlobalState, EventTracker eventTracker, ProfileRepository profileRepository) {
        this.trackingGlobalState = trackingGlobalState;
        this.eventTracker = eventTracker;
        this.profileRepository = profileRepository;
    }

    final void processBranchData(JSONObject referringParams) {
        // Both values are read before subscribing, so the handler works on what the params held
        // when this method was called.
        boolean matchGuaranteed = BranchIOUtils.isMatchGuaranteed(referringParams);
        String email = BranchIOUtils.getEmail(referringParams);
        disposables.add(profileRepository.loadCachedProfile()
                        .onErrorReturnItem(new Profile())
                        .subscribe(profile -> handleNetpulseLink(email, matchGuaranteed, referringParams, profile))
        );
    }

    private void handleNetpulseLink(String email, boolean matchGuaranteed, JSONObject referringParams, Profile profile) throws Exception {
        // Equal emails, ignoring case, mean no tracking and no navigation; for example, a profile
        // email "A@x" and a link email "a@x" return here.
        if (!Utils.isNullOrEmpty(profile.getEmail()) && profile.getEmail().equalsIgnoreCase(email)) {
            return;
        }

        eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.PARTNER_NETPULSE, TrackerEnums.TrackerAction.MATCH_GUARANTEED, String.valueOf(matchGuaranteed));

        // Without a guaranteed match, or without a token, login opens with the email when there is
        // one and shows the error screen otherwise.
        if (!matchGuaranteed) {
            routeToLogin(email);
        } else {
            String token = BranchIOUtils.getToken(referringParams);
            if (Utils.isNullOrEmpty(token)) {
                routeToLogin(email);
                return;
            }

            RestMobileTokenLoginDTO tokenLoginDTO = new RestMobileTokenLoginDTO();
            tokenLoginDTO.setAccessToken(token);

            // For example, link email a@x and profile email b@x give true; an empty email on
            // either side gives false, so no logout.
            boolean logOut = !Utils.isNullOrEmpty(email) && !Utils.isNullOrEmpty(profile.getEmail()) && !email.equalsIgnoreCase(profile.getEmail());
            view.openLoginWithToken(logOut, tokenLoginDTO);
        }
    }

    private void routeToLogin(String email) {
        if (!Utils.isNullOrEmpty(email)) {
            view.openLoginWithEmail(email);
        } else {
            view.showBranchIoError();
        }
    }
}
