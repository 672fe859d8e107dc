/*
 * Hosts the training-goal step of the wizard: it shows the presenter's goal list, highlights the
 * current goal and handles a tap according to the flow of the wizard view model. In the profile
 * flow a tap uploads the new goal type and closes the screen on success. In the tracking flow it
 * stores the choice and opens the training-days step. The presenter holds the shared state that
 * onCreate sets up and that onStart uses to restore the selection and scroll to it.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseActivity;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;
import de.evtalor.mobile.android.view.layoutmanager.SmoothScrollLayoutManager;
import de.evtalor.mobile.android.wizard.WizardUtils;

import icepick.Icepick;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class WizardSelectTrainingGoalActivity extends BaseActivity implements BaseView {

  @Inject WizardSelectTrainingGoalPresenter presenter;
  @BindView(R.id.wizard_select_goal_recyclerview) RecyclerView recyclerView;

  private SelectGoalAdapter adapter;

  @Override
  public void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wizard_select_goal);

    SmoothScrollLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);

    // attachView() builds the goal list, and Dart.inject then sets wizardViewModel. The adapter reads
    // wizardViewModel, so it must be created after both calls.
    presenter.attachView(this, savedInstanceState);
    Dart.inject(presenter, getIntent().getExtras());

    final SelectGoalAdapter.ViewClicks clicks = this::onGoalSelected;

    adapter = new SelectGoalAdapter(
      this,
      presenter.goals,
      presenter.wizardViewModel.trainingGoal.goal,
      clicks
    );

    recyclerView.setAdapter(adapter);
  }

  private void onGoalSelected(int position) {
    // Recorded before any branch, so onStart and the saved state keep the choice even when the
    // device is offline or the upload fails.
    presenter.selectedPosition = position;

    TrainingGoalViewModel selectedGoal = presenter.goals.get(position);

    if (WizardUtils.isProfileFlow(presenter.wizardViewModel)) {
      // Without a connection no upload is attempted; the popup gets one handler that only
      // dismisses it and one that finishes the activity.
      if (!Utils.isNetworkConnected(connectivityManager)) {
        AlertDialog offlineDialog = WizardUtils.showOfflinePopup(this, WizardSelectTrainingGoalActivity::dismissDialog, this::finishOnConfirm);

        if (offlineDialog != null) {
          offlineDialog.show();
        }

        return;
      }

      Profile profile = new Profile();
      profile.setGoalType(ConverterUtilsKt.toRestGoalType(selectedGoal.goal));

      // The subscription is added to the presenter's disposables so that onDestroy can cancel it.
      presenter.disposables.add(presenter.profileRepository
        .uploadProfile(profile)
        .subscribeWith(new EgymRepositoryObserver() {
          @Override
          public void onSuccess(@NonNull Object data) {
            presenter.cacheManager.invalidateProfileRankingAndAnalysis();
            presenter.view.finish();
          }

          @Override
          public void handleRestError(EgymRestException exception) {
            presenter.view.showError(exception);
          }
        }));

    } else if (WizardUtils.isTrackingFlow(presenter.wizardViewModel)) {
      // The tracking flow uploads nothing here; the choice travels in the view model passed to the
      // next screen.
      presenter.wizardViewModel.trainingGoal = selectedGoal;
      startActivity(Henson
        .with(presenter.view)
        .wizardTrainingDaysIntent()
        .wizardViewModel(presenter.wizardViewModel)
        .build());
    } else {
      // A view model that belongs to neither the profile flow nor the tracking flow is treated as
      // a programming error.
      throw new EgymClientException("Unknown referrer passed");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves selectedPosition from the presenter's Icepick state, which attachView restores when
    // the activity is recreated.
    Icepick.saveInstanceState(presenter, outState);
  }

  @Override
  public final void setLoading(boolean loading) {
    // do nothing
  }

  @Override
  public final void hideLoading() {
    // do nothing
  }

  @Override
  public final void initViews() {
    // Fills presenter and connectivityManager from the application component; onCreate uses
    // presenter, so this must have run by then.
    EGymApp.getApplicationComponent().inject(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // restore the selected goal and scroll to it
    if (presenter.selectedPosition == null) {
      TrainingGoal goal = presenter.wizardViewModel.trainingGoal.goal;
      if (goal != null && goal != TrainingGoal.NONE) {
        for (int i = 0; i < presenter.goals.size(); i++) {
          TrainingGoalViewModel viewModel = presenter.goals.get(i);
          if (viewModel != null && viewModel.goal == goal) {
            scheduleScrollToPosition(i);
            return;
          }
        }
      }
    } else {
      // The adapter was built with the view model's goal, so the saved tap position overrides that
      // here, for example position 3 highlights the third goal after the header.
      adapter.selectedGoal = presenter.goals.get(presenter.selectedPosition).goal;
      adapter.notifyDataSetChanged();
      scheduleScrollToPosition(presenter.selectedPosition);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.tracker.trackScreen(TrackerEnums.ScreenName.WIZARD_TRAINING_GOAL);
  }

  @Override
  public void onDestroy() {
    // Clearing the view reference and disposing the upload keeps a late result from calling finish
    // or showError on a destroyed activity.
    presenter.view = null;
    presenter.disposables.dispose();
    super.onDestroy();
  }

  private void scheduleScrollToPosition(final int position) {
    // Posted with a 650 ms delay on the calling thread's looper, which is the main thread when
    // called from onStart.
    new Handler().postDelayed(() -> scrollToPosition(position), 650);
  }

  private void scrollToPosition(int position) {
    recyclerView.smoothScrollToPosition(position);
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void finishOnConfirm(DialogInterface dialog, int which) {
    finish();
  }
}
