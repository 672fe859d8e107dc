package de.evtalor.mobile.android.template_edit;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;

/**
 * Observer for a create-or-edit save. On success it tracks the saved session id, hides progress
 * and re-enables saving.
 */
class TemplateEditPresenter$2 extends EgymRepositoryObserver {
	final TemplateEditPresenter presenter;

	TemplateEditPresenter$2(TemplateEditPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object result) {
		RestMobileSessionDetailsDTO response = (RestMobileSessionDetailsDTO) result;
		this.presenter.disposables.delete(this);
		// A response without a session id throws at longValue().
		Long sessionId = response.getSessionId();
		EventTracker eventTracker = this.presenter.eventTracker;
		String label = EventTracker.Companion.formatUniqueId(sessionId.longValue());
		eventTracker.tracker.sendEvent(TrackerEnums.TrackerCategory.TEMPLATE_USER_CREATE_OR_EDIT, label, null);
		this.presenter.view.hideProgress();
		this.presenter.view.setSaveEnabled(true);
	}

	@Override
	public final void handleRestError(EgymRestException exception) {
		// An error ends the request the same way, but shows an error and does not re-enable
		// saving.
		this.presenter.disposables.delete(this);
		this.presenter.view.hideProgress();
		this.presenter.view.showError();
	}
}
