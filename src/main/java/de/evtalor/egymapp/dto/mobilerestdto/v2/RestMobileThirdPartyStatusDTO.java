/*
 * Pairs a RestDataSource with a RestApiState from EnumTypes, and each getter and setter stores or
 * returns its value as given. Nothing initializes either field, so both stay null until their
 * setters are called.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

public class RestMobileThirdPartyStatusDTO extends BaseReflectionDTO {

	private static final long serialVersionUID = 1L;

	private EnumTypes.RestDataSource dataSource;

	private EnumTypes.RestApiState apiState;


	public EnumTypes.RestDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(EnumTypes.RestDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public EnumTypes.RestApiState getApiState() {
		return apiState;
	}

	public void setApiState(EnumTypes.RestApiState apiState) {
		this.apiState = apiState;
	}
}
