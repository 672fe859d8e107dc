/*
 * Loads the user's dashboard for a date range from the REST service and turns its sessions into
 * level snapshots or widget view models. Every public loader goes through fetchDashboard, which
 * builds the cache-control value, formats the dates, calls the service and unwraps the reply in
 * readDashboard; a map step then runs the snapshot calculator. The level history is shared through
 * user preferences. calculateLevel extends the stored history and writes it back, while
 * calculateSnapshot starts from a fresh initial snapshot and overwrites it. Nothing is fetched
 * until the returned Single is subscribed.
 */
package de.evtalor.mobile.android.repository;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileUserDashboardDTO;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.level.backend.LevelSnapshotCalculator;
import de.evtalor.mobile.android.model.LevelSnapshotDTO;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.widget.WidgetManager;
import de.evtalor.mobile.android.widget.WidgetRankingViewModel;
import de.evtalor.mobile.android.widget.WidgetTrainingViewModel;
import de.evtalor.mobile.android.widget.WidgetViewModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import retrofit2.Response;

public class LevelRepository {
    private final RestMobileUserService userService;
    private final UserSharedPreferences userPreferences;
    private final RestErrorMapper errorMapper;
    private final LevelSnapshotCalculator snapshotCalculator;
    private final NetworkCacheConfig cacheConfig;
    private final WidgetManager widgetManager;
    /**
     * One-shot override: the next fetchDashboard call treats the request as forced online and
     * clears this flag, so it affects exactly one request.
     */
    public boolean forceRefresh = false;

    @Inject
    public LevelRepository(@NonNull RestMobileUserService userService,
                           @NonNull UserSharedPreferences userPreferences,
                           @NonNull RestErrorMapper errorMapper,
                           @NonNull LevelSnapshotCalculator snapshotCalculator,
                           @NonNull NetworkCacheConfig cacheConfig,
                           @NonNull WidgetManager widgetManager
    ) {
        this.userService = userService;
        this.userPreferences = userPreferences;
        this.errorMapper = errorMapper;
        this.snapshotCalculator = snapshotCalculator;
        this.cacheConfig = cacheConfig;
        this.widgetManager = widgetManager;
    }

    public final Single<WidgetViewModel> loadWidget() {
        LocalDate now = LocalDate.now();
        // The window runs from 28 days before today up to today; loadWidget always forces an
        // online request.
        LocalDate startDate = now.minusDays(28);
        return fetchDashboard(true, startDate, now).map(dto -> buildWidget(startDate, now, dto));
    }

    private WidgetViewModel buildWidget(LocalDate startDate, LocalDate endDate, RestMobileUserDashboardDTO dto) throws Exception {
        LevelSnapshotDTO levelSnapshot = calculateLevel(dto.getSessions(), startDate, endDate);

        // A missing level result stays null in the widget model instead of being wrapped.
        LevelSnapshot snapshot = (levelSnapshot != null) ? new LevelSnapshot(levelSnapshot) : null;
        WidgetRankingViewModel widgetRanking = WidgetManager.buildRankingViewModel(dto.getSessions(), endDate);
        WidgetTrainingViewModel widgetTraining = WidgetManager.buildTrainingViewModel(dto.getSessions());
        return new WidgetViewModel(widgetRanking, snapshot, widgetTraining);
    }

    public final Single<LevelSnapshot> loadSnapshot(boolean forceOnline) {
        LocalDate now = LocalDate.now();
        LocalDate startDate = now.minusDays(28);
        return fetchDashboard(forceOnline, startDate, now).map(dto -> buildSnapshot(startDate, now, dto));
    }

    private LevelSnapshot buildSnapshot(LocalDate startDate, LocalDate endDate, RestMobileUserDashboardDTO dto) throws Exception {
        LevelSnapshotDTO levelSnapshot = calculateLevel(dto.getSessions(), startDate, endDate);
        return new LevelSnapshot(levelSnapshot);
    }

    public final Single<LevelSnapshot> loadSnapshotForDate(LocalDate date) {
        LocalDate now = LocalDate.now();
        // The fetched range ends at the later of the given date and today: a date two weeks back
        // fetches date..today, while a date next week fetches date..date.
        LocalDate snapshotDate = date.isAfter(now) ? date : now;
        // The calculation itself runs from the given date to today, independent of the range end
        // used for the request.
        return fetchDashboard(true, date, snapshotDate).map(dto -> calculateSnapshot(date, now, dto));
    }

    private LevelSnapshot calculateSnapshot(
        LocalDate startDate,
        LocalDate endDate,
        RestMobileUserDashboardDTO dto
    ) throws Exception {

        ArrayList<LevelSnapshotDTO> snapshots = new ArrayList<>();
        // Seeding with a single initial snapshot at the start date, instead of the stored history,
        // means the list saved below replaces whatever history preferences held.
        snapshots.add(LevelSnapshotCalculator.createInitialSnapshot(startDate));

        ArrayList<LevelSnapshotDTO> levelSnapshots = snapshotCalculator.calculateSnapshots(
                dto.getSessions(),
                snapshots,
                startDate,
                endDate
        );

        userPreferences.setHistoricalLevelSnapshots(levelSnapshots);

        // The last element of the calculated list is taken as the snapshot for the end of the
        // range.
        return new LevelSnapshot(levelSnapshots.get(levelSnapshots.size() - 1));
    }

    private LevelSnapshotDTO calculateLevel(List<RestMobileSessionDetailsDTO> sessions, LocalDate startDate, LocalDate endDate) {
        ArrayList<LevelSnapshotDTO> snapshot = userPreferences.getHistoricalLevelSnapshots();
        ArrayList<RestMobileSessionDetailsDTO> allSessions = new ArrayList<>();
        // Null sessions are treated as an empty list, so the calculator always gets a non-null
        // list.
        if (sessions != null) {
            allSessions.addAll(sessions);
        }

        ArrayList<LevelSnapshotDTO> levelSnapshots = snapshotCalculator.calculateSnapshots(
                allSessions,
                snapshot,
                startDate,
                endDate
        );

        // The extended history is saved before the result is returned, so the next call to
        // calculateLevel builds on it.
        userPreferences.setHistoricalLevelSnapshots(levelSnapshots);
        return levelSnapshots.get(levelSnapshots.size() - 1);
    }

    private Single<RestMobileUserDashboardDTO> fetchDashboard(boolean forceOnline, LocalDate fromDate, LocalDate toDate) {

        if (forceRefresh) {
            forceOnline = true;
            forceRefresh = false;
        }

        // The possibly overridden forceOnline value is passed to cacheConfig along with the fixed
        // 86400.
        String cacheControl = cacheConfig.buildCacheControl(86400, forceOnline);
        // Both dates use the shared formatter so the service receives them in one format.
        String startDate = fromDate.toString(DateTimeUtils.getDateFormatter());
        String endDate = toDate.toString(DateTimeUtils.getDateFormatter());

        return userService.getDashboard(cacheControl, startDate, endDate).map(response -> readDashboard(response));
    }

    private RestMobileUserDashboardDTO readDashboard(@NonNull Response<RestMobileUserDashboardDTO> response) throws Exception {
        // A non-successful reply becomes the Single's error through the mapped exception; the body
        // is read only on success.
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }
        return response.body();
    }
}
