/*
 * Holds the point totals that buildRankingViewModel computes for the ranking widget.
 */
package de.evtalor.mobile.android.widget;

public class WidgetRankingViewModel {

    int latestPoints;
    int totalPoints;
}
