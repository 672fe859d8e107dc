/*
 * Loads the recent and the full exercise lists as two independent reactive streams and pushes each
 * result to the view, tagged with its section. The fragment sets view and pendingLoad directly and
 * clears disposables when its view goes away. load() must be called only while view is set, since
 * the onNext callbacks use it without a null check.
 */
package de.evtalor.mobile.android.exerciseselection.selectexercise;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.ui.enums.SelectExerciseHeader;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectExercisePresenter implements SelectExerciseContract.Presenter {

    private GeneralExerciseController generalExerciseController;
    private RecentExerciseController recentExerciseController;
    private ExerciseModelMapper exerciseModelMapper;
    /**
     * Set by the fragment or by attachView; null between onDestroyView and the next view creation.
     */
    SelectExerciseContract.View view;

    /**
     * True until the first resume after the fragment's view is (re)created triggers load().
     */
    boolean pendingLoad = true;

    @Inject
    SelectExercisePresenter(GeneralExerciseController generalExerciseController,
                            RecentExerciseController recentExerciseController,
                            ExerciseModelMapper exerciseModelMapper) {
        this.generalExerciseController = generalExerciseController;
        this.recentExerciseController = recentExerciseController;
        this.exerciseModelMapper = exerciseModelMapper;
    }

    @Override
    public final void attachView(@NonNull SelectExerciseContract.View view, Bundle savedInstanceState) {
        this.view = view;
    }

    /**
     * Holds both load subscriptions; the fragment clears it when its view is destroyed.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts both loads together; each result triggers its own showExercises call, so the view is
     * updated section by section.
     */
    final void load() {
        loadRecentExercises();
        loadAllExercises();
    }

    private void loadRecentExercises() {
        DisposableObserver<List<ExerciseViewModel>> recentSubscriber = new DisposableObserver<List<ExerciseViewModel>>() {
            @Override
            public void onNext(List<ExerciseViewModel> exerciseViewModels) {
                view.showExercises(exerciseViewModels, SelectExerciseHeader.RECENT);
            }

            @Override
            public void onComplete() {
                // delete removes the finished observer from the composite without disposing it, so
                // repeated refreshes don't pile up finished entries.
                disposables.delete(this);
            }

            @Override
            public void onError(Throwable e) {
                disposables.delete(this);
                Timber.i(e, "Error fetching recent exercises");
                // A failed recent load moves the whole screen to its error state.
                view.showError();
            }
        };
        // Kept in the composite so clear() in onDestroyView cancels it.
        disposables.add(exerciseModelMapper.mapDtoObservable(recentExerciseController.loadRecentExercises()).subscribeWith(recentSubscriber));
    }

    private void loadAllExercises() {
        DisposableObserver<List<ExerciseViewModel>> generalSubscriber = new DisposableObserver<List<ExerciseViewModel>>() {
            @Override
            public void onNext(List<ExerciseViewModel> exerciseViewModels) {
                view.showExercises(exerciseViewModels, SelectExerciseHeader.ALL);
            }

            @Override
            public void onComplete() {
                disposables.delete(this);
            }

            @Override
            public void onError(Throwable e) {
                disposables.delete(this);
                // A failure here is only logged; the view keeps whatever it showed before.
                Timber.i(e, "Error fetching general exercises");
            }
        };
        // This list is converted by the static ExerciseModelMapper.toViewModels, while the recent
        // list goes through the injected mapper instance.
        disposables.add(ExerciseModelMapper.toViewModels(generalExerciseController.getAll()).subscribeWith(generalSubscriber));
    }
}
