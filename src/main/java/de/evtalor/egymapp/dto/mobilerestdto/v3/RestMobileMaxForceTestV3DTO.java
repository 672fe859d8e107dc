package de.evtalor.egymapp.dto.mobilerestdto.v3;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

/**
 * One max-force test: its ISO date and the measured weight in the default weight unit.
 */
public class RestMobileMaxForceTestV3DTO extends BaseReflectionDTO {
    private static final long serialVersionUID = 1L;

    private String date;

    private double measurement;

    public String getDate() {
        return date;
    }

    public double getMeasurement() {
        return measurement;
    }
}
