/*
 * Observer that forwards a received LevelSnapshot to the presenter: snapshotToJson builds the body
 * and migrateActivityLevel posts it. REST errors are dropped without logging, unlike the
 * presenter's own observers, which log them.
 */
package de.evtalor.mobile.android.migration_screen;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.level.LevelSnapshot;

class MigrationPresenterSnapshotObserver extends EgymRepositoryObserver<LevelSnapshot> {

    final MigrationPresenter presenter;

    MigrationPresenterSnapshotObserver(MigrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull LevelSnapshot levelSnapshot) {
        presenter.migrateActivityLevel(MigrationPresenter.snapshotToJson(levelSnapshot));
    }

    @Override
    public final void handleRestError(@NonNull EgymRestException restException) {

    }
}
