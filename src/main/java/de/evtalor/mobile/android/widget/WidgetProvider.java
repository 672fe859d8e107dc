/*
 * Handles home-screen widget broadcasts. System update requests and a custom widgetForceUpdate
 * action both call WidgetManager.updateWidgets, and the first widget added or the last one removed
 * is reported to the event tracker. Dependencies are injected on each broadcast before the
 * superclass dispatches to the callbacks.
 */
package de.evtalor.mobile.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import javax.inject.Inject;

public class WidgetProvider extends AppWidgetProvider {

    @Inject
    WidgetManager widgetManager;

    @Inject
    EventTracker eventTracker;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injects itself on each broadcast because the system, not the graph, creates receivers,
        // and may create them before the application has built the component.
        EGymApp.getApplicationComponent().inject(this);
        // Injection must come before this call, because super dispatches to onUpdate, onEnabled
        // and onDisabled, which use the injected fields.
        super.onReceive(context, intent);

        if (intent.getAction().equals("widgetForceUpdate")) {
            widgetManager.updateWidgets();
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.WIDGET, TrackerEnums.TrackerAction.WIDGET_ADDED);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.WIDGET, TrackerEnums.TrackerAction.WIDGET_REMOVED);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        // Ignores the given ids, since updateWidgets looks up all ids itself.
        widgetManager.updateWidgets();
    }
}
