package de.evtalor.mobile.android.widget;

import android.widget.RemoteViews;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.ui.viewmodel.RankingViewModel;
import de.evtalor.mobile.android.util.UserDataUtils;

import io.reactivex.annotations.NonNull;

/**
 * Puts the user's team ranking position into every widget.
 */
class WidgetService$2
        extends EgymRepositoryObserver<RankingViewModel> {
    WidgetService$2(WidgetService widgetService) {
        this.widgetService = widgetService;
    }

    @Override
    public void onSuccess(@NonNull RankingViewModel ranking) {
        WidgetService service = this.widgetService;
        // The index is zero-based, so index 0 shows as rank 1.
        int rank = UserDataUtils.indexOfUserId(ranking.items, service.userId);
        int position = rank + 1;
        // A negative index skips the update, so no widget changes.
        if (position > 0) {
            int[] appWidgetIds = service.appWidgetIds;
            int count = appWidgetIds.length;
            for (int i = 0; i < count; ++i) {
                int appWidgetId = appWidgetIds[i];
                RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.widget);
                remoteViews.setTextViewText(R.id.widget_friends_rank, String.valueOf(rank + 1));
                service.showWidgetContent(appWidgetId, remoteViews);
            }
        }
    }

    /**
     * Errors are ignored, and the widgets keep their last rank.
     */
    @Override
    public final void handleRestError(@NonNull EgymRestException exception) {
    }

    final WidgetService widgetService;
}
