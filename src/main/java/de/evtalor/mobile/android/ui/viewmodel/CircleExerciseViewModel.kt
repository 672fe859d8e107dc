/*
 * An exercise view model whose constructor requires a non-null exercise; all of its behaviour and
 * parceling come from ExerciseViewModel.
 */
package de.evtalor.mobile.android.ui.viewmodel

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper

class CircleExerciseViewModel(
        exercise: RestMobileExerciseDTO,
        generalExercise: GeneralExerciseDTOWrapper
) : ExerciseViewModel(exercise, generalExercise) {}
