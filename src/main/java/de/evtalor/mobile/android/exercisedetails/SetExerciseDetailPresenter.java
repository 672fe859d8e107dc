/*
 * Presenter for an exercise made of sets. It treats body-weight exercises as having no editable
 * weight, fills the view with one row per set plus the set type, and on each refresh updates which
 * controls can be edited or hidden. attachView must run before bindView, loadData and
 * refreshInputs, since they use the set view and the weight flag that it stores.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.os.Bundle;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.ui.SetType;
import de.evtalor.mobile.android.util.ExerciseUtils;

import javax.inject.Inject;

public class SetExerciseDetailPresenter extends BaseExerciseDetailPresenter implements SetExerciseDetailContract.Presenter {
    SetExerciseDetailContract.View setExerciseView;
    SetType setType = ExerciseUtils.DEFAULT_SET_TYPE;
    boolean weightEditable;

    @Inject
    SetExerciseDetailPresenter(EventTracker eventTracker, UnitConfig unitConfig, DemoModeManager demoModeManager,
                               LocaleManager localeManager) {
        super(eventTracker, unitConfig, demoModeManager, localeManager);
    }

    @Override
    public final void attachView(BaseExerciseDetailContract.View view, Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // Weight stays editable unless the exercise is a body-weight one.
        boolean weightEditable = true;
        if (this.exerciseViewModel.generalExercise.isBodyWeightExercise()) {
            weightEditable = false;
        }
        this.weightEditable = weightEditable;
        // The cast requires the attached view to implement the set-specific contract; any other
        // view throws ClassCastException.
        this.setExerciseView = (SetExerciseDetailContract.View) view;
    }

    @Override
    public final void detachView() {
        this.setExerciseView = null;
        super.detachView();
    }

    @Override
    public final void bindView() {
        super.bindView();
        this.setType = this.exerciseViewModel.getSetType();
        this.setExerciseView.setWeightLabelVisible(this.weightEditable);
        this.setExerciseView.setWeightUnitLabel(this.unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT).getShortLabelStringRes());
    }

    @Override
    public final void loadData() {
        // Rows are cleared first so a reload doesn't duplicate sets; each set is added unfocused,
        // and setDataChanged(false) marks the freshly loaded rows as unchanged.
        this.setExerciseView.clearSetViews();
        for (int i = 0; i < this.exerciseViewModel.getSetCount(); i++) {
            this.setExerciseView.addSet(this.exerciseViewModel.getSetAt(i), false, this.weightEditable);
        }
        this.setExerciseView.setSetType(this.setType);
        this.setExerciseView.setDataChanged(false);
        this.setExerciseView.updateTypeLabels(this.isEditable(), this.setType);
    }

    @Override
    public final void refreshInputs(boolean isVisible) {
        if (isVisible) {
            // Transitions are enabled only while visible and are switched off again at the end, so
            // only the updates in between are animated.
            this.setExerciseView.enableLayoutTransitions();
        }
        this.setExerciseView.setAddSetVisible(isEditable());
        this.setExerciseView.updateTypeLabels(this.isEditable(), this.setType);
        this.setExerciseView.updateLayout(isVisible, this.isEditable(), this.sourceVisible, this.isSetRemovalHidden());
        this.setExerciseView.disableLayoutTransitions();
    }

    final boolean isSetRemovalHidden() {
        // Example: an editable exercise with one set gives true, so its only set can't be removed;
        // two or more editable sets give false.
        return !this.isEditable() || this.exerciseViewModel.getSetCount() < 2;
    }
}
