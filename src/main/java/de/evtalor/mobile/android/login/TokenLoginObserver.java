/*
 * Finishes the token login for LoginPresenter. Each outcome first removes this observer from the
 * presenter's disposables, hides the progress and re-enables the form. A user is then shown, and a
 * failure is reported.
 */
package de.evtalor.mobile.android.login;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.login.password.User;

class TokenLoginObserver extends EgymRepositoryObserver<User> {
    final LoginPresenter presenter;

    TokenLoginObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User user) {
        presenter.disposables.remove(this);
        presenter.view.hideProgress();

        presenter.view.setFormEnabled(true);
        presenter.eventTracker.trackNetpulseAutoconnect(true);

        presenter.view.showUser(user);
    }

    @Override
    public final void handleRestError(EgymRestException egymRestException) {
        presenter.disposables.remove(this);
        presenter.view.hideProgress();
        presenter.view.setFormEnabled(true);

        // Only a non-network failure counts as a failed autoconnect and gets the generic message.
        // A network failure goes to showError and is not tracked.
        if (egymRestException.getErrorType() != EgymRestException.ErrorType.NETWORK) {
            presenter.eventTracker.trackNetpulseAutoconnect(false);
            presenter.view.showGenericError();
        } else {
            presenter.view.showError(egymRestException);
        }
    }
}
