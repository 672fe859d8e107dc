/*
 * Pairs a general exercise with its max force test results. enabled starts false and is exposed as
 * a plain Java field.
 */
package de.evtalor.mobile.android.analysis.maxstrength

import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceTestV3DTO
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper

class AnalysisMaxStrengthViewModel(@JvmField val generalExercise: GeneralExerciseDTOWrapper, @JvmField val maxForceTests: List<RestMobileMaxForceTestV3DTO>) {
    private var ready = true
    @JvmField
    internal var enabled = false
}
