/*
 * Pairs session details with a Long id in one mutable holder; both fields are public and may be
 * null.
 */
package de.evtalor.mobile.android.template_edit;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;

public class SyncedTemplateWrapperModel {
	public RestMobileSessionDetailsDTO sessionDetails;
	public Long id;

	public SyncedTemplateWrapperModel(RestMobileSessionDetailsDTO sessionDetails, Long id) {
		this.sessionDetails = sessionDetails;
		this.id = id;
	}
}
