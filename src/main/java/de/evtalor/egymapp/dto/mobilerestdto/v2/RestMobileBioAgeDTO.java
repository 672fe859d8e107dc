/*
 * Holds bio-age figures for upper body, core, legs and the whole body, plus the previous
 * whole-body value, as nullable Integer fields, and a primitive flag that defaults to false.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

public class RestMobileBioAgeDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Each Integer getter can return null when the value was never set, so unboxing a result
     * straight into int throws NullPointerException.
     */
    private Integer upperBodyBioAge;
    private Integer coreBioAge;
    private Integer legsBioAge;
    private Integer wholeBodyBioAge;
    /**
     * Kept apart from wholeBodyBioAge; nothing here derives one from the other, so callers must
     * set both themselves.
     */
    private Integer previousWholeBodyBioAge;
    private boolean derivedFromOldMeasurements;

    public Integer getUpperBodyBioAge() {
        return upperBodyBioAge;
    }

    public void setUpperBodyBioAge(Integer upperBodyBioAge) {
        this.upperBodyBioAge = upperBodyBioAge;
    }

    public Integer getCoreBioAge() {
        return coreBioAge;
    }

    public void setCoreBioAge(Integer coreBioAge) {
        this.coreBioAge = coreBioAge;
    }

    public Integer getLegsBioAge() {
        return legsBioAge;
    }

    public void setLegsBioAge(Integer legsBioAge) {
        this.legsBioAge = legsBioAge;
    }

    public Integer getWholeBodyBioAge() {
        return wholeBodyBioAge;
    }

    public void setWholeBodyBioAge(Integer wholeBodyBioAge) {
        this.wholeBodyBioAge = wholeBodyBioAge;
    }

    public Integer getPreviousWholeBodyBioAge() {
        return previousWholeBodyBioAge;
    }

    public void setPreviousWholeBodyBioAge(Integer previousWholeBodyBioAge) {
        this.previousWholeBodyBioAge = previousWholeBodyBioAge;
    }

    public boolean isDerivedFromOldMeasurements() {
        return derivedFromOldMeasurements;
    }

    public void setDerivedFromOldMeasurements(boolean derivedFromOldMeasurements) {
        this.derivedFromOldMeasurements = derivedFromOldMeasurements;
    }
}
