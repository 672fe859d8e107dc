/*
 * Turns one exercise and its max-force test results into a single analysis view model, ordering
 * the tests first.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceTestV3DTO;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.model.comparator.MaxForceTestDTOIsoDateComparator;

import java.util.Collections;
import java.util.List;

/**
 * Maps service response for MaxStrength analysis to view model
 */
public class MaxStrengthMapper {

    /**
     * The list is sorted in place with the ISO-date comparator, so the caller's list is reordered
     * too, and the view model receives that same sorted list. A null list makes Collections.sort
     * throw NullPointerException.
     */
    static AnalysisMaxStrengthViewModel createViewModel(GeneralExerciseDTOWrapper generalExercise, List<RestMobileMaxForceTestV3DTO> maxForceTests){
        Collections.sort(maxForceTests,new MaxForceTestDTOIsoDateComparator());
        return new AnalysisMaxStrengthViewModel(generalExercise,maxForceTests);
    }
}
