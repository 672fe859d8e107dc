/*
 * Groups a list of RestMobileMaxForceTestV3DTO objects under one general exercise id. Both fields
 * start null. setMaxForceTests stores the caller's list reference and getMaxForceTests returns
 * that same reference, so changes made through either side are shared.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v3;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

import java.util.List;

public class RestMobileMaxForceAnalysisV3DTO extends BaseReflectionDTO {
    private static final long serialVersionUID = 1L;

    private Long generalExerciseId;

    private List<RestMobileMaxForceTestV3DTO> maxForceTests;

    public Long getGeneralExerciseId() {
        return generalExerciseId;
    }

    public void setGeneralExerciseId(Long generalExerciseId) {
        this.generalExerciseId = generalExerciseId;
    }

    public List<RestMobileMaxForceTestV3DTO> getMaxForceTests() {
        return maxForceTests;
    }

    public void setMaxForceTests(List<RestMobileMaxForceTestV3DTO> maxForceTests) {
        this.maxForceTests = maxForceTests;
    }
}
