/*
 * Turns a session's REST exercise list into UI view models and keeps the list order. The
 * constructor fills the general exercise controller from the application component, so it is ready
 * before any call. Plain exercises, template exercises and circles without sub-exercises find
 * their general exercise in a map loaded once per call. Circle sub-exercises and machine exercises
 * are looked up one by one through createCircleExerciseViewModel. An exercise whose general
 * exercise can't be found is left out rather than failing the whole list.
 */
package de.evtalor.mobile.android.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.ui.viewmodel.CircleExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplateExerciseViewModel;
import de.evtalor.mobile.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ExerciseFactory {
    /**
     * Both methods below read this field, so it must be set before either runs.
     */
    @Inject
    GeneralExerciseController generalExerciseController;

    public ExerciseFactory() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Never returns null: a null session or a null exercise list gives an empty list. Example: a
     * circle with three sub-exercises followed by one plain exercise gives up to four view models,
     * and the circle's own entry adds none.
     */
    @NonNull
    public final ArrayList<ExerciseViewModel> createExerciseViewModels(@Nullable RestMobileSessionDetailsDTO sessionDetailsDTO) {
        ArrayList<ExerciseViewModel>  exerciseViewModels = new ArrayList<>();

        if (sessionDetailsDTO == null) {
            return exerciseViewModels;
        }

        final List<RestMobileExerciseDTO> restExerciseList = sessionDetailsDTO.getExercises();

        if (restExerciseList == null) {
            return exerciseViewModels;
        }
        if (!restExerciseList.isEmpty()) {
            // One bulk load keyed by general exercise id. Lookups below use get(id, null), so a
            // missing id reads as null and that exercise is skipped.
            final LongSparseArray<GeneralExerciseDTOWrapper> generalExerciseDTOWrappers = generalExerciseController.loadForExercises(restExerciseList);
            for (int i = 0; i < restExerciseList.size(); i++) {
                final RestMobileExerciseDTO exercise = restExerciseList.get(i);
                final EnumTypes.RestExerciseType exerciseType = exercise.getExerciseType();
                // Device types other than circle and machine match neither inner branch and add
                // nothing.
                if (Utils.isEgymDeviceType(exerciseType)) {
                    if (exerciseType == EnumTypes.RestExerciseType.EGYM_CIRCLE) {
                        final List<RestMobileExerciseDTO> circleExercises = exercise.geteGymCircleExercises();
                        if (circleExercises != null && !circleExercises.isEmpty()) {
                            for (int j = 0, length = circleExercises.size(); j < length; j++) {
                                final ExerciseViewModel circleExerciseViewModel = createCircleExerciseViewModel(circleExercises.get(j));
                                if (circleExerciseViewModel != null) {
                                    exerciseViewModels.add(circleExerciseViewModel);
                                }
                            }
                        } else {
                            // A circle with no sub-exercises is shown as a single entry built from
                            // the circle itself.
                            if (generalExerciseDTOWrappers.get(exercise.getGeneralExerciseId(), null) != null) {
                                exerciseViewModels.add(new CircleExerciseViewModel(exercise, generalExerciseDTOWrappers.get(exercise.getGeneralExerciseId(), null)));
                            }
                        }
                    } else if (exerciseType == EnumTypes.RestExerciseType.EGYM_MACHINE) {
                        final ExerciseViewModel circleExerciseViewModel = createCircleExerciseViewModel(exercise);
                        if (circleExerciseViewModel != null) {
                            exerciseViewModels.add(circleExerciseViewModel);
                        }
                    }
                } else {
                    if (exercise.getTemplateId() != null) {
                        if (generalExerciseDTOWrappers.get(exercise.getGeneralExerciseId(), null) != null) {
                            // Template exercises get a TemplateExerciseViewModel with null as its
                            // third argument; all others get a plain ExerciseViewModel.
                            exerciseViewModels.add(new TemplateExerciseViewModel(exercise, generalExerciseDTOWrappers.get(exercise.getGeneralExerciseId(), null), null));
                        }
                    } else {
                        if (generalExerciseDTOWrappers.get(exercise.getGeneralExerciseId(), null) != null) {
                            exerciseViewModels.add(new ExerciseViewModel(exercise, generalExerciseDTOWrappers.get(exercise.getGeneralExerciseId(), null)));
                        }
                    }
                }
            }
        }
        return exerciseViewModels;
    }

    /**
     * Looks up one general exercise through getById rather than the bulk map. It logs and returns
     * null when the exercise is missing, and every caller drops null results.
     */
    @Nullable
    private ExerciseViewModel createCircleExerciseViewModel(final RestMobileExerciseDTO circleExercise) {
        final Long eGymGeneralExerciseId = circleExercise.getGeneralExerciseId();
        final GeneralExerciseDTOWrapper generalExercise = generalExerciseController.getById(eGymGeneralExerciseId);
        if (generalExercise == null) {
            Timber.e("General exercise with id %s was not found.", eGymGeneralExerciseId);
            return null;
        }
        return new CircleExerciseViewModel(circleExercise, generalExercise);
    }
}
