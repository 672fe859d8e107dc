/*
 * Dagger member injector that sets EGymLineChart's public unitConfig field with one provider.get()
 * call per injectMembers.
 */
package de.evtalor.mobile.android.view;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;

import javax.inject.Provider;

public final class EGymLineChart_MembersInjector implements MembersInjector<EGymLineChart> {
    private Provider<UnitConfig> unitConfigProvider;

    public EGymLineChart_MembersInjector(Provider<UnitConfig> unitConfigProvider) {
        this.unitConfigProvider = unitConfigProvider;
    }

    @Override
    public final void injectMembers(EGymLineChart instance) {
        injectUnitConfig(instance, unitConfigProvider.get());
    }

    /**
     * Static setter used by injectMembers; because it is public and static, a given UnitConfig can
     * also be set without a provider.
     */
    public static void injectUnitConfig(EGymLineChart instance, UnitConfig unitConfig) {
        instance.unitConfig = unitConfig;
    }
}
