package de.evtalor.mobile.android.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.level.LevelActivity;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.util.UserDataUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Refreshes home-screen widgets in the background. A logged-out user gets a login prompt;
 * otherwise level, gym ranking and team ranking load separately, and each result redraws every
 * widget.
 */
public class WidgetService extends JobIntentService {

    /**
     * Holds every subscription from onHandleWork so onDestroy can cancel them together.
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
     * Both fields are written in onHandleWork and read later by the observers, so they must be set
     * before any subscription starts.
     */
    int[] appWidgetIds;
    String userId;

    public WidgetService() {
        // Injects here so that the repositories and preferences are set before the system delivers
        // any work.
        EGymApp.getApplicationComponent().inject(this);
    }

    static void enqueueWork(Context context, Intent work) {
        // All work for this service shares job id 1000.
        enqueueWork(context, WidgetService.class, 1000, work);
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        // Only intents carrying widget ids are handled; any other intent is just logged.
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {

            appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

            UserAuthentication userAuthentication = sessionPreferences.getUserAuthentication();
            // When logged out, every widget shows the login panel that opens LoginActivity. No
            // data is fetched.
            if (!UserDataUtils.isLoggedIn(userAuthentication)) {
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

            // The three loads run independently and may finish in any order. Each one redraws
            // every widget on its own.
            WidgetService$1 levelObserver = new WidgetService$1(this);
            disposables.add(levelRepository.loadWidget().subscribeWith(levelObserver));
            WidgetService$3 gymRankingObserver = new WidgetService$3(this);
            disposables.add(rankingRepository.fetchGymRanking(0, true).subscribeWith(gymRankingObserver));
            WidgetService$2 teamRankingObserver = new WidgetService$2(this);
            disposables.add(rankingRepository.fetchTeamRanking(0, true).subscribeWith(teamRankingObserver));
        } else {
            Timber.e("Widget process crashed, intent extras sizes: %d", intent.getExtras().size());
        }
    }

    /**
     * Hides the login panel, shows the content, wires the four tap targets and pushes the result
     * to the widget. Every PendingIntent uses request code 0, but each targets a different
     * component, so they don't replace one another.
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

        Intent updateIntent = new Intent(this, WidgetProvider.class);
        // This action tells WidgetProvider that the user asked for a refresh.
        updateIntent.setAction("widgetForceUpdate");
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(this, 0, updateIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_update, updatePendingIntent);

        AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetId, views);
    }

    /**
     * Writes a relative day label, or "-" when the date is null.
     */
    static void setDateText(RemoteViews widget, int textViewId, LocalDate date) {
        if (date != null) {
            DateTime today = DateTime.now();
            // Putting the date on today's time of day makes the gap a whole number of days. With
            // day resolution, two days back reads like "2 days ago".
            CharSequence relative = DateUtils.getRelativeTimeSpanString(today.withDate(date).getMillis(),
                    today.getMillis(), DateUtils.DAY_IN_MILLIS);
            widget.setTextViewText(textViewId, relative);
        } else {
            widget.setTextViewText(textViewId, "-");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending loads first, so no observer redraws a widget after the service is gone.
        disposables.dispose();
        super.onDestroy();
    }

}
