/*
 * Fills the four @Inject fields of SyncPendingActionsService from the providers it was built with.
 * injectMembers calls get() on each provider and passes the result to one static setter per field.
 * Nothing is wrapped lazily, so all four dependencies are obtained at injection time. The
 * preferences setter is named injectSharedPreferences but writes sessionPreferences.
 */
package de.evtalor.mobile.android.service;

import dagger.MembersInjector;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.PendingActionsRepository;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;

import javax.inject.Provider;

public final class SyncPendingActionsService_MembersInjector implements MembersInjector<SyncPendingActionsService> {
    private Provider<PendingActionsRepository> pendingActionsRepositoryProvider;

    private Provider<TemplateRepository> templateRepositoryProvider;

    private Provider<NetworkCacheManager> networkCacheManagerProvider;

    private Provider<SessionSharedPreferences> sessionPreferencesProvider;

    public SyncPendingActionsService_MembersInjector(
            Provider<PendingActionsRepository> pendingActionsRepositoryProvider,
            Provider<TemplateRepository> templateRepositoryProvider,
            Provider<NetworkCacheManager> networkCacheManagerProvider,
            Provider<SessionSharedPreferences> sessionPreferencesProvider) {
        this.pendingActionsRepositoryProvider = pendingActionsRepositoryProvider;
        this.templateRepositoryProvider = templateRepositoryProvider;
        this.networkCacheManagerProvider = networkCacheManagerProvider;
        this.sessionPreferencesProvider = sessionPreferencesProvider;
    }

    @Override
    public void injectMembers(SyncPendingActionsService instance) {
        injectPendingActionsRepository(instance, pendingActionsRepositoryProvider.get());
        injectTemplateRepository(instance, templateRepositoryProvider.get());
        injectNetworkCacheManager(instance, networkCacheManagerProvider.get());
        injectSharedPreferences(instance, sessionPreferencesProvider.get());
    }

    /**
     * These static setters assign fields directly, so the target fields must stay non-private and
     * in this package.
     */
    public static void injectPendingActionsRepository(SyncPendingActionsService instance,
            PendingActionsRepository pendingActionsRepository) {
        instance.pendingActionsRepository = pendingActionsRepository;
    }

    public static void injectTemplateRepository(SyncPendingActionsService instance,
            TemplateRepository templateRepository) {
        instance.templateRepository = templateRepository;
    }

    public static void injectNetworkCacheManager(SyncPendingActionsService instance,
            NetworkCacheManager networkCacheManager) {
        instance.networkCacheManager = networkCacheManager;
    }

    public static void injectSharedPreferences(SyncPendingActionsService instance,
            SessionSharedPreferences sessionPreferences) {
        instance.sessionPreferences = sessionPreferences;
    }
}
