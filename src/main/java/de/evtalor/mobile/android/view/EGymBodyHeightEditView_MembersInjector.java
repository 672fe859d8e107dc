/*
 * Dagger member injector that sets EGymBodyHeightEditView's package-visible unitConfig field with
 * one provider.get() call per injectMembers.
 */
package de.evtalor.mobile.android.view;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;

import javax.inject.Provider;

public final class EGymBodyHeightEditView_MembersInjector implements MembersInjector<EGymBodyHeightEditView> {
    private Provider<UnitConfig> unitConfigProvider;

    public EGymBodyHeightEditView_MembersInjector(Provider<UnitConfig> unitConfigProvider) {
        this.unitConfigProvider = unitConfigProvider;
    }

    @Override
    public final void injectMembers(EGymBodyHeightEditView instance) {
        injectUnitConfig(instance, unitConfigProvider.get());
    }

    /**
     * Assigns the field directly, which works because the field is package-private and both
     * classes are in the same package.
     */
    public static void injectUnitConfig(EGymBodyHeightEditView instance, UnitConfig unitConfig) {
        instance.unitConfig = unitConfig;
    }
}
