/*
 * Fills the app's home-screen widgets in a background job. A job queued through enqueueWork reads
 * the widget ids from its intent. If no user is logged in, each widget gets a login prompt and the
 * method returns. Otherwise the user id is stored, the per-widget views are reset, and three loads
 * start: one for level, points and training dates, and one each for the gym rank and the team
 * rank. Each observer writes into the same per-widget RemoteViews from widgetViews(int) and pushes
 * the whole view again, so whichever result arrives later adds to what the earlier ones drew.
 */
package de.evtalor.mobile.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.level.LevelActivity;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.level.LevelViewModel;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.viewmodel.RankingViewModel;
import de.evtalor.mobile.android.util.UserDataUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class WidgetService extends JobIntentService {

    /**
     * Holds the subscriptions of the current work so that onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    LevelRepository levelRepository;
    @Inject
    RankingRepository rankingRepository;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    UserSharedPreferences userPreferences;
    @Inject
    UnitConfig unitConfig;

    /**
     * Set by onHandleWork before any load starts; both observers loop over it to update every
     * widget.
     */
    int[] appWidgetIds;
    /**
     * The logged-in user's id, which RankingObserver looks up among the ranking items.
     */
    String userId;
    /**
     * Each widget's views for the current work. Every load adds to them, so a full update keeps
     * what the loads before it drew.
     */
    final SparseArray<RemoteViews> widgetViews = new SparseArray<>();

    /**
     * Injection runs here, so the repositories and preferences are set before onHandleWork can use
     * them.
     */
    public WidgetService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * JobIntentService requires every enqueue for this service class to use the same job id, so
     * the id is fixed here.
     */
    static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, WidgetService.class, 1000, work);
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // Only intents that carry widget ids are handled; any other intent is only logged.
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {

            appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

            UserAuthentication userAuthentication = sessionPreferences.getUserAuthentication();
            if (!UserDataUtils.isLoggedIn(userAuthentication)) {
                // Logged-out case: each widget gets a fresh layout whose login section opens
                // LoginActivity, and no data is loaded.
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);
                    views.setViewVisibility(R.id.widget_login, View.VISIBLE);
                    views.setViewVisibility(R.id.widget_content, View.GONE);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 0);
                    views.setOnClickPendingIntent(R.id.widget_login_button, pendingIntent);
                    AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetId, views);
                }
                return;
            }

            this.userId = UserDataUtils.getUserId(userAuthentication);
            // Empties the cache so that each widget starts from a fresh layout for this work
            // rather than reusing views from an earlier run in the same service instance.
            widgetViews.clear();

            LevelObserver levelObserver = new LevelObserver(this);
            // The three loads run independently and may finish in any order; each finished load
            // triggers its own update of every widget.
            disposables.add(levelRepository.loadWidget().subscribeWith(levelObserver));
            RankingObserver gymRankingObserver = new RankingObserver(this, R.id.widget_gym_rank);
            disposables.add(rankingRepository.fetchGymRanking(0, true).subscribeWith(gymRankingObserver));
            RankingObserver teamRankingObserver = new RankingObserver(this, R.id.widget_friends_rank);
            disposables.add(rankingRepository.fetchTeamRanking(0, true).subscribeWith(teamRankingObserver));
        } else {
            Timber.e("Widget process crashed, intent extras sizes: %d", intent.getExtras().size());
        }
    }

    /**
     * Switches a widget from the login section to the content section, wires its click targets and
     * then pushes the full views to the widget. Each observer calls this after writing, so one
     * work can update a widget up to three times.
     */
    void showWidgetContent(int appWidgetId, RemoteViews views) {
        views.setViewVisibility(R.id.widget_login, View.GONE);
        views.setViewVisibility(R.id.widget_content, View.VISIBLE);

        Intent levelIntent = new Intent(this, LevelActivity.class);
        levelIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent levelPendingIntent = PendingIntent.getActivity(this, 0, levelIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_level_root, levelPendingIntent);

        Intent rankingIntent = new Intent(this, RankingActivity.class);
        rankingIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent rankingPendingIntent = PendingIntent.getActivity(this, 0, rankingIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_points_root, rankingPendingIntent);

        Intent trackingIntent = new Intent(this, TrackingActivity.class);
        trackingIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent trackingPendingIntent = PendingIntent.getActivity(this, 0, trackingIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_training_root, trackingPendingIntent);

        // The refresh button sends a "widgetForceUpdate" broadcast to WidgetProvider rather than
        // opening an activity.
        Intent updateIntent = new Intent(this, WidgetProvider.class);
        updateIntent.setAction("widgetForceUpdate");
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(this, 0, updateIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_update, updatePendingIntent);

        AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetId, views);
    }

    /**
     * Returns the cached RemoteViews for the widget, creating and storing one on first use, so all
     * three observers write into the same object for a given widget.
     */
    RemoteViews widgetViews(int appWidgetId) {
        RemoteViews views = widgetViews.get(appWidgetId);
        if (views == null) {
            views = new RemoteViews(getPackageName(), R.layout.widget);
            widgetViews.put(appWidgetId, views);
        }
        return views;
    }

    /**
     * Writes the date as a day-granular relative string, or "-" when the date is null. Using
     * today.withDate(date) keeps the current time of day, so the difference is a whole number of
     * days; a date two days before today gives a string such as "2 days ago".
     */
    static void setDateText(RemoteViews widget, int textViewId, LocalDate date) {
        if (date != null) {
            DateTime today = DateTime.now();
            CharSequence relative = DateUtils.getRelativeTimeSpanString(today.withDate(date).getMillis(),
                    today.getMillis(), DateUtils.DAY_IN_MILLIS);
            widget.setTextViewText(textViewId, relative);
        } else {
            widget.setTextViewText(textViewId, "-");
        }
    }

    @Override
    public void onDestroy() {
        // Disposing here stops any pending load from calling back into a destroyed service.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Writes level progress, total points and the five training dates into every widget once the
     * level load succeeds.
     */
    static class LevelObserver
            extends EgymRepositoryObserver<WidgetViewModel> {
        LevelObserver(WidgetService widgetService) {
            this.widgetService = widgetService;
        }

        @Override
        public void onSuccess(@NonNull WidgetViewModel model) {
            WidgetService service = this.widgetService;
            WidgetRankingViewModel rankingModel = model.rankingModel;
            WidgetTrainingViewModel trainingModel = model.trainingModel;
            LevelSnapshot levelSnapshot = model.levelSnapshot;
            int[] appWidgetIds = service.appWidgetIds;
            int count = appWidgetIds.length;
            // Adds to each widget's views, so the ranks a load before this one drew stay.
            for (int i = 0; i < count; ++i) {
                int appWidgetId = appWidgetIds[i];
                RemoteViews remoteViews = service.widgetViews(appWidgetId);
                LocalDate today = LocalDate.now();
                // With a null snapshot, the level views are not touched and keep whatever they
                // already show.
                if (levelSnapshot != null) {
                    LevelViewModel level = new LevelViewModel(service, levelSnapshot.getLevel(), service.unitConfig);
                    remoteViews.setTextViewText(R.id.widget_level_points, String.valueOf(levelSnapshot.getPoints()));
                    // The target is the maintain bound while the points are below it, and the up
                    // bound otherwise. For example, with maintain 50 and up 100, 30 points shows
                    // "/50" with the current level image, and 60 points shows "/100" with the next
                    // level image.
                    int pointsTo = levelSnapshot.getPoints() < level.getPointsMaintain() ? level.getPointsMaintain() : level.getPointsUp();
                    if (levelSnapshot.getPoints() < level.getPointsMaintain()) {
                        remoteViews.setImageViewResource(R.id.widget_level_next_image, level.getSmallImageResource());
                    } else {
                        remoteViews.setImageViewResource(R.id.widget_level_next_image, level.getNextLevelSmallImageResource());
                    }
                    remoteViews.setTextViewText(R.id.widget_level_points_bound, "/" + pointsTo);
                    int days = LevelUtils.remainingDays(levelSnapshot.getStartDate(), today);
                    remoteViews.setTextViewText(R.id.widget_level_no_days, String.valueOf(days));
                    // The plural form follows the number of remaining days, so 1 and 3 can give
                    // different wording.
                    remoteViews.setTextViewText(R.id.widget_level_days, service.getResources().getQuantityString(R.plurals.levels_days_left, days));
                }
                remoteViews.setTextViewText(R.id.widget_points, String.valueOf(rankingModel.totalPoints));
                // Shown with its sign flipped: a latestPoints of 12 appears as -12.
                remoteViews.setTextViewText(R.id.widget_points_to_lose, String.valueOf(rankingModel.latestPoints * -1));
                WidgetService.setDateText(remoteViews, R.id.widget_endurance_training, trainingModel.enduranceDate);
                WidgetService.setDateText(remoteViews, R.id.widget_strength_training, trainingModel.strengthDate);
                WidgetService.setDateText(remoteViews, R.id.widget_mobility_training, trainingModel.mobilityDate);
                WidgetService.setDateText(remoteViews, R.id.widget_sport_training, trainingModel.sportDate);
                WidgetService.setDateText(remoteViews, R.id.widget_fitness_training, trainingModel.fitnessDate);
                service.showWidgetContent(appWidgetId, remoteViews);
            }
        }

        @Override
        public final void handleRestError(@NonNull EgymRestException exception) {
        }

        final WidgetService widgetService;
    }

    /**
     * Puts the user's position in a ranking into the given rank view of every widget.
     */
    static class RankingObserver
            extends EgymRepositoryObserver<RankingViewModel> {
        /**
         * rankViewId is the view in the widget layout that receives this ranking's position.
         */
        RankingObserver(WidgetService widgetService, int rankViewId) {
            this.widgetService = widgetService;
            this.rankViewId = rankViewId;
        }

        @Override
        public void onSuccess(@NonNull RankingViewModel ranking) {
            WidgetService service = this.widgetService;
            int rank = UserDataUtils.indexOfUserId(ranking.items, service.userId);
            // The list index is zero-based, so index 4 is shown as position 5; an index of -1
            // gives position 0, and then no widget is changed.
            int position = rank + 1;
            if (position > 0) {
                int[] appWidgetIds = service.appWidgetIds;
                int count = appWidgetIds.length;
                for (int i = 0; i < count; ++i) {
                    int appWidgetId = appWidgetIds[i];
                    RemoteViews remoteViews = service.widgetViews(appWidgetId);
                    remoteViews.setTextViewText(rankViewId, String.valueOf(rank + 1));
                    service.showWidgetContent(appWidgetId, remoteViews);
                }
            }
        }

        @Override
        public final void handleRestError(@NonNull EgymRestException exception) {
        }

        final WidgetService widgetService;

        final int rankViewId;
    }
}
