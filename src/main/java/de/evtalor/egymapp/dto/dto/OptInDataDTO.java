/*
 * Holds a list of opt-in entries for the reflective equals, hashCode and toString inherited from
 * the base class.
 */
package de.evtalor.egymapp.dto.dto;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

import java.util.List;

public class OptInDataDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    /** List of Opt-In details */
    private List<OptInMobileDTO> optIns;

    public OptInDataDTO(List<OptInMobileDTO> optInList) {
        // Stores the given list reference itself, not a copy.
        optIns = optInList;
    }

    public List<OptInMobileDTO> getOptIns() {
        return optIns;
    }

    public void setOptIns(List<OptInMobileDTO> optIns) {
        this.optIns = optIns;
    }
}
