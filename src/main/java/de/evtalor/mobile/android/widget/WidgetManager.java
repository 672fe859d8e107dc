/*
 * Turns a session history into widget data and asks home-screen widgets to refresh.
 * buildTrainingViewModel records, for each exercise category, the latest date of a session with a
 * done exercise; buildRankingViewModel sums session points over a 29-day window ending today.
 * updateWidgets sends the update action with the ids of every placed WidgetProvider widget to
 * WidgetService, and does nothing when none are placed.
 */
package de.evtalor.mobile.android.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class WidgetManager {

    private Context context;

    @Inject
    public WidgetManager(EGymApp app) {
        this.context = app;
    }

    public static WidgetTrainingViewModel buildTrainingViewModel(List<RestMobileSessionDetailsDTO> history) {

        WidgetTrainingViewModel viewModel = new WidgetTrainingViewModel();
        // The order of the history does not matter, because each date is compared with the stored
        // one and the latest wins; an empty list leaves every date null.
        for (RestMobileSessionDetailsDTO session : history) {
            LocalDate sessionDate = DateTimeUtils.parseLocalDate(session.getSessionIsoDate());
            for (RestMobileExerciseDTO exercise : session.getExercises()) {

                // no need to evaluate not done exercises
                if (!exercise.isDone()) {
                    continue;
                }

                // Strength, circle and machine exercises share strengthDate; any type without a
                // case is ignored.
                switch(exercise.getExerciseType()) {

                    case ENDURANCE:
                        // The null check comes first because no date is set until the category's
                        // first done exercise.
                        if (viewModel.enduranceDate == null || sessionDate.isAfter(viewModel.enduranceDate)) {
                            viewModel.enduranceDate = sessionDate;
                        }
                        break;

                    case STRENGTH:
                    case EGYM_CIRCLE:
                    case EGYM_MACHINE:
                        if (viewModel.strengthDate == null || sessionDate.isAfter(viewModel.strengthDate)) {
                            viewModel.strengthDate = sessionDate;
                        }
                        break;

                    case MOBILITY:
                        if (viewModel.mobilityDate == null || sessionDate.isAfter(viewModel.mobilityDate)) {
                            viewModel.mobilityDate = sessionDate;
                        }
                        break;

                    case SPORT:
                        if (viewModel.sportDate == null || sessionDate.isAfter(viewModel.sportDate)) {
                            viewModel.sportDate = sessionDate;
                        }
                        break;

                    case FITNESS_CLASS:
                        if (viewModel.fitnessDate == null || sessionDate.isAfter(viewModel.fitnessDate)) {
                            viewModel.fitnessDate = sessionDate;
                        }
                        break;

                }
            }
        }

        return viewModel;
    }

    public static WidgetRankingViewModel buildRankingViewModel(List<RestMobileSessionDetailsDTO> history, LocalDate today) {

        // Both bounds are inclusive, so the window covers today and the 28 days before it, 29
        // calendar days in all.
        LocalDate beforeFourWeeks = today.minusDays(28);

        WidgetRankingViewModel viewModel = new WidgetRankingViewModel();

        for (RestMobileSessionDetailsDTO session : history) {
            LocalDate sessionDate = DateTimeUtils.parseLocalDate(session.getSessionIsoDate());
            if (sessionDate.isBefore(beforeFourWeeks) || sessionDate.isAfter(today)) {
                continue;
            }
            viewModel.totalPoints += session.getPoints();
            // latestPoints takes the points of a session on the oldest day of the window; with
            // several such sessions the last one in the list wins, and with none it stays 0.
            if (sessionDate.isEqual(beforeFourWeeks)) {
                viewModel.latestPoints = session.getPoints();
            }
        }

        return viewModel;
    }

    public final void updateWidgets() {

        Intent serviceIntent =  new Intent(context, WidgetService.class);
        serviceIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        ComponentName componentName = new ComponentName(context, WidgetProvider.class);
        // Ids of all WidgetProvider widgets currently placed; the array may be empty.
        final int ids[] = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);

        if(ids.length > 0) {
            Timber.d("Starting widget service...");
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            // Hands the intent to WidgetService as queued background work.
            WidgetService.enqueueWork(context, serviceIntent);
        }
    }
}
