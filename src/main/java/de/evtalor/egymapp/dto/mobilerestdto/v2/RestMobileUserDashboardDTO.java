/*
 * Wraps a list of RestMobileSessionDetailsDTO objects. The setter keeps the caller's list and the
 * getter returns that same list, so the field is null until setSessions is called.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

import java.util.List;

public class RestMobileUserDashboardDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private List<RestMobileSessionDetailsDTO> sessions;

    public RestMobileUserDashboardDTO() {
    }

    public List<RestMobileSessionDetailsDTO> getSessions() {
        return sessions;
    }

    public void setSessions(List<RestMobileSessionDetailsDTO> sessions) {
        this.sessions = sessions;
    }
}
