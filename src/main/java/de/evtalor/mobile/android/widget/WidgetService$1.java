package de.evtalor.mobile.android.widget;

import android.widget.RemoteViews;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.level.LevelViewModel;
import de.evtalor.mobile.android.level.backend.LevelUtils;

import io.reactivex.annotations.NonNull;

import org.joda.time.LocalDate;

/**
 * Draws level points, the next target, days left, totals and the last training dates onto every
 * widget.
 */
class WidgetService$1
        extends EgymRepositoryObserver<WidgetViewModel> {
    WidgetService$1(WidgetService widgetService) {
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
        // Builds a fresh view set per widget, because each one is handed to updateAppWidget.
        for (int i = 0; i < count; ++i) {
            int appWidgetId = appWidgetIds[i];
            RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.widget);
            LocalDate today = LocalDate.now();
            // Without a snapshot, the level views keep their layout defaults.
            if (levelSnapshot != null) {
                LevelViewModel level = new LevelViewModel(service, levelSnapshot.getLevel(), service.unitConfig);
                remoteViews.setTextViewText(R.id.widget_level_points, String.valueOf(levelSnapshot.getPoints()));
                // Below the maintain threshold the target is that threshold, shown with the
                // current level's image. Otherwise the target is the level-up bound, shown with
                // the next level's image. With maintain 50 and up 100, 40 points shows "/50" and
                // 60 points shows "/100".
                int pointsTo = levelSnapshot.getPoints() < level.getPointsMaintain() ? level.getPointsMaintain() : level.getPointsUp();
                if (levelSnapshot.getPoints() < level.getPointsMaintain()) {
                    remoteViews.setImageViewResource(R.id.widget_level_next_image, level.getSmallImageResource());
                } else {
                    remoteViews.setImageViewResource(R.id.widget_level_next_image, level.getNextLevelSmallImageResource());
                }
                remoteViews.setTextViewText(R.id.widget_level_points_bound, "/" + pointsTo);
                int days = LevelUtils.remainingDays(levelSnapshot.getStartDate(), today);
                remoteViews.setTextViewText(R.id.widget_level_no_days, String.valueOf(days));
                remoteViews.setTextViewText(R.id.widget_level_days, service.getResources().getQuantityString(R.plurals.levels_days_left, days));
            }
            // rankingModel and trainingModel are read without null checks, so loadWidget must
            // always supply both.
            remoteViews.setTextViewText(R.id.widget_points, String.valueOf(rankingModel.totalPoints));
            // The latest points are shown negated: 12 appears as "-12".
            remoteViews.setTextViewText(R.id.widget_points_to_lose, String.valueOf(rankingModel.latestPoints * -1));
            WidgetService.setDateText(remoteViews, R.id.widget_endurance_training, trainingModel.enduranceDate);
            WidgetService.setDateText(remoteViews, R.id.widget_strength_training, trainingModel.strengthDate);
            WidgetService.setDateText(remoteViews, R.id.widget_mobility_training, trainingModel.mobilityDate);
            WidgetService.setDateText(remoteViews, R.id.widget_sport_training, trainingModel.sportDate);
            WidgetService.setDateText(remoteViews, R.id.widget_fitness_training, trainingModel.fitnessDate);
            service.showWidgetContent(appWidgetId, remoteViews);
        }
    }

    /**
     * Errors are ignored, and the widgets keep what they last showed.
     */
    @Override
    public final void handleRestError(@NonNull EgymRestException exception) {
    }

    final WidgetService widgetService;
}
