package de.evtalor.mobile.android.tracking;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;

/**
 * Observer for the terms-and-conditions update, which has no result. Success does nothing; any
 * REST error shows the generic loading-failed message.
 */
class TermsUpdateObserver extends EgymRepositoryObserver<Ignore> {

    final TrackingPresenter presenter;

    TermsUpdateObserver(TrackingPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public final void handleRestError(@NonNull EgymRestException egymRestException) {
        presenter.view.showErrorResId(R.string.error_loading_failed);
    }

    public void onSuccess(@NonNull Ignore result) {

    }
}
