/*
 * Sets the five injected fields of WidgetService from Dagger providers. injectMembers casts the
 * given object and fills every field with a fresh get() from its provider. Each static inject
 * method sets a single field from a value the caller passes in. These assignments rely on the
 * fields being package-private and on this class sharing the service's package.
 */
package de.evtalor.mobile.android.widget;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.RankingRepository;

import javax.inject.Provider;

public final class WidgetService_MembersInjector
implements MembersInjector {
    private Provider<UserSharedPreferences> userPreferencesProvider;
    private Provider<LevelRepository> levelRepositoryProvider;
    private Provider<RankingRepository> rankingRepositoryProvider;
    private Provider<SessionSharedPreferences> sessionPreferencesProvider;
    private Provider<UnitConfig> unitConfigProvider;

    /**
     * Keeps the providers for later; no provider is called until injectMembers runs.
     */
    public WidgetService_MembersInjector(
            Provider<UserSharedPreferences> userPreferencesProvider,
            Provider<LevelRepository> levelRepositoryProvider,
            Provider<RankingRepository> rankingRepositoryProvider,
            Provider<SessionSharedPreferences> sessionPreferencesProvider,
            Provider<UnitConfig> unitConfigProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.levelRepositoryProvider = levelRepositoryProvider;
        this.rankingRepositoryProvider = rankingRepositoryProvider;
        this.sessionPreferencesProvider = sessionPreferencesProvider;
        this.unitConfigProvider = unitConfigProvider;
    }

    @Override
    public final void injectMembers(Object member) {
        WidgetService widgetService = (WidgetService)member;
        widgetService.userPreferences = this.userPreferencesProvider.get();
        widgetService.levelRepository = this.levelRepositoryProvider.get();
        widgetService.rankingRepository = this.rankingRepositoryProvider.get();
        widgetService.sessionPreferences = this.sessionPreferencesProvider.get();
        widgetService.unitConfig = this.unitConfigProvider.get();
    }

    /**
     * Sets only this one field and leaves the others as they are.
     */
    public static void injectUserSharedPreferences(WidgetService instance, UserSharedPreferences userPref) {
        instance.userPreferences = userPref;
    }

    public static void injectLevelRepository(WidgetService instance, LevelRepository levelRepository) {
        instance.levelRepository = levelRepository;
    }

    public static void injectRankingRepository(WidgetService instance, RankingRepository rankingRepository) {
        instance.rankingRepository = rankingRepository;
    }

    public static void injectSessionSharedPreferences(WidgetService instance, SessionSharedPreferences sessionPref) {
        instance.sessionPreferences = sessionPref;
    }

    public static void injectUnitConfig(WidgetService instance, UnitConfig unitConfig) {
        instance.unitConfig = unitConfig;
    }
}
