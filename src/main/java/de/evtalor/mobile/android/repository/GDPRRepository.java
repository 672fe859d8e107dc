/*
 * Reads and writes the user's GDPR opt-ins through the REST user service. Reads fetch the opt-in
 * list and reduce it to a state or a map of toggles; B2C and C2B must agree, or the read fails.
 * Writes post a list of opt-ins. On success, matching entries are copied into the stored profile,
 * the new UI profile is pushed to ProfileRepository's subject, and cached profile, analysis and
 * today's session data are invalidated.
 */
package de.evtalor.mobile.android.repository;

import de.evtalor.egymapp.dto.dto.OptInDataDTO;
import de.evtalor.egymapp.dto.dto.OptInMobileDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import retrofit2.Response;

public class GDPRRepository {

    @Inject
    RestMobileUserService userService;

    @Inject
    RestErrorMapper errorMapper;

    @Inject
    ProfileRepository profileRepository;

    @Inject
    NetworkCacheManager cacheManager;

    @Inject
    SessionSharedPreferences sessionPreferences;

    public GDPRRepository() {
        EGymApp.getApplicationComponent().inject(this);
    }

    public Single<EnumTypes.RestGDPROptInState> loadOptInState() {
        // Goes through mapOptIns, so a B2C/C2B mismatch fails this Single too; the key lookup then
        // runs on the main thread after observeOn.
        return loadOptIns()
                .map(GDPRRepository::resolveB2cState);
    }

    /**
     * Looks up the toggle keyed by the B2C enum name; only Boolean.TRUE gives ACCEPTED, while a
     * missing key, null or false all give REVOKED.
     */
    private static EnumTypes.RestGDPROptInState resolveB2cState(Map<String, Boolean> optInState) throws Exception {
        Boolean b2cOptInState = optInState.get(EnumTypes.RestGDPROptInType.B2C.name());
        return Boolean.TRUE.equals(b2cOptInState) ? EnumTypes.RestGDPROptInState.ACCEPTED : EnumTypes.RestGDPROptInState.REVOKED;
    }

    public Single<Map<String, Boolean>> loadOptIns() {
        return fetchOptIns()
                .map(GDPRRepository::mapOptIns);
    }

    /**
     * Both states start as REVOKED, and a later entry of the same type overwrites an earlier one.
     * Example: a list holding only B2C ACCEPTED leaves C2B REVOKED, so the states differ and
     * EgymClientException fails the Single.
     */
    private static Map<String, Boolean> mapOptIns(OptInDataDTO optInData) throws Exception {
        EnumTypes.RestGDPROptInState b2c = EnumTypes.RestGDPROptInState.REVOKED;
        EnumTypes.RestGDPROptInState c2b = EnumTypes.RestGDPROptInState.REVOKED;

        for (OptInMobileDTO dto : optInData.getOptIns()) {
            if (dto.getType() == EnumTypes.RestGDPROptInType.B2C) {
                b2c = dto.getState();
            }
            if (dto.getType() == EnumTypes.RestGDPROptInType.C2B) {
                c2b = dto.getState();
            }
        }
        if (b2c != c2b) {
            throw new EgymClientException("States from network response not equal");
        }

        return ConverterUtilsKt.toPrivacyToggles(optInData.getOptIns());
    }

    public Single<EnumTypes.RestGDPROptInState> loadC2cOptInState() {
        return fetchOptIns()
                .map(GDPRRepository::resolveC2cState);
    }

    /**
     * Returns the state of the first C2C entry found; with no C2C entry the result is REVOKED.
     */
    private static EnumTypes.RestGDPROptInState resolveC2cState(OptInDataDTO optInData) throws Exception {
        for (OptInMobileDTO dto : optInData.getOptIns()) {
            if (dto.getType() == EnumTypes.RestGDPROptInType.C2C) {
                return dto.getState();
            }
        }
        return EnumTypes.RestGDPROptInState.REVOKED;
    }

    public Single<Ignore> updateNewsletterOptIn(boolean newsletterOptInStatus) {
        List<OptInMobileDTO> optInList = new ArrayList<>();

        OptInMobileDTO newsletterOptInMobile = new OptInMobileDTO();
        newsletterOptInMobile.setType(EnumTypes.RestGDPROptInType.NEWSLETTER);
        newsletterOptInMobile.setState(newsletterOptInStatus ? EnumTypes.RestGDPROptInState.ACCEPTED : EnumTypes.RestGDPROptInState.REVOKED);

        OptInMobileDTO b2cOptInMobile = new OptInMobileDTO();
        b2cOptInMobile.setType(EnumTypes.RestGDPROptInType.B2C);
        b2cOptInMobile.setState(EnumTypes.RestGDPROptInState.ACCEPTED);

        OptInMobileDTO c2bOptInMobile = new OptInMobileDTO();
        c2bOptInMobile.setType(EnumTypes.RestGDPROptInType.C2B);
        c2bOptInMobile.setState(EnumTypes.RestGDPROptInState.ACCEPTED);

        optInList.add(newsletterOptInMobile);
        optInList.add(b2cOptInMobile);
        optInList.add(c2bOptInMobile);

        OptInDataDTO optInData = new OptInDataDTO(optInList);
        return postOptIns(optInData);
    }

    public Single<Ignore> acceptC2cOptIn() {
        OptInMobileDTO optInMobile = new OptInMobileDTO();
        optInMobile.setType(EnumTypes.RestGDPROptInType.C2C);
        optInMobile.setState(EnumTypes.RestGDPROptInState.ACCEPTED);

        // Posts only the C2C entry; handleOptInResponse leaves other stored opt-ins unchanged.
        OptInDataDTO optInData = new OptInDataDTO(Collections.singletonList(optInMobile));
        return postOptIns(optInData);
    }

    public Single<Ignore> postOptIns(OptInDataDTO optInData) {
        return userService.postOptins(optInData)
                .map(r -> handleOptInResponse(optInData, r))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs after a successful post and keeps the locally stored profile in step with what was
     * sent, without fetching the profile again.
     */
    private Ignore handleOptInResponse(OptInDataDTO optInData, Response<Ignore> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        // Reads the profile from this class's session preferences but writes it back through
        // profileRepository.sessionPreferences below.
        RestMobileProfileV2DTO profile = sessionPreferences.getProfileData();
        if (profile != null) {
            List<OptInMobileDTO> currentOptIns = profile.getOptIns();
            if (currentOptIns != null) {

                // Each stored entry is replaced by the first posted entry of the same type; posted
                // types the profile lacks are not added. Example: stored [B2C REVOKED, NEWSLETTER
                // REVOKED] and posted [NEWSLETTER ACCEPTED, B2C ACCEPTED, C2B ACCEPTED] give [B2C
                // ACCEPTED, NEWSLETTER ACCEPTED].
                for (int i = 0; i < currentOptIns.size(); i++) {
                    OptInMobileDTO currentMobile = currentOptIns.get(i);
                    for (OptInMobileDTO o : optInData.getOptIns()) {
                        if (currentMobile.getType() == o.getType()) {
                            currentOptIns.set(i, o);
                            break;
                        }
                    }
                }

                profile.setOptIns(currentOptIns);
                profileRepository.sessionPreferences.setProfileData(profile);
                // Emitting the converted profile on profileSubject tells ProfileRepository's
                // observers about the new opt-ins straight away.
                profileRepository.profileSubject.onNext(ConverterUtilsKt.toUiProfile(profile));
            }
        }

        // force cached data to be reloaded after the opt-in change: profile, analysis and today's
        // workouts.
        cacheManager.invalidateProfileAndAnalysis();
        cacheManager.invalidateSessionsForDate(LocalDate.now());
        return Ignore.INSTANCE;
    }

    /**
     * Shared by loadOptIns, loadOptInState and loadC2cOptInState; each call sends its own request.
     */
    private Single<OptInDataDTO> fetchOptIns() {
        return userService
                .getOptins()
                .map(this::parseOptIns)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private OptInDataDTO parseOptIns(Response<OptInDataDTO> optInDataDTOResponse) throws Exception {
        if (!optInDataDTOResponse.isSuccessful()) {
            throw errorMapper.toRestException(optInDataDTOResponse);
        }

        return optInDataDTOResponse.body();
    }
}
