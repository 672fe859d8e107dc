/*
 * Lets the user review and change the gender and body weight that feed the bio-age result, then
 * upload the changes. The activity reads and writes the presenter's fields directly: profile,
 * weightChanged, genderChanged, updateState, disposables and cacheManager. It routes most display
 * calls through presenter.view, which points back to this activity while attached. Typed weight
 * flows through bodyWeight into presenter.onWeightChanged. The compute button uploads a Profile
 * holding only the changed values and invalidates the cached profile and analysis. Leaving with
 * unsaved changes asks for confirmation; otherwise the user returns to the bio-age screen.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.f2prateek.dart.Dart;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.metrics.BodyWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.util.NumberUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.util.ValidationUtils;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymProgressDialog;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;

import javax.inject.Inject;

/**
 * Activity to show additional information for the bioage calculation.
 */
public class AnalysisBioAgeInfoActivity extends BaseUserRefreshActivity implements AnalysisBioAgeInfoContract.View {

    @BindView(R.id.analysis_bioage_info_gender_edit)
    EGymTextView genderTextView;
    @BindView(R.id.analysis_bioage_info_oldmeasurements)
    EGymTextView oldMeasurementsTextView;
    @BindView(R.id.analysis_bioage_info_weight_input)
    LinearLayout weightInputLayout;
    @BindView(R.id.analysis_bioage_info_weight_edit)
    EGymEditText weightEditText;
    @BindView(R.id.analysis_bioage_info_weight_unit)
    EGymTextView weightUnitTextView;
    @BindView(R.id.analysis_bioage_info_compute)
    EGymTextView computeBioAgeButton;

    /**
     * Filled from the required intent extra during initViews. isOldMeasurementsWarningShown() reports this
     * flag.
     */
    boolean showOldMeasurementsWarning;

    /**
     * Used from onCreate onward, so injection in initViews must have happened before this
     * activity's onCreate body runs.
     */
    @Inject
    AnalysisBioAgeInfoPresenter presenter;
    @Inject
    UnitConfig unitConfig;
    @Inject
    LocaleManager localeManager;

    /**
     * Created only by setWeight; the focus-loss, compute, hint and editor-action paths all
     * dereference it and assume it is set by then.
     */
    private BodyWeight bodyWeight;

    /**
     * Lower-cased in the app locale; parseGender treats any text equal to maleLabel, ignoring
     * case, as male and everything else as female.
     */
    private String femaleLabel;
    private String maleLabel;
    private EGymProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_bioage_info);
        femaleLabel = getString(R.string.female).toLowerCase(LocaleManager.getLocale(this));
        maleLabel = getString(R.string.male).toLowerCase(LocaleManager.getLocale(this));
        // The presenter is attached before the unit label, filters and watcher are set up on the
        // weight field.
        presenter.attachView(this, savedInstanceState);
        weightUnitTextView.setText(unitConfig.getUnit(MeasurementType.BODY_WEIGHT).getShortLabelStringRes());
        NumberUtils.applyDecimalFilters(weightEditText, unitConfig.getConfig(MeasurementType.BODY_WEIGHT));
        // The watcher acts only while the field has focus, so setText calls made from code, such
        // as setWeightText(""), do not push a weight unless the field is focused.
        weightEditText.addTextChangedListener(new ChangeWatcher(weightEditText));
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a pending profile upload, and nulling the view stops the presenter
        // from calling back into this finished activity; hideProgress then dismisses any dialog
        // still showing.
        presenter.disposables.dispose();
        presenter.view = null;
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state is saved after super. It comes back through
        // presenter.attachView(savedInstanceState) in onCreate.
        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation.
        presenter.loadCachedProfile();
    }

    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
        Dart.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes need a confirmation before leaving
        if (!presenter.updateState.isUpdating() && (presenter.weightChanged || presenter.genderChanged)) {
            presenter.view.showDiscardDialog();
            return;
        }
        // With no pending changes, or while an upload runs, back opens the bio-age screen with
        // profileDataUpdated false and finishes this one.
        presenter.view.openBioAge(false);
    }

    @Override
    public final void showDiscardDialog() {
        // The confirm action only finishes this activity; unlike openBioAge, it starts no bio-age
        // screen.
        AlertDialog dialog = AlertDialogUtils.showOkDialog(this,
                R.string.profile_dialog_title,
                R.string.confirmation_dialog_text,
                (dialog1, which) -> finish());
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public final void openBioAge(boolean hasChanges) {
        // The flag tells the bio-age screen whether the profile data was updated.
        Intent intent = Henson.with(this).bioAgeAnalysisIntent().profileDataUpdated(hasChanges).build();
        startActivity(intent);
        finish();
    }

    @Override
    public final void setWeight(double weight) {
        // Replaces bodyWeight with a new instance built from the value and the current unit
        // config.
        bodyWeight = new BodyWeight(weight, unitConfig);
    }

    @OnClick(R.id.analysis_bioage_info_gender_edit)
    public void toggleGender() {
        // The current gender is read back from the displayed label, so the toggle depends on
        // setGender and parseGender using the same labels.
        EnumTypes.Gender currentGender = parseGender(genderTextView.getText().toString());
        // genderChanged ends up true when the new gender differs from the stored one, or whenever
        // the profile or its gender is unknown. Example: stored MALE and shown MALE; a tap shows
        // female and sets genderChanged to true; a second tap shows male and sets it back to
        // false.
        if (currentGender == EnumTypes.Gender.MALE) {
            presenter.view.setGender(EnumTypes.Gender.FEMALE);
            if (presenter.profile != null && presenter.profile.getGender() != null) {
                presenter.genderChanged = presenter.profile.getGender() == EnumTypes.Gender.MALE;
            } else {
                presenter.genderChanged = true;
            }
        } else {
            presenter.view.setGender(EnumTypes.Gender.MALE);
            if (presenter.profile != null && presenter.profile.getGender() != null) {
                presenter.genderChanged = presenter.profile.getGender() == EnumTypes.Gender.FEMALE;
            } else {
                presenter.genderChanged = true;
            }
        }
        // Either pending change keeps the changed state on.
        presenter.updateChangedState(presenter.genderChanged || presenter.weightChanged);
    }

    @OnFocusChange(R.id.analysis_bioage_info_weight_edit)
    public void onWeightInputFocused(View v, boolean hasFocus) {
        if (hasFocus) {
            UiUtils.setBackgroundKeepPadding(weightInputLayout, ContextCompat.getDrawable(this, R.drawable.background_edittext_accent));
        } else {
            // On focus loss the keyboard is hidden, the accent background is removed and the typed
            // text is pushed to the presenter once more.
            v.clearFocus();
            UiUtils.hideSoftKeyboard(this, v);
            weightInputLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            // The hint is filled from bodyWeight before the field is read again, so an emptied
            // field still shows a weight.
            weightEditText.setHint(bodyWeight.getWeightText());
            updateWeightFromInput();
        }
    }

    @Override
    public final void setComputeEnabled(boolean hasChanges) {
        computeBioAgeButton.setEnabled(hasChanges);
    }

    @OnClick(R.id.analysis_bioage_info_compute)
    public void onComputeButtonClicked(View view) {
        EnumTypes.Gender gender = parseGender(genderTextView.getText().toString());
        double bodyWeight = this.bodyWeight.getValueInBaseUnit();
        // Does nothing while an upload is running or when neither value changed.
        if (!presenter.updateState.isUpdating() && (presenter.weightChanged || presenter.genderChanged)) {
            Profile profile = new Profile();
            if (presenter.weightChanged) {
                // An invalid weight shows the error, empties the field and returns before any
                // upload starts.
                String error = presenter.view.getWeightError(bodyWeight);
                if (error != null) {
                    presenter.view.showMessage(error);
                    presenter.view.setWeightText("");
                    return;
                }
                // Only changed values are set, so the uploaded Profile leaves the other field at
                // its default.
                profile.setBodyWeight(bodyWeight);
            }
            if (presenter.genderChanged) {
                profile.setGender(gender);
            }
            AnalysisBioAgeInfoPresenter.ProfileUploadObserver observer = new AnalysisBioAgeInfoPresenter.ProfileUploadObserver(presenter);
            presenter.disposables.add(presenter.profileRepository.uploadProfile(profile).subscribeWith(observer));
            // Marked as updating right after subscribing, so further compute clicks and the
            // back-press confirmation are skipped until the flag is cleared.
            presenter.updateState.setUpdating(true);
            // Cached data has to be reloaded after the profile changed
            NetworkCacheManager networkCacheManager = presenter.cacheManager;
            networkCacheManager.invalidateProfileAndAnalysis();
            presenter.view.showProgress();
        }
    }

    @OnTouch(R.id.analysis_bioage_info_weight_edit)
    public boolean onWeightInputTouched(View v) {
        // Clear out the hint if the text field is touched
        weightEditText.setHint("");
        UiUtils.showSoftKeyboard(this, v);
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor.
        return false;
    }

    @OnEditorAction(R.id.analysis_bioage_info_weight_edit)
    public boolean onWeightInputEdited(TextView v, int actionId, KeyEvent event) {
        // Masking keeps only the action bits, so IME option flags in actionId do not stop a Done
        // action from matching.
        if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            weightEditText.clearFocus();
            String weightText = weightEditText.getText().toString();
            // Skipped until presenter.profile is loaded.
            if (!Utils.isNullOrEmpty(weightText) && presenter.profile != null) {
                // bodyWeight keeps the stored value while the text is the one it shows.
                bodyWeight.setWeight(weightText);
                Double weight = bodyWeight.getValueInBaseUnit();
                // Compares the typed value in base units with the stored body weight.
                if (!presenter.weightChanged && !weight.equals(presenter.profile.getBodyWeight())) {
                    presenter.view.showErrorResId(R.string.profile_invalid_weight);
                }
            }
        }
        // Returns true for every editor action, Done or not, so none falls through to the default
        // handling.
        return true;
    }

    @Override
    public final void showProgress() {
        // Each call creates a new dialog. hideProgress dismisses only the most recent one.
        progressDialog = new EGymProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public final String getWeightError(double value) {
        // Validates the value in base units with the current unit config; a null result means the
        // weight is accepted, as the compute handler relies on.
        return ValidationUtils.getWeightValidationError(
                value, getApplicationContext(), unitConfig
        );
    }

    @Override
    public final void showMessage(String message) {
        EGymApp.getSnackbarManager().showSnackbar(this, message);
    }

    @Override
    public final void showErrorResId(@StringRes int resId) {
        EGymApp.getSnackbarManager().showSnackbar(this, getString(resId));
    }

    @Override
    public final boolean isOldMeasurementsWarningShown() {
        return showOldMeasurementsWarning;
    }

    @Override
    public final void setOldMeasurementsWarningVisible(boolean female) {
        oldMeasurementsTextView.setVisibility(female ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setGender(EnumTypes.Gender gender) {
        // Any value other than MALE, including null, shows the female label.
        genderTextView.setText(gender == EnumTypes.Gender.MALE ? maleLabel : femaleLabel);
    }

    @Override
    public final void showWeightHint() {
        weightEditText.setHint(bodyWeight.getWeightText());
    }

    @Override
    public final void setWeightText(String text) {
        weightEditText.setText(text);
    }

    /**
     * Text that matches neither label, such as an empty field before setGender runs, maps to
     * FEMALE.
     */
    private EnumTypes.Gender parseGender(String genderString) {
        if (genderString.equalsIgnoreCase(maleLabel)) {
            return EnumTypes.Gender.MALE;
        } else {
            return EnumTypes.Gender.FEMALE;
        }
    }

    /**
     * Runs on each edit while the field is focused and again on focus loss, so the presenter
     * receives every intermediate value.
     */
    private void updateWeightFromInput() {
        String weightString = weightEditText.getText().toString();
        bodyWeight.setWeight(weightString);
        presenter.onWeightChanged(bodyWeight.getValueInBaseUnit());
    }

    class ChangeWatcher implements TextWatcher {
        private View view;

        ChangeWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing to do here
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing to do here
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (view.isFocused()) {
                updateWeightFromInput();
            }
        }
    }

    @Override
    public final void hideProgress() {
        // Only the dialog from the most recent showProgress call is checked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
