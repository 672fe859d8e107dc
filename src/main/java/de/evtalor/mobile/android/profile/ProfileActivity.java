/*
 * Profile screen that acts as the view for ProfilePresenter, which it attaches in onCreate and
 * reloads through loadProfile on every resume. Most user actions read or write presenter fields
 * (currentProfileData, changedProfileData, profileDataChanged) and then call back into this
 * activity through presenter.view. Edits to names, birthday, gender, height and avatar set
 * profileDataChanged. That flag controls whether the save menu item is visible and whether back or
 * up asks for confirmation. Avatar picking runs a Dexter permission check, then EasyImage, whose
 * result arrives in onActivityResult. Presenter state is saved with Icepick, and onDestroy
 * disposes the presenter's subscriptions and clears its view reference.
 */
package de.evtalor.mobile.android.profile;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.metrics.UnitSystem;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.settings.SettingsActivity$$IntentBuilder;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.ChangeWatcher;
import de.evtalor.mobile.android.ui.DataSource;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.ActivityUtils;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.util.BitmapUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymBodyHeightEditView;
import de.evtalor.mobile.android.view.EGymEditDate;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymLongPressableTextView;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.wizard.WizardViewModel;

import icepick.Icepick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.EasyImageConfiguration;

import timber.log.Timber;

public class ProfileActivity extends BaseUserRefreshActivity implements MultiplePermissionsListener, ProfileContract.View, ChangeWatcher.TextChangeListener, EGymBodyHeightEditView.ProfileFieldsListener, EGymEditDate.DateSelectionListener {

    @Inject
    FirebaseRemoteConfigWrapper remoteConfig;

    @Inject
    ProfilePresenter presenter;

    @Inject
    LocaleManager localeManager;

    @BindView(R.id.profile_username)
    EGymTextView usernameView;
    @BindView(R.id.profile_email)
    EGymTextView userEmailView;
    @BindView(R.id.profile_gym_logo)
    ImageView userGymLogo;
    @BindView(R.id.profile_image)
    AppCompatImageView userAvatar;
    @BindView(R.id.profile_gym_name)
    EGymTextView userGymName;
    @BindView(R.id.profile_firstname_edit)
    EGymEditText firstNameEditText;
    @BindView(R.id.profile_lastname_edit)
    EGymEditText lastNameEditText;
    @BindView(R.id.activity_expires_day_text)
    TextView expiresAtTextView;
    @BindView(R.id.profile_faq_button)
    EGymTextView faqButton;
    @BindView(R.id.profile_gym_holder)
    LinearLayout userGymHolder;
    @BindView(R.id.profile_image_root)
    FrameLayout imageRoot;
    @BindView(R.id.profile_logout_button)
    EGymLongPressableTextView logoutButton;
    @BindView(R.id.migration_widget)
    LinearLayout migrationWidget;
    @BindView(R.id.profile_birthday_edit)
    EGymEditDate birthdayView;
    @BindView(R.id.profile_gender_edit)
    EGymTextView genderView;
    @BindView(R.id.profile_height)
    EGymBodyHeightEditView heightEditView;
    @BindView(R.id.profile_apps_text)
    TextView thirdPartyTextView;
    @BindView(R.id.profile_apps_icons_wrapper)
    LinearLayout thirdPartyIconsWrapper;
    @BindView(R.id.profile_traininggoal_text)
    EGymTextView trainingGoalView;
    @BindView(R.id.profile_workouts_per_week_text)
    EGymTextView trainingFrequencyView;

    /**
     * Cached localized "female" label. showGender writes it, and toggleGender compares the shown
     * text against it, so both must use this same string.
     */
    private String femaleLabel;
    /**
     * Set by the IME Next action and consumed by the next focus loss, so the keyboard stays open
     * while focus moves on; it is reset after each focus loss.
     */
    private boolean nextActionPressed;
    /**
     * Save item of the current options menu, looked up again on every re-inflation that
     * refreshOptionsMenu triggers.
     */
    private MenuItem saveMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        femaleLabel = getResources().getString(R.string.female);
        // Attached before any listener below is registered, because those listeners and the logout
        // callbacks reach the presenter and its view.
        presenter.attachView(this, savedInstanceState);

        // EasyImage stores picked and captured images under a folder named after Config.appName.
        setCustomImageChooserSettings(Config.appName);

        // This activity is passed as the date view's listener; its DateSelectionListener callback
        // is onDateSelected.
        birthdayView.setLocale(localeManager.getSupportedLocale());
        birthdayView.setCustomClickListener(this);
        heightEditView.setProfileFieldsListener(this);

        // Each name field gets its own ChangeWatcher that reports to this activity as
        // TextChangeListener, so typing re-evaluates the changed flag through
        // onFocusedTextChanged.
        firstNameEditText.addTextChangedListener(new ChangeWatcher(firstNameEditText, this));
        lastNameEditText.addTextChangedListener(new ChangeWatcher(lastNameEditText, this));

        // A long press acts only in demo mode. A tap does nothing in USER_MODE and resets
        // TRAINER_MODE first; any non-user mode then asks to confirm logout.
        // presenter.view.logOut() logs out.
        logoutButton.setListener(new EGymLongPressableTextView.ClickCallbacks() {
            @Override
            public void onLongPress() {
                ProfilePresenter presenter = ProfileActivity.this.presenter;
                if (presenter.isDemoMode()) {
                    // Demo mode is switched off before the logout, so the session is not left in
                    // demo mode.
                    presenter.demoModeManager.disableDemoMode();
                    presenter.view.logOut();
                }
            }

            @Override
            public void onTap() {
                ProfilePresenter presenter = ProfileActivity.this.presenter;
                if (presenter.demoMode != SessionSharedPreferences.DemoModeType.USER_MODE) {
                    if (presenter.demoMode == SessionSharedPreferences.DemoModeType.TRAINER_MODE) {
                        presenter.demoModeManager.disableDemoMode();
                    }
                    presenter.view.showLogoutDialog();
                }
            }
        });

        // Pull to refresh runs refreshData, which checks the network before loading.
        setupSwipeRefresh(R.id.activity_profile_refresh_layout, ProfileActivity.this::refreshData);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's Icepick state into the bundle that onCreate later passes to
        // attachView when the activity is recreated.
        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows data changed by the wizards or settings opened from this
        // screen once the user returns.
        this.presenter.loadProfile();
        presenter.tracker.trackScreen(TrackerEnums.ScreenName.PROFILE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Locks all editable controls while paused, for example while the image picker is open. A
        // picker error or cancel unlocks them again, and a successful pick calls
        // presenter.setEditingEnabled(true).
        setEditable(false);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed and the view reference dropped before super.onDestroy. After
        // this, presenter.view is null for any callback that still runs.
        presenter.disposables.dispose();
        presenter.view = null;
        super.onDestroy();
    }

    @Override
    public final void initViews() {
        // Fills the @Inject fields. onCreate uses presenter right after super.onCreate, so
        // injection has to be done by then.
        EGymApp.getApplicationComponent().inject(ProfileActivity.this);
    }

    private void refreshData() {
        ProfilePresenter presenter = ProfileActivity.this.presenter;
        // When offline, an error is shown and the refresh spinner stopped, and no load starts.
        if (!presenter.view.isNetworkConnected()) {
            presenter.view.showErrorResId(R.string.error_no_network_connection);
            presenter.view.hideLoading();
            return;
        }
        // refreshPending is set before loadProfile is called.
        presenter.refreshPending = true;
        presenter.loadProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_actions, menu);
        // saveMenuItem stays null until the menu is inflated, which is why setSaveActionVisible checks it.
        saveMenuItem = menu.findItem(R.id.profile_save_action);
        // Pull to refresh is only allowed while there are no unsaved changes
        presenter.view.setSaveActionVisible(presenter.profileDataChanged);
        presenter.view.setLoading(!presenter.profileDataChanged);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu handling covers the up arrow and the save item; any other id goes to the
        // superclass.
        int id = item.getItemId();

        // With unsaved changes, up asks to confirm first. Otherwise closeScreen finishes the
        // activity.
        if (id == android.R.id.home) {
            if (presenter.profileDataChanged) {
                presenter.view.showConfirmationDialog();
            } else {
                presenter.view.closeScreen();
            }
            return true;
        } else if (id == R.id.profile_save_action) {
            presenter.view.hideKeyboard();
            boolean saveStarted;
            // An upload starts only when applyViewEdits returns false and demo mode is off. Its
            // subscription joins presenter.disposables, which onDestroy disposes, and the selected
            // image is uploaded right after.
            if (!presenter.applyViewEdits() && !presenter.isDemoMode()) {
                presenter.disposables.add(presenter.repository.uploadProfile(presenter.changedProfileData)
                        .subscribeWith(presenter.createProfileObserver()));
                presenter.uploadSelectedImage();
                saveStarted = true;
            } else {
                saveStarted = false;
            }
            // After a started upload, the reload waits one second through reloadProfileDelayed.
            // Otherwise loadProfile runs at once.
            if (saveStarted) {
                presenter.view.reloadProfileDelayed();
            } else {
                presenter.loadProfile();
            }
            // The flag is cleared in both cases. refreshOptionsMenu then re-inflates the menu, and
            // onCreateOptionsMenu hides the save item.
            presenter.profileDataChanged = false;
            presenter.view.refreshOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setSaveActionVisible(boolean saving) {
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(saving);
        }
    }

    @Override
    public final void setEditable(boolean enabled) {
        // Covers the avatar root, both name fields, birthday, gender and height. Name fields lose
        // both focusable flags, so a tap cannot focus them while locked.
        imageRoot.setClickable(enabled);
        firstNameEditText.setFocusable(enabled);
        firstNameEditText.setFocusableInTouchMode(enabled);
        lastNameEditText.setFocusable(enabled);
        lastNameEditText.setFocusableInTouchMode(enabled);
        birthdayView.setClickable(enabled);
        genderView.setClickable(enabled);
        heightEditView.setEditable(enabled);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // The three callbacks handle a picker error, picked files and a cancel. Error and cancel
        // unlock editing again.
        EasyImage.handleActivityResult(requestCode, resultCode, imageReturnedIntent, ProfileActivity.this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                setEditable(true);
                Timber.i(e, "Error with source:  %s", source.name());
            }

            @Override
            public void onImagesPicked(@NonNull List<File> files, EasyImage.ImageSource source, int type) {
                // Only the first picked file is used; any further files are ignored, and an empty
                // list is only logged.
                File imageFile = null;
                if (!files.isEmpty()) {
                    imageFile = files.get(0);
                }
                if (imageFile == null) {
                    Timber.e("Images array was empty, could not show picked image.");
                    return;
                }
                // fixImageRotation yields null when the bitmap cannot be made; the callback then
                // ends before any presenter state changes.
                final Bitmap bitmap = BitmapUtils.fixImageRotation(ProfileActivity.this, imageFile);
                if (bitmap == null) {
                    Timber.d("Bitmap could not be saved");
                    return;
                }
                // Order: unlock editing, remember the file Uri for uploadSelectedImage on save,
                // show a square-cropped preview, then mark the profile changed and re-inflate the
                // menu so the save item appears.
                presenter.setEditingEnabled(true);
                presenter.selectedImageUri = Uri.fromFile(imageFile);
                presenter.view.showAvatar(ProfilePresenter.cropToSquare(bitmap));
                presenter.profileDataChanged = true;
                presenter.view.refreshOptionsMenu();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                setEditable(true);
                // Only a cancelled camera capture leaves a file behind; a cancelled gallery pick
                // does not.
                if (source == EasyImage.ImageSource.CAMERA_IMAGE) {
                    // Remove the photo file left behind by the cancelled camera capture
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ProfileActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    @Override
    public final void setNoThirdPartyTextVisible(boolean loading) {
        // A true argument shows the text; false removes it from the layout with GONE rather than
        // INVISIBLE.
        thirdPartyTextView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setThirdPartyIconsVisible(boolean visible) {
        thirdPartyIconsWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFocusedTextChanged() {
        // Fired by the ChangeWatcher on either name field while the user types.
        presenter.updateChangedFlag();
    }

    @Override
    @OnFocusChange({R.id.profile_firstname_edit, R.id.profile_lastname_edit})
    public void onProfileFieldsFocusChanged(View view, boolean focused) {
        // Only EGymEditText views swap the placeholder. Focusing a field that shows "-" empties it
        // and opens the keyboard, and leaving an empty field puts "-" back.
        if (view instanceof EGymEditText) {
            EGymEditText editText = (EGymEditText) view;
            String currentFieldValue = editText.getText().toString();
            // "-" is shown as a placeholder for empty fields
            if (focused && currentFieldValue.equals("-")) {
                editText.setText("");
                UiUtils.showSoftKeyboard(this, view);
            } else if (!focused && Utils.isNullOrEmpty(currentFieldValue)) {
                editText.setText("-");
            }
        }

        // On focus loss, the keyboard is hidden and focus cleared unless the loss came from the
        // IME Next action. After Next, focus moves on with the keyboard still open. The changed
        // flag is re-checked either way.
        if (!focused) {
            if (!nextActionPressed) {
                UiUtils.hideSoftKeyboard(this, view);
                view.clearFocus();
            }
            presenter.updateChangedFlag();
            nextActionPressed = false;
        }
    }

    @Override
    @OnEditorAction({R.id.profile_firstname_edit, R.id.profile_lastname_edit})
    public boolean onProfileFieldEdited(int actionId) {
        // Masking keeps only the action bits of actionId. Next has no break and falls through to
        // Done, so both re-check the changed flag, and Next also marks the coming focus loss.
        // Returning false leaves the action unconsumed, so the system still runs it, for example
        // moving focus on Next.
        switch (actionId & EditorInfo.IME_MASK_ACTION) {
            case EditorInfo.IME_ACTION_NEXT:
                nextActionPressed = true;
            case EditorInfo.IME_ACTION_DONE:
                presenter.updateChangedFlag();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onProfileFieldsChanged() {
        presenter.updateChangedFlag();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back only opens the dialog, and the activity finishes only through
        // onExitConfirmed.
        if (presenter.profileDataChanged) {
            showConfirmationDialog();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.profile_image_root)
    public void onProfileImageClick(View view) {
        // Camera and storage are requested together. The outcome arrives in onPermissionsChecked,
        // and a rationale request arrives in onPermissionRationaleShouldBeShown, since this
        // activity is the listener.
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(this)
                .check();
    }

    @OnClick(R.id.profile_gender_edit)
    public void toggleGender() {
        // Gender is read from the shown text, not from the profile data. Text equal to
        // femaleLabel, ignoring case, counts as female; anything else, such as "-" or an empty
        // field, counts as male and therefore toggles to female.
        EnumTypes.Gender gender = genderView.getText().toString().equalsIgnoreCase(femaleLabel) ? EnumTypes.Gender.FEMALE : EnumTypes.Gender.MALE;
        // Switch to the opposite of the currently shown gender
        if (gender == EnumTypes.Gender.MALE) {
            presenter.changedProfileData.setGender(EnumTypes.Gender.FEMALE);
            presenter.view.showGender(EnumTypes.Gender.FEMALE);
        } else {
            presenter.changedProfileData.setGender(EnumTypes.Gender.MALE);
            presenter.view.showGender(EnumTypes.Gender.MALE);
        }
        presenter.updateChangedFlag();
    }

    @OnClick(R.id.profile_settings_button)
    protected void onSettingsButtonClick() {
        // The current opt-ins become the settings screen's initial privacy states.
        HashMap<String, Boolean> optIns = presenter.currentProfileData.getOptIns();
        presenter.view.openSettings(optIns);
    }

    @OnClick(R.id.profile_faq_button)
    protected void onFaqButtonClick() {
        // Opens the FAQ URL in a web view titled with the FAQ string and tracked as the FAQ
        // screen.
        ActivityUtils.openWebView(this, true, getString(R.string.url_ejimmy), getString(R.string.faq), TrackerEnums.ScreenName.FAQ);
    }

    @OnClick(R.id.profile_traininggoal_root)
    public void onTrainingGoalRowClicked(View view) {
        // The three wizard rows do nothing in demo mode. Each wizard receives the model from
        // buildWizardModel.
        if (!presenter.isDemoMode()) {
            presenter.view.openTrainingGoalWizard(presenter.buildWizardModel());
        }
    }

    @OnClick(R.id.profile_apps_root)
    public void onAppsAndDevicesRowClicked(View view) {
        if (!presenter.isDemoMode()) {
            presenter.view.openThirdPartyConnectionsWizard(presenter.buildWizardModel());
        }
    }

    @OnClick(R.id.profile_workouts_per_week_root)
    public void onTrainingFrequencyRowClicked(View view) {
        if (!presenter.isDemoMode()) {
            presenter.view.openTrainingDaysWizard(presenter.buildWizardModel());
        }
    }

    @OnClick(R.id.migration_widget)
    public void onMigrationWidgetClicked(View view) {
        presenter.view.openMigration();
    }

    @Override
    public final void showExpiresIn(Integer days, boolean isLowFrequency) {
        // Showing either expiry message also reveals the migration widget, which leads to
        // openMigration when tapped.
        migrationWidget.setVisibility(View.VISIBLE);
        // isLowFrequency selects the hours plural instead of the days plural, but the same number
        // is passed either way.
        int pluralResId = isLowFrequency
                ? R.plurals.current_app_expires_in_d_hours
                : R.plurals.current_app_expires_in_D_days;

        // days serves both as the plural quantity and as the format argument. For example, 1 picks
        // the singular form and prints 1.
        final String daysCountTextView = getResources().getQuantityString(pluralResId, days, days);
        expiresAtTextView.setText(daysCountTextView);
    }

    @Override
    public final void showAppExpired() {
        migrationWidget.setVisibility(View.VISIBLE);
        expiresAtTextView.setText(getResources().getText(R.string.current_app_is_expired));
    }

    @Override
    public final void showTrainingFrequency(String trainingFrequency) {
        trainingFrequencyView.setText(trainingFrequency);
    }

    @Override
    public final void showTrainingGoal(int stringId) {
        trainingGoalView.setText(stringId);
    }

    @Override
    public final void showTrainingGoalText(String firstName) {
        trainingGoalView.setText(firstName);
    }

    @Override
    public final void openTrainingGoalWizard(WizardViewModel model) {
        // The wizard model travels as an extra set by the Henson builder.
        Intent intent = Henson.with(this).wizardTrainingGoalIntent().wizardViewModel(model).build();
        startActivity(intent);
    }

    @Override
    public final void openThirdPartyConnectionsWizard(WizardViewModel model) {
        Intent intent = Henson.with(this).wizardThirdPartyConnectionsIntent().wizardViewModel(model).build();
        startActivity(intent);
    }

    @Override
    public final void openTrainingDaysWizard(WizardViewModel model) {
        Intent intent = Henson.with(this).wizardTrainingDaysIntent().wizardViewModel(model).build();
        startActivity(intent);
    }

    @Override
    public final void openMigration() {
        Intent intent = Henson.with(this).migrationIntent().build();
        // The extra is added after build, onto the same Intent the builder returned.
        intent.putExtra("isSplashActivity", false);
        startActivity(intent);
    }

    @Override
    public final void hideKeyboard() {
        // With no focused view there is no keyboard to hide, so nothing happens.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            UiUtils.hideSoftKeyboard(this, currentFocus);
        }
    }

    @Override
    public final void refreshOptionsMenu() {
        // The next menu display re-runs onCreateOptionsMenu, which looks up saveMenuItem again and
        // sets its visibility from profileDataChanged.
        invalidateOptionsMenu();
    }

    @Override
    public final void openSettings(HashMap<String, Boolean> optIns) {
        Intent settingsIntent = new SettingsActivity$$IntentBuilder(this)
                .initialPrivacyStates(optIns)
                .build();
        startActivity(settingsIntent);
    }

    @Override
    public final void logOut() {
        performLogout(true);
    }

    @Override
    public final void showLogoutDialog() {
        // showOkDialog may return null, and then no dialog appears. Confirming calls
        // onLogoutConfirmed.
        AlertDialog alertDialog = AlertDialogUtils.showOkDialog(this,
                R.string.profile_dialog_logout_title,
                R.string.profile_dialog_logout_text,
                ProfileActivity.this::onLogoutConfirmed);
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * The dialog and button arguments are ignored; this logs out the same way as logOut.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int i) {
        performLogout(true);
    }

    @Override
    public final void showConfirmationDialog() {
        // Confirming calls onExitConfirmed, which finishes without saving, so the unsaved edits
        // are lost.
        AlertDialog alertDialog = AlertDialogUtils.showOkDialog(this,
                R.string.profile_dialog_title,
                R.string.confirmation_dialog_text,
                ProfileActivity.this::onExitConfirmed);
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    public final void showUserName(String userName) {
        usernameView.setText(userName);
    }

    @Override
    public final void showUserEmail(String email) {
        userEmailView.setText(email);
    }

    @Override
    public final void addDataSourceOverflowLabel(String lastName) {
        // Each call appends another view to thirdPartyIconsWrapper; only clearDataSources
        // empties it.
        TextView lastNameTextView = new TextView(this, null, 0, R.style.Text_Subheader_Light);
        // Padding goes on the left only, which spaces this label from the item before it in the
        // row.
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding_small);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        lastNameTextView.setText(lastName);
        lastNameTextView.setPadding(padding, 0, 0, 0);
        lastNameTextView.setLayoutParams(layoutParams);
        thirdPartyIconsWrapper.addView(lastNameTextView);
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Granted responses are matched case-insensitively against the two permission names.
        boolean storageGranted = false;
        boolean cameraGranted = false;
        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
            if (response.getPermissionName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                storageGranted = true;
                continue;
            }
            if (response.getPermissionName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                cameraGranted = true;
            }
        }
        // Storage alone is enough to pick a picture. With camera too the chooser opens, and
        // without camera only the gallery opens.
        if (storageGranted) {
            presenter.tracker.trackScreen(TrackerEnums.ScreenName.PROFILE_EDIT_PICTURE);
            if (cameraGranted) {
                presenter.view.openImageChooser();
                return;
            }
            EasyImage.openGallery(ProfileActivity.this, 0);
            return;
        }
        // With any permanent denial, the toast depends on which permissions appear among the
        // denied responses. Storage listed picks the storage or combined text, and otherwise the
        // camera text is used.
        if (report.isAnyPermissionPermanentlyDenied()) {
            boolean storageDenied = false;
            boolean cameraDenied = false;
            for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
                if (response.getPermissionName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    storageDenied = true;
                    continue;
                }
                if (response.getPermissionName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    cameraDenied = true;
                }
            }
            if (storageDenied) {
                if (cameraDenied) {
                    presenter.view.showToast(R.string.permission_camera_and_write_external_permanently_denied);
                    return;
                }
                presenter.view.showToast(R.string.permission_write_external_permanently_denied);
                return;
            }
            presenter.view.showToast(R.string.permission_camera_permanently_denied);
            return;
        }
        // Reached when storage is denied and nothing is denied permanently. Camera granted means
        // only storage is missing; otherwise both are.
        if (cameraGranted) {
            presenter.view.showToast(R.string.permission_write_external_denied);
            return;
        }
        presenter.view.showToast(R.string.permission_camera_and_write_external_denied);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The token lets the rationale UI continue or cancel the pending request.
        UiUtils.showPermissionRationale(this, token);
    }

    @Override
    public final void onDateSelected(String date) {
        // Picking the stored birthday recomputes profileDataChanged from all fields. Any other date
        // goes into changedProfileData and sets it. The menu is rebuilt in both cases.
        if (presenter.currentProfileData.getBirthDay() != null && presenter.currentProfileData.getBirthDay().equals(date)) {
            presenter.changedProfileData.setBirthDay(date);
            presenter.updateChangedFlag();
        } else {
            presenter.changedProfileData.setBirthDay(date);
            presenter.profileDataChanged = true;
        }
        presenter.view.refreshOptionsMenu();
    }

    @Override
    public final void showDataSource(DataSource dataSource) {
        // Appends one icon per call to the same wrapper that clearDataSources empties.
        ImageView imageView = new ImageView(this);
        // Same left-only small padding as the overflow label, so icons and label line up in one
        // row.
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding_small);
        imageView.setImageResource(dataSource.getIconResId());
        imageView.setPadding(padding, 0, 0, 0);
        thirdPartyIconsWrapper.addView(imageView);
    }

    @Override
    public final void clearDataSources() {
        // Removes icons and overflow labels alike, since both are added to this wrapper.
        thirdPartyIconsWrapper.removeAllViews();
    }

    @Override
    public final void showGymName(String userGymName) {
        // The holder is hidden until a gym name arrives; it then gets a rounded background tinted
        // with bg090.
        userGymHolder.setVisibility(View.VISIBLE);
        UiUtils.setTintedBackground(this, userGymHolder, R.drawable.background_rounded,
                R.color.bg090);
        this.userGymName.setText(userGymName);
    }

    @Override
    public final void showGymLogo(@NonNull String url) {
        // Glide.with rejects an activity that is no longer alive, so the load is skipped then.
        if (ActivityUtils.isActivityAlive(this)) {
            Glide.with(this).load(url).into(userGymLogo);
        }
    }

    @Override
    public final void showDefaultGymLogo() {
        if (ActivityUtils.isActivityAlive(this)) {
            RequestManager requestManager = Glide.with(this);
            // Clearing first cancels a pending URL load, so it cannot replace the default drawable
            // later.
            requestManager.clear(userGymLogo);
            userGymLogo.setImageResource(ImageType.GYM.getDefaultDrawable());
        }
    }

    @Override
    public final void showGender(EnumTypes.Gender gender) {
        // Any other value, including null, leaves the shown text as it is.
        if (gender == EnumTypes.Gender.FEMALE) {
            genderView.setText(femaleLabel);
        } else if (gender == EnumTypes.Gender.MALE) {
            genderView.setText(getResources().getString(R.string.male));
        }
    }

    @Override
    public final void showBirthday(@Nullable String formattedDate) {
        // Null shows the same "-" placeholder as the name fields; otherwise the string goes to
        // setIsoDate.
        if (formattedDate == null) {
            birthdayView.setText("-");
            return;
        }

        birthdayView.setIsoDate(formattedDate);
    }

    @Override
    public final void showFirstName(@Nullable String firstName) {
        // "-" is the placeholder that onProfileFieldsFocusChanged clears on focus.
        if (firstName == null) {
            firstNameEditText.setText("-");
            return;
        }

        firstNameEditText.setText(firstName);
    }

    @Override
    public final void showLastName(@Nullable String lastName) {
        if (lastName == null) {
            lastNameEditText.setText("-");
            return;
        }

        lastNameEditText.setText(lastName);
    }

    @Override
    public final void setHeight(@Nullable Double height) {
        if (height == null) {
            // Null height marks the input invalid and shows "-" in the height view, and in the
            // inches view too under USC. configureUnitViews then updates the unit views. Any value
            // goes to setBodyHeight instead.
            heightEditView.inputInvalid = true;
            heightEditView.heightView.setText("-");
            if (heightEditView.bodyHeight.getUnitSystem() == UnitSystem.USC) {
                heightEditView.inchesView.setText("-");
            }
            heightEditView.configureUnitViews();
            return;
        }
        heightEditView.setBodyHeight(height);
    }

    @Override
    public final String getFirstName() {
        // Returns the text as shown, so an untouched empty name reads back as the placeholder "-".
        return firstNameEditText.getText().toString();
    }

    @Override
    public final Double getHeight() {
        // Always centimeters, whichever unit system the view displays.
        return heightEditView.getBodyHeightCentimeters();
    }

    @Override
    public final String getLastName() {
        return lastNameEditText.getText().toString();
    }

    @Override
    public final void showFirstNameError() {
        // Both name fields use the same generic invalid-input error.
        firstNameEditText.setError(getString(R.string.error_invalid_input));
    }

    @Override
    public final void showLastNameError() {
        lastNameEditText.setError(getString(R.string.error_invalid_input));
    }

    @Override
    public final void showAvatar(Bitmap tempBitmap) {
        // The bitmap passed in is shown as a rounded drawable; onImagesPicked passes one already
        // cropped square.
        RoundedBitmapDrawable drawable = BitmapUtils.toRoundedDrawable(this, tempBitmap);
        userAvatar.setImageDrawable(drawable);
    }

    @Override
    public final void showAvatarImage(String defUrlId, boolean isEnabled) {
        AppCompatImageViewExtensionsKt.displayImage(userAvatar, defUrlId, isEnabled, ImageType.AVATAR);
    }

    @Override
    public final void showDefaultAvatar() {
        // Same call as showAvatarImage, with a null URL and enabled set to true.
        AppCompatImageViewExtensionsKt.displayImage(userAvatar, null, true, ImageType.AVATAR);
    }

    @Override
    public final void dimLogoutButton() {
        // Only dims the button. Alpha does not disable it, so taps and long presses still reach
        // its callbacks.
        logoutButton.setAlpha(0.5f);
    }

    @Override
    public final void closeScreen() {
        finish();
    }

    @Override
    public final void openImageChooser() {
        // Request type 0 matches the camera and gallery calls; the result comes back through
        // onActivityResult.
        EasyImage.openChooserWithGallery(this, getString(R.string.edit_profile_select_image_source), 0);
    }

    @Override
    public final void showToast(@StringRes int msgRes) {
        // showMessageResId below shows the same toast in the same way.
        EGymApp.getSnackbarManager().showToast(this, getString(msgRes));
    }

    @Override
    public final void showMessageResId(@StringRes int msgRes) {
        EGymApp.getSnackbarManager().showToast(this, getString(msgRes));
    }

    @Override
    public final void openCamera() {
        EasyImage.openCamera(ProfileActivity.this, 0);
    }

    @Override
    public final void reloadProfileDelayed() {
        // new Handler() binds to the calling thread's looper. After 1000 ms, reloadProfile asks
        // the presenter to load again, giving the upload time to be reflected.
        new Handler().postDelayed(this::reloadProfile, 1000);
    }

    private void reloadProfile() {
        presenter.loadProfile();
    }

    private void setCustomImageChooserSettings(String appName) {
        EasyImageConfiguration configuration = EasyImage.configuration(this);
        configuration.setImagesFolderName(appName);
    }

    @Nullable
    @Override
    public final String getImagePath(Uri imageUri) {
        try {
            // The returned string is the Base64 text from loadScaledBitmapAsBase64, not a file
            // path. A missing file is logged and yields null.
            return BitmapUtils.loadScaledBitmapAsBase64(imageUri, this);
        } catch (FileNotFoundException e) {
            Timber.i(e, "Failed to compress and encode image");
        }
        return null;
    }

    @Override
    @Nullable
    public final Bitmap loadImage(Uri imageUri) {
        try {
            // Reads the bitmap at full size through the content resolver. Any IOException is
            // logged and yields null.
            return MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            Timber.i(e, "Failed to fetch bitmap from Uri");
            return null;
        }
    }
}
