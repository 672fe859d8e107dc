/*
 * Holds the state of the goal-selection screen: the injected repository, cache manager and
 * tracker, plus the goal list, the wizard view model and the saved selectedPosition. attachView
 * keeps the view, restores selectedPosition from the saved Bundle and rebuilds the goal list.
 * wizardViewModel is filled afterwards from the Intent extras. The activity reads and writes these
 * package-visible fields directly instead of calling methods.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.os.Bundle;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.wizard.WizardUtils;
import de.evtalor.mobile.android.wizard.WizardViewModel;

import icepick.Icepick;
import icepick.State;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WizardSelectTrainingGoalPresenter implements BasePresenter<WizardSelectTrainingGoalActivity>, DartInjectable {

  final CompositeDisposable disposables = new CompositeDisposable();
  final ProfileRepository profileRepository;
  final NetworkCacheManager cacheManager;
  final ApplicationTracker tracker;
  List<TrainingGoalViewModel> goals;
  WizardViewModel wizardViewModel;
  WizardSelectTrainingGoalActivity view;
  /**
   * Boxed so that null can mean no goal has been tapped yet.
   */
  @State Integer selectedPosition;


  @Inject
  WizardSelectTrainingGoalPresenter(
    ProfileRepository profileRepository,
    NetworkCacheManager cacheManager,
    ApplicationTracker tracker) {
    this.profileRepository = profileRepository;
    this.cacheManager = cacheManager;
    this.tracker = tracker;
  }

  @Override
  public final void attachView(WizardSelectTrainingGoalActivity view, Bundle savedInstanceState) {
    this.view = view;
    Icepick.restoreInstanceState(this, savedInstanceState);
    loadGoalModels();
  }

  private void loadGoalModels() {

    TrainingGoalViewModel generalFitness = WizardUtils.viewModelForGoal(TrainingGoal.GENERAL_FITNESS);
    TrainingGoalViewModel weightLoss = WizardUtils.viewModelForGoal(TrainingGoal.WEIGHT_LOSS);
    TrainingGoalViewModel muscleGain = WizardUtils.viewModelForGoal(TrainingGoal.MUSCLE_GAIN);
    TrainingGoalViewModel rehaFit = WizardUtils.viewModelForGoal(TrainingGoal.REHA_FIT);
    TrainingGoalViewModel bodyToning = WizardUtils.viewModelForGoal(TrainingGoal.BODY_TONING);
    TrainingGoalViewModel athleticism = WizardUtils.viewModelForGoal(TrainingGoal.ATHLETICISM);

    // Seven entries: a null at index 0, shown as the header, then the six goals in fixed order at
    // positions 1 to 6. selectedPosition indexes this same list.
    goals = new ArrayList<>(7);
    goals.add(null);

    goals.add(generalFitness);
    goals.add(weightLoss);
    goals.add(muscleGain);
    goals.add(rehaFit);
    goals.add(bodyToning);
    goals.add(athleticism);
  }
}
