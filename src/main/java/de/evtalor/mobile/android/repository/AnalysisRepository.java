/*
 * Fetches the user's analysis data from the REST user service: max strength, body data, bio age,
 * muscle imbalance and the sport science formulas. Every fetch runs on the IO scheduler, delivers
 * on the main thread and turns an unsuccessful response into the error mapper's exception. For the
 * four analysis loads, a cache-control header is built from a refresh flag, and a pending per-type
 * flag can force that refresh once. Bio age is also written to user preferences, which
 * loadBioAgeViewModel reads back and zips with the profile.
 */
package de.evtalor.mobile.android.repository;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBioAgeDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileMuscleAnalysisDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceAnalysisV3DTO;
import de.evtalor.mobile.android.analysis.bioage.BioAgeViewModel;
import de.evtalor.mobile.android.preferences.SharedPreferencesWrapper;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.ui.Profile;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AnalysisRepository {

    /**
     * Public one-shot flags: when one is set, the next matching load is made with refresh true,
     * whatever the caller passed, and the flag is cleared.
     */
    public boolean bioAgeRefresh = false;
    public boolean bodyDataRefresh = false;
    private boolean maxStrengthRefresh = false;
    private boolean muscleRefresh = false;

    private final RestMobileUserService userService;
    private final RestErrorMapper errorMapper;
    private final UserSharedPreferences userPreferences;
    private final NetworkCacheConfig cacheConfig;
    private final ProfileRepository profileRepository;

    /**
     * Constructor-injected, so Dagger builds this class itself, while the other repositories here
     * pull their fields from the application component.
     */
    @Inject
    public AnalysisRepository(@NonNull RestMobileUserService userService, @NonNull RestErrorMapper errorMapper, @NonNull UserSharedPreferences userPreferences, @NonNull NetworkCacheConfig cacheConfig, @NonNull ProfileRepository profileRepository) {
        this.userService = userService;
        this.errorMapper = errorMapper;
        this.userPreferences = userPreferences;
        this.cacheConfig = cacheConfig;
        this.profileRepository = profileRepository;
    }

    public Single<List<RestMobileMaxForceAnalysisV3DTO>> loadMaxStrengthAnalyses(boolean refresh) {
        // Example: with maxStrengthRefresh true, loadMaxStrengthAnalyses(false) builds its header
        // with refresh true and clears the flag, so a second call with false uses false.
        if (maxStrengthRefresh) {
            refresh = true;
            maxStrengthRefresh = false;
        }

        // The same 86400 value goes to buildCacheControl in all four analysis loads; only the
        // refresh flag differs between calls.
        String cacheControl = cacheConfig.buildCacheControl(86400, refresh);
        return userService.getMaxStrengthAnalyses(cacheControl, 6)
                .map(this::parseMaxStrengthAnalyses)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileMaxForceAnalysisV3DTO> parseMaxStrengthAnalyses(Response<List<RestMobileMaxForceAnalysisV3DTO>> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return response.body();
    }

    public Single<List<RestMobileBodyDataDTO>> loadBodyData(boolean refresh) {
        if (bodyDataRefresh) {
            refresh = true;
            bodyDataRefresh = false;
        }

        String cacheControl = cacheConfig.buildCacheControl(86400, refresh);
        return userService.getAnalysisBodyData(cacheControl, 50)
                .map(this::parseBodyData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileBodyDataDTO> parseBodyData(Response<List<RestMobileBodyDataDTO>> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return response.body();
    }

    /**
     * Wraps the preference read so it can be passed to fromCallable, which keeps the read on the
     * IO scheduler.
     */
    private SharedPreferencesWrapper<RestMobileBioAgeDTO> getPreferencesWrapper() throws Exception {
        return userPreferences.getUserBioAge();
    }

    public Single<RestMobileBioAgeDTO> loadBioAge(boolean refresh) {
        if (bioAgeRefresh) {
            refresh = true;
            bioAgeRefresh = false;
        }
        String cacheControl = cacheConfig.buildCacheControl(86400, refresh);
        return userService.getBioAge(cacheControl)
                .map(this::parseBioAge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private RestMobileBioAgeDTO parseBioAge(Response<RestMobileBioAgeDTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        RestMobileBioAgeDTO bioAgeDto = response.body();
        // Stores each successfully fetched bio age in user preferences; loadBioAgeViewModel reads
        // this stored copy, not the network.
        userPreferences.setUserBioAge(bioAgeDto);

        return bioAgeDto;
    }

    public Single<List<RestMobileMuscleAnalysisDTO>> loadMuscleImbalance(boolean refresh) {
        if (muscleRefresh) {
            refresh = true;
            muscleRefresh = false;
        }

        String cacheControl = cacheConfig.buildCacheControl(86400, refresh);
        return userService.getAnalysisMuscleImbalanceData(cacheControl)
                .map(this::parseMuscleImbalance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileMuscleAnalysisDTO> parseMuscleImbalance(Response<List<RestMobileMuscleAnalysisDTO>> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return response.body();
    }

    public Single<String> loadSportScienceFormulas() {
        return userService.getSportScienceFormulas()
                .map(this::parseSportScienceFormulas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private String parseSportScienceFormulas(Response<ResponseBody> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }
        // string() reads the whole body into memory at once, and OkHttp closes the body after
        // reading it.
        return response.body().string();
    }

    public Single<BioAgeViewModel> loadBioAgeViewModel() {
        // combines the cached bio age with the profile into one view model

        Single<SharedPreferencesWrapper<RestMobileBioAgeDTO>> bioAgeSingle = Single
                .fromCallable(this::getPreferencesWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // zip emits only after both sources succeed, and fails if either fails.
        // fetchProfile(false) is called while the chain is assembled, but its Single is subscribed
        // only if the cached profile load fails.
        return Single
                .zip(bioAgeSingle, profileRepository.loadCachedProfile().onErrorResumeNext(profileRepository.fetchProfile(false)), AnalysisRepository::buildBioAgeViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static BioAgeViewModel buildBioAgeViewModel(SharedPreferencesWrapper<RestMobileBioAgeDTO> preferencesWrapper,
                                                        Profile profile) throws Exception {
        BioAgeViewModel model = new BioAgeViewModel();
        // A null stored value or a null profile leaves that field of the model as BioAgeViewModel
        // initializes it.
        if (preferencesWrapper.value != null) {
            model.bioAge = preferencesWrapper.value;
        }
        if (profile != null) {
            model.profile = profile;
        }
        return model;
    }
}
