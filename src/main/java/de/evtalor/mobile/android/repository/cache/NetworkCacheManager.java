/*
 * Groups the cache invalidations that follow a change to user data. Each method marks several
 * repositories stale at once, either by setting their public refresh flags or by calling
 * enableForceRefresh, and the date method also hands the date to the session controller. Nothing
 * is fetched or cleared here: the methods only flip state held by the injected objects, so they
 * are cheap and can be called repeatedly.
 */
package de.evtalor.mobile.android.repository.cache;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.TemplateRepository;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class NetworkCacheManager {

    public SessionDetailsController sessionDetailsController;
    public LevelRepository levelRepository;
    public RankingRepository rankingRepository;
    public ProfileRepository profileRepository;
    public TemplateRepository templateRepository;
    public AnalysisRepository analysisRepository;

    @Inject
    public NetworkCacheManager(
            @NonNull SessionDetailsController sessionDetailsController,
            @NonNull LevelRepository levelRepository,
            @NonNull RankingRepository rankingRepository,
            @NonNull ProfileRepository profileRepository,
            @NonNull AnalysisRepository analysisRepository,
            @NonNull TemplateRepository templateRepository) {
        this.sessionDetailsController = sessionDetailsController;
        this.levelRepository = levelRepository;
        this.rankingRepository = rankingRepository;
        this.profileRepository = profileRepository;
        this.templateRepository = templateRepository;
        this.analysisRepository = analysisRepository;
    }

    /**
     * Sets both analysis flags, unlike invalidateProfileRankingAndAnalysis, which leaves
     * bodyDataRefresh untouched.
     */
    public final void invalidateProfileAndAnalysis() {
        profileRepository.forceProfileRefresh = true;
        analysisRepository.bioAgeRefresh = true;
        analysisRepository.bodyDataRefresh = true;
    }

    public final void invalidateProfileAndRanking() {
        profileRepository.forceProfileRefresh = true;
        rankingRepository.enableForceRefresh();
    }

    /**
     * Only bioAgeRefresh is raised on the analysis side, so body data keeps its current refresh
     * state.
     */
    public final void invalidateProfileRankingAndAnalysis() {
        profileRepository.forceProfileRefresh = true;
        rankingRepository.enableForceRefresh();
        analysisRepository.bioAgeRefresh = true;
    }

    /**
     * Touches ranking, level, session and user template state but not the profile. The date is
     * passed to addLoadedDate unchecked, so handling of a null date rests with that controller.
     */
    public final void invalidateSessionsForDate(LocalDate date) {
        rankingRepository.enableForceRefresh();
        levelRepository.forceRefresh = true;
        sessionDetailsController.addLoadedDate(date);
        templateRepository.userCacheInvalid = true;
    }

    public final void invalidateLevelAndRanking() {
        rankingRepository.enableForceRefresh();
        levelRepository.forceRefresh = true;
    }
}
