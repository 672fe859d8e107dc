/*
 * Pairs an opt-in state with an opt-in type, both enum constants. Each stays null until its setter
 * runs, and a null field still takes part in the inherited reflective equals, hashCode and
 * toString.
 */
package de.evtalor.egymapp.dto.dto;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;
import de.evtalor.egymapp.dto.enums.EnumTypes;

public class OptInMobileDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    /** GDPR Preference state **/
    private EnumTypes.RestGDPROptInState state;

    /** GDPR Preference intent **/
    private EnumTypes.RestGDPROptInType type;

    public EnumTypes.RestGDPROptInState getState() {
        return state;
    }

    public void setState(EnumTypes.RestGDPROptInState state) {
        this.state = state;
    }

    public EnumTypes.RestGDPROptInType getType() {
        return type;
    }

    public void setType(EnumTypes.RestGDPROptInType type) {
        this.type = type;
    }
}
