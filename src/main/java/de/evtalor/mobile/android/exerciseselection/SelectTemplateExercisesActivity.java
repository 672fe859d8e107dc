/*
 * Shows a single exercise picker in a container and hands the chosen exercises back to the calling
 * activity as a result. Layout, menu and presenter are supplied through the overrides the base
 * activity asks for, and initViews injects the dependencies. onCreate places the fragment, every
 * resume tracks the screen, and destroy detaches the presenter. returnExercises is the exit path:
 * it copies the list, clears the bottom bar's selection, removes the fragment and finishes with OK
 * or CANCELED.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExerciseFragment;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.FragmentUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectTemplateExercisesActivity
        extends BaseSelectExerciseActivity
        implements SelectTemplateExercisesContract.View {

    @Inject
    SelectTemplateExercisesPresenter presenter;

    @BindView(R.id.exercise_fragment)
    FrameLayout fragmentContainer;

    SelectExerciseFragment exerciseFragment;

    @Override
    protected int getMenuResId() {
        return R.menu.select_template_exercise_actions;
    }

    @Override
    protected BaseSelectExerciseContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_template_exercise;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh fragment is created on every onCreate, including after recreation.
        exerciseFragment = SelectExerciseFragment.newInstance();

        FragmentUtils.replaceFragment(this, exerciseFragment, fragmentContainer.getId());
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.trackLibraryScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    @Override
    public void onOffsetChanged(int bottomOffset) {
        super.onOffsetChanged(bottomOffset);

        // Bottom padding keeps the exercise list clear of the bottom bar by the given offset.
        fragmentContainer.setPadding(0, 0, 0, bottomOffset);
    }

    @Override
    public void initViews() {
        // Injection fills presenter, which getPresenter returns, so it must run before the base
        // class uses the presenter.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void returnExercises(ArrayList<ExerciseViewModel> exerciseViewModels) {
        // Selection is cleared before finishing, so it does not carry over. The bottom bar hands
        // over that same list, so the result gets a copy.
        exerciseViewModels = exerciseViewModels != null ? new ArrayList<>(exerciseViewModels) : null;
        bottomBar.selectedExercisesListItems.clear();
        FragmentUtils.removeFragment(this, exerciseFragment);
        final Intent data = new Intent();
        data.putParcelableArrayListExtra("exercises", exerciseViewModels);
        // The result is RESULT_OK only for a non-null list; with null, the same Intent goes back
        // marked RESULT_CANCELED and its exercises extra is null.
        setResult(exerciseViewModels != null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
