/*
 * Loads the gym and fitness-team rankings from the user service and wraps each list in a
 * RankingViewModel that also records whether the answer came from the HTTP cache. Both fetches
 * send a thirty-minute cache header built by NetworkCacheConfig. Either can be pushed past the
 * cache by its argument or by a pending one-shot flag, and enableForceRefresh sets the flags for
 * both rankings at once. A successful response becomes the view model; any other status is logged
 * and rethrown as the exception from RestErrorMapper.
 */
package de.evtalor.mobile.android.repository;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.ui.viewmodel.RankingViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class RankingRepository {

    @Inject
    public RankingRepository(@NonNull RestMobileUserService service,
        @NonNull RestErrorMapper errorMapper, @NonNull NetworkCacheConfig cacheConfig) {
        this.userService = service;
        this.errorMapper = errorMapper;
        this.cacheConfig = cacheConfig;
    }

    /**
     * Each pending flag is cleared by the next fetch of its ranking, so one enableForceRefresh
     * call forces exactly one gym fetch and one team fetch.
     */
    private boolean forceGymRankingRefresh = false;

    private boolean forceTeamRankingRefresh = false;

    private final RestMobileUserService userService;

    private final RestErrorMapper errorMapper;

    private final NetworkCacheConfig cacheConfig;

    public final void enableForceRefresh() {
        forceGymRankingRefresh = true;
        forceTeamRankingRefresh = true;
    }

    /**
     * The cache limit is 60 * 30 = 1800 seconds. The request asks for limit + 10 entries, so limit
     * 50 asks for 60; maxLevel is sent unchanged on every call.
     */
    public final Single<RankingViewModel> fetchGymRanking(int limit, boolean forceRefresh) {
        if (forceGymRankingRefresh) {
            forceRefresh = true;
            forceGymRankingRefresh = false;
        }

        final int THIRTY_MINUTES_IN_SECONDS = 60 * 30;
        final String cacheControl = cacheConfig.buildCacheControl(THIRTY_MINUTES_IN_SECONDS, forceRefresh);
        final int maxLevel = 9999999;
        return userService.getUserRankingGym(cacheControl, maxLevel, limit + 10)
            .map(this::handleGymRankingResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private RankingViewModel handleGymRankingResponse(Response response)
        throws Exception {
        if (response.isSuccessful()) {
            // No network response means the data came from the cache
            boolean useCache = response.raw().networkResponse() == null;
            return new RankingViewModel((List) response.body(), useCache);
        } else {
            Timber.d("Error loading gym fitness-ranking data.");
            throw errorMapper.toRestException(response);
        }
    }

    /**
     * Same flag handling, header and limit + 10 as the gym fetch, but no subscribeOn or observeOn
     * is applied, so the request and mapping run on whatever scheduler the subscriber supplies.
     */
    public final Single<RankingViewModel> fetchTeamRanking(int limit, boolean forceRefresh) {
        if (forceTeamRankingRefresh) {
            forceRefresh = true;
            forceTeamRankingRefresh = false;
        }

        final int THIRTY_MINUTES_IN_SECONDS = 60 * 30;
        final String cacheControl = cacheConfig.buildCacheControl(THIRTY_MINUTES_IN_SECONDS, forceRefresh);
        final int maxLevel = 9999999;
        return userService.getUserRankingFitnessteam(cacheControl, maxLevel, limit + 10)
            .map(this::handleTeamRankingResponse);
    }

    private RankingViewModel handleTeamRankingResponse(Response response)
        throws Exception {
        if (response.isSuccessful()) {
            // Same cache check as the gym handler: with OkHttp, a null networkResponse means the
            // data came from its cache.
            boolean useCache = response.raw().networkResponse() == null;
            return new RankingViewModel((List) response.body(), useCache);
        } else {
            Timber.d("Error loading team fitness-ranking data.");
            throw errorMapper.toRestException(response);
        }
    }
}
