/*
 * Applies the server's list of third-party connection statuses to the view: rows are enabled, then
 * each entry marks its data source as connected or not. On a REST failure it logs and shows the
 * error, and the rows are left as they were.
 */
package de.evtalor.mobile.android.wizard.third_party;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileThirdPartyStatusDTO;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import java.util.List;

import timber.log.Timber;

class WizardThirdPartyStatusObserver extends EgymRepositoryObserver {
    final WizardThirdPartyConnectionsPresenter presenter;

    WizardThirdPartyStatusObserver(WizardThirdPartyConnectionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {

        // Unchecked cast, so a result that is not a list fails here with ClassCastException. An
        // empty list only enables the rows.
        List<RestMobileThirdPartyStatusDTO> list = (List<RestMobileThirdPartyStatusDTO>) o;
        presenter.view.setRowsEnabled(true);
        for(RestMobileThirdPartyStatusDTO status: list) {
            // Any API state other than CONNECTED is shown as disconnected.
            boolean connected = (status.getApiState() == EnumTypes.RestApiState.CONNECTED  );
            presenter.view.setConnected(ConverterUtilsKt.toDataSource(status.getDataSource()), connected);
        }


    }

    @Override
    public final void handleRestError(EgymRestException e) {
        Timber.i("Failed getting statuses!");
        presenter.view.showError(e);
    }
}
