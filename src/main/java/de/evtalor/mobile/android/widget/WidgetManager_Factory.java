/*
 * A Dagger factory that builds a new WidgetManager from the provided app on each get call.
 * Instances of the factory are obtained only through create.
 */
package de.evtalor.mobile.android.widget;

import dagger.internal.Factory;

import de.evtalor.mobile.android.EGymApp;

import javax.inject.Provider;

public final class WidgetManager_Factory implements Factory<WidgetManager> {

    private final Provider<EGymApp> appProvider;

    private WidgetManager_Factory(Provider<EGymApp> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public WidgetManager get() {
        return new WidgetManager(appProvider.get());
    }

    public static WidgetManager_Factory create(Provider<EGymApp> appProvider) {
        return new WidgetManager_Factory(appProvider);
    }
}
