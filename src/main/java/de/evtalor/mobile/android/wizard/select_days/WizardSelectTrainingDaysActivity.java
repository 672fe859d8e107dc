/*
 * Shows the wizard step where the user picks how many days a week to train; the profile screen
 * reuses it to edit that number. The activity acts as the view and keeps its state in its
 * presenter: onCreate attaches itself, fills the presenter's WizardViewModel from the intent, then
 * styles the screen from that model. In the normal wizard flow the continue button writes the
 * chosen days into the model and opens the third-party connections step. In the profile flow the
 * button is hidden and pressing back uploads the days instead.
 */
package de.evtalor.mobile.android.wizard.select_days;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.view.WizardSelectDaysCircle;
import de.evtalor.mobile.android.wizard.WizardUtils;
import de.evtalor.mobile.android.wizard.WizardViewModel;
import de.evtalor.mobile.android.wizard.select_goal.TrainingGoalViewModel;

import icepick.Icepick;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class WizardSelectTrainingDaysActivity extends BaseToolbarActivity implements WizardSelectDaysCircle.ViewClicks, WizardSelectTrainingDaysContract.View {

    @BindView(R.id.wizard_select_days_chooser)
    WizardSelectDaysCircle daysChooser;
    @BindView(R.id.wizard_select_days_goal_image)
    ImageView bgGoalImage;
    @BindView(R.id.wizard_select_days_continue_button)
    View continueButton;
    @BindView(R.id.wizard_select_days_info_text)
    View infoText;

    @Inject
    WizardSelectTrainingDaysPresenter presenter;

    @Override
    public final void setLoading(boolean isLoading) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wizard_select_days);

        flatToolbar = true;
        transparentToolbar = true;

        daysChooser.setListener(this);

        // presenter must already be set here by the injection in initViews. attachView runs first
        // so that restored state is in place. Dart.inject then sets viewModel from the
        // wizardViewModel extra and throws IllegalStateException if that extra is missing, so
        // every read of presenter.viewModel below depends on it.
        presenter.attachView(this, savedInstanceState);
        Dart.inject(presenter, getIntent().getExtras());

        TrainingGoalViewModel viewGoal = presenter.viewModel.trainingGoal;
        // The NONE model carries -1 resource ids, so the image is only set for a real goal; for
        // GENERAL_FITNESS, for example, it shows at alpha 0.5.
        if (viewGoal.goal != TrainingGoal.NONE) {
            presenter.view.setGoalImage(viewGoal.iconRes);
            presenter.view.setGoalImageAlpha(viewGoal.scale);
        }

        if (WizardUtils.isProfileFlow(presenter.viewModel)) {
            presenter.view.hideContinueButton();
            presenter.view.hideInfoText();
        }

        // step holds the day count written by the continue button, so a model that has already
        // passed this screen preselects its days, for example 3. A value of 0 or less leaves the
        // circle at its own default.
        int step = presenter.viewModel.step;
        if (step > 0) {
            presenter.view.setSelectedDays(step);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's Icepick state, which attachView restores when the activity is
        // recreated.
        Icepick.saveInstanceState(this.presenter, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.WIZARD_TRAINING_DAYS);
    }

    @Override
    public void onBackPressed() {
        boolean processed = false;

        // In the profile flow, going back saves the selected days instead of leaving directly
        if (WizardUtils.isProfileFlow(presenter.viewModel)) {
            // When offline, the popup lets the user stay or leave without saving. When online, a
            // Profile carrying only the training frequency is uploaded. The screen closes only on
            // success, after cached profile, ranking and analysis data are invalidated; a REST
            // error is shown and the user stays.
            if (!presenter.view.isNetworkConnected()) {
                presenter.view.showOfflinePopup();
            } else {
                Profile profile = new Profile();
                profile.setTrainingFrequency(presenter.view.getSelectedDays());
                presenter.disposables.add(presenter.profileRepository.uploadProfile(profile).subscribeWith(new EgymRepositoryObserver() {
                    @Override
                    public final void handleRestError(EgymRestException e) {
                        presenter.view.showError(e);
                    }

                    @Override
                    public void onSuccess(@NonNull Object result) {
                        presenter.cacheManager.invalidateProfileRankingAndAnalysis();
                        presenter.view.closeScreen();
                    }
                }));
            }
            // Both branches count as handled, so super.onBackPressed never runs in the profile
            // flow; the screen then closes only through closeScreen or the popup's discard.
            processed = true;
        }
        if (processed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void initViews() {
        // Fills the presenter and the base-class fields through the application component;
        // onCreate needs the presenter from this call.
        EGymApp.getApplicationComponent().inject(this);
    }

    @OnClick(R.id.wizard_select_days_continue_button)
    public void onContinueButtonClicked(View view) {
        int days = presenter.view.getSelectedDays();
        // Overwriting step before handing the same model on is what lets a return to this screen
        // preselect the days.
        presenter.viewModel.setStep(days);
        presenter.view.openNextWizard(presenter.viewModel);
    }

    @Override
    public final void openNextWizard(WizardViewModel viewModel) {
        startActivity(Henson.with(this).wizardThirdPartyConnectionsIntent().wizardViewModel(viewModel).build());
    }

    @Override
    public final int getSelectedDays() {
        return daysChooser.getDays();
    }

    @Override
    public final void setSelectedDays(int days) {
        daysChooser.setDays(days);
    }

    @Override
    public final void hideContinueButton() {
        continueButton.setVisibility(View.GONE);
    }

    @Override
    public final void hideInfoText() {
        infoText.setVisibility(View.GONE);
    }

    @Override
    public final void setGoalImage(int drawable) {
        bgGoalImage.setImageDrawable(ContextCompat.getDrawable(this, drawable));
    }

    @Override
    public final void setGoalImageAlpha(float alpha) {
        bgGoalImage.setAlpha(alpha);
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void showOfflinePopup() {
        AlertDialog alertDialog = WizardUtils.showOfflinePopup(this,
                (dialog, i) -> {
                    dialog.dismiss();
                },
                (dialog, i) -> {
                    finishOnConfirm(dialog, i);

                });
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    private void finishOnConfirm(DialogInterface dialog, int i) {
        finish();
    }
}
