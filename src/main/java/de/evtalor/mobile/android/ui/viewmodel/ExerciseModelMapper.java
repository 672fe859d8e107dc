/*
 * Turns lists of exercises into lists of row view models inside RxJava streams. The static path
 * wraps known general exercises, building a bare exercise DTO from each one's id and type. The
 * instance path starts from the user's exercise DTOs, looks up each general exercise through the
 * injected controller, and drops those not found. Both map every emitted list to one output list
 * in input order.
 */
package de.evtalor.mobile.android.ui.viewmodel;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.repository.GeneralExerciseController;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

public class ExerciseModelMapper {

    @Inject
    GeneralExerciseController generalExerciseController;

    public ExerciseModelMapper() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Each source list gives one list of the same size, so three wrappers give three view models.
     */
    public static Observable<List<ExerciseViewModel>> toViewModels(
            Observable<List<GeneralExerciseDTOWrapper>> generalExerciseDtoListObservable
    ) {
        return generalExerciseDtoListObservable
                .flatMap(ExerciseModelMapper::mapWrappers);
    }

    private static ObservableSource<List<ExerciseViewModel>> mapWrappers(List<GeneralExerciseDTOWrapper> wrappers)
            throws Exception {
        return Observable.fromIterable(wrappers)
                .map(ExerciseModelMapper::wrapperToViewModel)
                .toList()
                .toObservable();
    }

    private static ExerciseViewModel wrapperToViewModel(GeneralExerciseDTOWrapper generalExerciseWrapper)
            throws Exception {
        // The new DTO holds just the general exercise's id and type.
        return new ExerciseViewModel(
                new RestMobileExerciseDTO(
                        generalExerciseWrapper.getGeneralExerciseId(),
                        generalExerciseWrapper.getExerciseType()
                ),
                generalExerciseWrapper
        );
    }

    /**
     * Needs the injected controller, so it runs only on a constructed instance. For example, four
     * DTOs with one unknown id yield a list of three.
     */
    public final Observable<List<ExerciseViewModel>> mapDtoObservable(
            final Observable<List<RestMobileExerciseDTO>> dtoObservable) {
        return dtoObservable.flatMap(this::mapDtoList);
    }

    private ObservableSource<List<ExerciseViewModel>> mapDtoList(final List<RestMobileExerciseDTO> list)
            throws Exception {
        // concatMap keeps input order, and the empty source returned for an unknown id removes
        // that DTO from the result.
        return Observable.fromIterable(list)
                .concatMap(this::dtoToViewModelSource)
                .toList()
                .toObservable();
    }

    private ExerciseViewModel dtoToViewModel(final RestMobileExerciseDTO exercise)
            throws Exception {
        // returns null when no general exercise is known for the id
        final GeneralExerciseDTOWrapper generalExercise = generalExerciseController.getById(exercise.getGeneralExerciseId());
        if (generalExercise != null) {
            // A missing type is filled in from the general exercise, which changes the passed DTO
            // itself.
            if (exercise.getExerciseType() == null) {
                exercise.setExerciseType(generalExercise.getExerciseType());
            }
            return new ExerciseViewModel(exercise, generalExercise);
        } else {
            return null;
        }
    }

    private ObservableSource<ExerciseViewModel> dtoToViewModelSource(final RestMobileExerciseDTO exercise)
            throws Exception {
        final ExerciseViewModel viewModel = dtoToViewModel(exercise);
        // Maps the null from dtoToViewModel to an empty source, since RxJava 2 does not allow null
        // items.
        return viewModel != null ? Observable.just(viewModel) : Observable.<ExerciseViewModel>empty();
    }
}
