/*
 * Sets the two injected fields of an AnalysisMaxStrengthAdapter, unitConfig and localeManager,
 * from providers captured at construction. injectMembers calls each provider once per injection.
 * The static helpers each set one field from a ready value without touching the other.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;

import javax.inject.Provider;

public final class AnalysisMaxStrengthAdapter_MembersInjector implements MembersInjector<AnalysisMaxStrengthAdapter> {
  private Provider<UnitConfig> unitConfigProvider;

  private Provider<LocaleManager> localeManagerProvider;

  public AnalysisMaxStrengthAdapter_MembersInjector(
      Provider<UnitConfig> unitConfigProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.unitConfigProvider = unitConfigProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public void injectMembers(AnalysisMaxStrengthAdapter instance) {
    // Written straight into the fields, which requires them to be visible from this package.
    instance.unitConfig = unitConfigProvider.get();
    instance.localeManager = localeManagerProvider.get();
  }

  public static void injectUnitConfig(
      AnalysisMaxStrengthAdapter instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectLocaleManager(
      AnalysisMaxStrengthAdapter instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
