/*
 * Bundles the three parts of a level load: ranking totals, level snapshot and training dates.
 * LevelObserver reads them directly, and only the snapshot may be null there.
 */
package de.evtalor.mobile.android.widget;

import de.evtalor.mobile.android.level.LevelSnapshot;

public class WidgetViewModel {
    WidgetRankingViewModel rankingModel;
    LevelSnapshot levelSnapshot;
    WidgetTrainingViewModel trainingModel;

    public WidgetViewModel(WidgetRankingViewModel rankingModel, LevelSnapshot levelSnapshot, WidgetTrainingViewModel trainingModel) {
        this.rankingModel = rankingModel;
        this.levelSnapshot = levelSnapshot;
        this.trainingModel = trainingModel;
    }
}
