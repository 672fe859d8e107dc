/*
 * Drives the home-screen widget through two refreshes, one before login and one after. Each
 * refresh sends the force-update broadcast to the provider, checks that a job with id 1000 is
 * pending, then runs the widget service's work by hand for one widget id. The first refresh must
 * show only the login view. After login, the test builds its own REST client and computes the
 * expected points and ranks from the dashboard and ranking endpoints. It then waits until the
 * widget's current view shows them next to the last-training texts.
 */
package de.evtalor.mobile.android.widget;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.GlideConfiguration;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.di.module.NetworkModule;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.UserDataUtils;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget: the provider's refresh asks WidgetManager, which enqueues WidgetService;
 * the service loads the dashboard and the rankings and draws them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends ServerTestBase {
    private static String text(View widget, int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** The widget refresh as the provider receives it, then the work it enqueued. */
    private static View refresh(int widgetId) {
        Application app = RuntimeEnvironment.getApplication();
        new WidgetProvider().onReceive(app, new Intent("widgetForceUpdate"));
        // Running the service below is meaningful only after the provider's receive has left the
        // pending job.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(1000));
        WidgetService service = Robolectric.buildService(WidgetService.class).create().get();
        // The work runs directly on the test thread instead of through the scheduler, limited to
        // the one widget id passed.
        service.onHandleWork(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        // The shadow widget manager holds the views last applied to this id.
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
    }

    @Test
    public void widgetShowsLoginThenPointsRanksAndLastTrainings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The id is bound to this provider before any refresh, so that updates for id 7 reach the
        // widget.
        widgets.bindAppWidgetId(7, new ComponentName(app, WidgetProvider.class));
        // As a host that inflates each full update anew, so every update must hold all earlier loads.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);

        View widget = refresh(7);
        // Before login the widget shows the login view and hides its content.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_login).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_content).getVisibility());

        loginAs("anna@example.com", "anna-pass-1");
        NetworkModule module = new NetworkModule();
        // The client is built from the app's own network module, so the expected values come from
        // the same endpoints the widget reads.
        RestMobileUserService service = module.restMobileClient(
                module.retrofit(new GlideConfiguration().getClient(), module.baseUrl())).userService;
        LocalDate today = LocalDate.now();
        int points = 0;
        // Sums the points of every session from 28 days ago through today; the widget must show
        // exactly this total.
        for (RestMobileSessionDetailsDTO session : service.getDashboard(null, DateTimeUtils.formatDate(today.minusDays(28)),
                DateTimeUtils.formatDate(today)).blockingGet().body().getSessions()) {
            points += session.getPoints();
        }
        List<RestMobileRankingItemDTO> gym = service.getUserRankingGym(null, 9999999, 10).blockingGet().body();
        // The rank is the zero-based position of user "101" in the list plus one.
        String gymRank = String.valueOf(UserDataUtils.indexOfUserId(gym, "101") + 1);
        List<RestMobileRankingItemDTO> team = service.getUserRankingFitnessteam(null, 9999999, 10).blockingGet().body();
        String teamRank = String.valueOf(UserDataUtils.indexOfUserId(team, "101") + 1);

        refresh(7);
        // Polls the widget's current view rather than using refresh's result, until the gym rank
        // matches and the points are filled in.
        View content = waitFor(() -> {
            View view = widgets.getViewFor(7);
            return text(view, R.id.widget_gym_rank).equals(gymRank) && !text(view, R.id.widget_points).isEmpty() ? view : null;
        });
        assertEquals(View.GONE, content.findViewById(R.id.widget_login).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.widget_content).getVisibility());
        // These are checked only after the wait, once the view shows the loaded data.
        assertEquals(String.valueOf(points), text(content, R.id.widget_points));
        assertEquals("0", text(content, R.id.widget_points_to_lose));
        assertEquals(teamRank, text(content, R.id.widget_friends_rank));
        assertEquals("2 days ago", text(content, R.id.widget_strength_training));
        assertEquals("2 days ago", text(content, R.id.widget_endurance_training));
        // A dash stands where the seeded user has no training of that kind.
        assertEquals("-", text(content, R.id.widget_mobility_training));
    }
}
