/*
 * Carries a single nullable body weight value, compared, hashed and printed through the reflective
 * methods of the base class.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

public class RestMobileBodyWeightDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private Double bodyWeight;

    public Double getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(Double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }
}
