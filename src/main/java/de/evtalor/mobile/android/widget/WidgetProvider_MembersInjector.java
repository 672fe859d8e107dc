/*
 * A Dagger members injector that fills WidgetProvider's widgetManager and eventTracker fields,
 * fetching a value from each provider on every injectMembers call. injectMembers delegates to the
 * static inject methods, which set one field each and can also be called directly.
 */
package de.evtalor.mobile.android.widget;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class WidgetProvider_MembersInjector implements MembersInjector<WidgetProvider> {

    private Provider<WidgetManager> widgetManagerProvider;
    private Provider<EventTracker> eventTrackerProvider;

    public WidgetProvider_MembersInjector(
            Provider<WidgetManager> widgetManagerProvider,
            Provider<EventTracker> eventTrackerProvider) {
        this.widgetManagerProvider = widgetManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public void injectMembers(WidgetProvider instance) {
        // The fields are set in this order, so if a provider throws, the later field stays unset.
        injectWidgetManager(instance, widgetManagerProvider.get());
        injectEventTracker(instance, eventTrackerProvider.get());
    }

    public static void injectWidgetManager(WidgetProvider instance, WidgetManager widgetManager) {
        instance.widgetManager = widgetManager;
    }

    public static void injectEventTracker(WidgetProvider instance, EventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
