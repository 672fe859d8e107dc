package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.EgymRoomDatabase;

import javax.inject.Provider;

/**
 * Assigns a value from the provider to the database field on every injectMembers call.
 * injectRoomDatabase assigns it directly.
 */
public final class PendingActionsRepository_MembersInjector implements MembersInjector {
    private Provider<EgymRoomDatabase> databaseProvider;

    public PendingActionsRepository_MembersInjector(Provider<EgymRoomDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final void injectMembers(Object repository) {
        ((PendingActionsRepository) repository).database = databaseProvider.get();
    }

    public static void injectRoomDatabase(PendingActionsRepository repository, EgymRoomDatabase database) {
        repository.database = database;
    }
}
