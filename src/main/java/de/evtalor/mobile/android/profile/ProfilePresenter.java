/*
 * Drives the profile screen: it fills the view from a cached and a freshly fetched profile, keeps
 * the user's edits in a second Profile, uploads a picked avatar and lists connected third-party
 * data sources. currentProfileData holds the stored profile and changedProfileData holds only what
 * the user edited, so display and change checks treat a null edited field as "not edited".
 * attachView must run before loadProfile, because it sets the view and restores the Icepick fields
 * that decide whether loading is replaced by re-showing unsaved edits. Repository results come
 * back through RxJava subscriptions collected in one CompositeDisposable, and their observers
 * write into these shared fields.
 */
package de.evtalor.mobile.android.profile;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileImageDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileThirdPartyStatusDTO;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationResponse;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.util.NumberUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;
import de.evtalor.mobile.android.wizard.WizardUtils;
import de.evtalor.mobile.android.wizard.WizardViewModel;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import timber.log.Timber;

public class ProfilePresenter implements ProfileContract.Presenter {

    /**
     * The stored profile as last loaded, from the cache or the server; it is the baseline for
     * isProfileUnchanged.
     */
    @State
    Profile currentProfileData;
    /**
     * Holds only the user's edits; a fresh, empty Profile means nothing has been edited yet.
     */
    @State
    Profile changedProfileData;
    /**
     * Overwritten from the session preferences in attachView, so the restored value is always
     * replaced. While it is still null, isDemoMode returns true.
     */
    @State
    Enum demoMode;
    /**
     * True while there are unsaved edits or a picked image; loadProfile then re-shows the edits
     * instead of fetching.
     */
    @State
    boolean profileDataChanged;
    /**
     * Holds every subscription this presenter starts, so they can be disposed together.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A locally picked avatar that has not been uploaded yet; non-null means an upload is pending.
     */
    @State
    Uri selectedImageUri;
    final ProfileRepository repository;
    NetworkCacheManager cacheManager;
    final ApplicationTracker tracker;
    final DemoModeManager demoModeManager;
    /**
     * When set, a failed profile fetch shows its error even though a profile is already shown;
     * onFinished clears it.
     */
    boolean refreshPending;
    ProfileContract.View view;
    private final RestErrorMapper errorMapper;
    private final MigrationAPIService migrationService;

    @Inject
    ProfilePresenter(@NonNull ProfileRepository repository,
                     @NonNull NetworkCacheManager networkCacheManager,
                     @NonNull ApplicationTracker tracker,
                     @NonNull DemoModeManager demoModeManager,
                     @NonNull MigrationAPIService migrationService,
                     @NonNull RestErrorMapper errorMapper) {
        this.repository = repository;
        cacheManager = networkCacheManager;
        this.tracker = tracker;
        this.demoModeManager = demoModeManager;
        this.migrationService = migrationService;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void attachView(ProfileContract.View view, Bundle savedInstanceState) {
        this.view = view;
        // Restoring here, before any loading, lets loadProfile see profileDataChanged and
        // changedProfileData from before the Activity was recreated.
        Icepick.restoreInstanceState(this, savedInstanceState);
        demoMode = demoModeManager.sessionPreferences.getDemoMode();
        // Only USER_MODE dims the logout button; other demo types leave it as it is.
        if (demoMode == SessionSharedPreferences.DemoModeType.USER_MODE) {
            this.view.dimLogoutButton();
        }
        // Editing stays off in demo mode; setEditingEnabled never turns it back on while
        // isDemoMode() holds.
        if (isDemoMode()) {
            this.view.setEditable(false);
        }
    }

    /**
     * Loads the cached profile and fetches fresh profile data from the server, unless there are unsaved changes,
     * in which case the edited data is shown again. Also shows the selected image and loads the third-party statuses.
     */
    public final void loadProfile() {
        // Both requests run. Whichever finishes later sets currentProfileData last, and a
        // successful fetch also resets changedProfileData to an empty Profile.
        if (!profileDataChanged) {
            disposables.add(repository.loadCachedProfile().subscribe(this::onCachedProfileLoaded));
            disposables.add(repository.fetchProfile(true, true).subscribeWith(createProfileObserver()));
        } else if (changedProfileData != null) {
            setEditingEnabled(true);
            showProfile(currentProfileData, changedProfileData);
        }
        // Shows the picked image instead of the server avatar; showProfile skips the avatar while
        // selectedImageUri is set, so the two do not overwrite each other.
        if (selectedImageUri != null) {
            Bitmap image = view.loadImage(selectedImageUri);
            if (image != null) {
                view.showAvatar(cropToSquare(image));
            }
        }

        // Runs on every call, whether or not the profile itself was reloaded.
        disposables.add(repository.fetchThirdPartyStatus(true).subscribeWith(new EgymRepositoryObserver<List<RestMobileThirdPartyStatusDTO>>() {
            public void onSuccess(List<RestMobileThirdPartyStatusDTO> list) {
                // Clears the earlier entries so repeated loads do not add duplicate icons.
                view.clearDataSources();
                List<RestMobileThirdPartyStatusDTO> connectedList = new ArrayList<>();
                for (RestMobileThirdPartyStatusDTO statusDto : list) {
                    if (statusDto.getApiState() == EnumTypes.RestApiState.CONNECTED) {
                        connectedList.add(statusDto);
                    }
                }
                // Exactly one of the "no third party" text and the icon row is visible.
                if (connectedList.isEmpty()) {
                    view.setNoThirdPartyTextVisible(true);
                    view.setThirdPartyIconsVisible(false);
                } else {
                    view.setThirdPartyIconsVisible(true);
                    view.setNoThirdPartyTextVisible(false);
                }
                showThirdPartyStatuses(connectedList);
            }

            @Override
            public final void handleRestError(EgymRestException exception) {
                // The error path works on an empty list, so it always ends with the "no third
                // party" text shown and the icons hidden.
                view.clearDataSources();
                List<RestMobileThirdPartyStatusDTO> connectedList = new ArrayList<>();
                for (RestMobileThirdPartyStatusDTO statusDto : Collections.<RestMobileThirdPartyStatusDTO>
                        emptyList()) {
                    if (statusDto.getApiState() == EnumTypes.RestApiState.CONNECTED) {
                        connectedList.add(statusDto);
                    }
                }
                if (connectedList.isEmpty()) {
                    view.setNoThirdPartyTextVisible(true);
                    view.setThirdPartyIconsVisible(false);
                } else {
                    view.setThirdPartyIconsVisible(true);
                    view.setNoThirdPartyTextVisible(false);
                }
                showThirdPartyStatuses(connectedList);
            }

        }));
    }


    /**
     * Receives either the cached profile or the error from the cache load. A failure is only
     * logged, because the server fetch started next to it can still fill the screen.
     */
    private void onCachedProfileLoaded(Profile profile, Throwable error) throws Exception {
        if (error != null) {
            Timber.e("Fetching cached profile failed!");
            return;
        }
        currentProfileData = profile;
        // A null cached profile skips the display and the migration request, which reads the gym
        // id and email from currentProfileData.
        if (currentProfileData != null) {
            changedProfileData = new Profile();
            showProfile(currentProfileData, changedProfileData);


            disposables.add(this.requestMigration()
                    .subscribeWith(new EgymRepositoryObserver<MigrationResponse>() {

                        // Shows the time left until expiry, in hours once less than a day is left
                        @Override
                        public void onSuccess(@NotNull MigrationResponse migrationResponse) {

                            String expires = migrationResponse.expiresAt;
                            // The pattern has no zone, so the timestamp is read in the device's
                            // default time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                            int differenceTime = 0;
                            boolean isHours = false;
                            try {
                                Date expiresDate = format.parse(expires);
                                Date today = Calendar.getInstance().getTime();
                                long diff = expiresDate.getTime() - today.getTime();
                                // DAYS.convert truncates: 36 hours left gives 1 day, shown as "1"
                                // with isHours false. 20 hours left gives 0 days, so it switches
                                // to hours and shows 20 with isHours true.
                                differenceTime = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                                if (differenceTime <= 0) {
                                    isHours = true;
                                    differenceTime = (int) TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Zero or negative means expired, for example 30 minutes left (0
                            // hours) or a past date. A ParseException also leaves differenceTime
                            // at 0 and so shows the expired state.
                            if (differenceTime <= 0) {
                                view.showAppExpired();
                                return;
                            }
                            view.showExpiresIn(differenceTime, isHours);

                        }

                        @Override
                        public final void handleRestError(EgymRestException restException) {
                            Timber.d(restException);
                        }
                    }));
        }
    }

    /**
     * Builds the JSON body from currentProfileData, so the caller must have set it first.
     */
    private Single<MigrationResponse> requestMigration() {
        JSONObject migrationRequest = new JSONObject();
        try {
            migrationRequest.put("gymId", currentProfileData.getGymId());
            migrationRequest.put("username", currentProfileData.getEmail());
            migrationRequest.put("password", "");
            migrationRequest.put("platform", "ANDROID");
        } catch (Exception exception) {
            Timber.d(exception);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), migrationRequest.toString());
        return migrationService.egymToFfaMigration(body)
                .map(response -> {
                    // Turns a non-successful HTTP response into the mapped REST exception, so it
                    // reaches the observer's error path instead of onSuccess. The chain then runs
                    // the call on the io scheduler and delivers to the main thread, where the view
                    // may be touched.
                    if (!response.isSuccessful()) {
                        throw errorMapper.toRestException(response);
                    }
                    return (MigrationResponse) response.body();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Recomputes profileDataChanged from the view's current input and asks the view to rebuild its
     * options menu, which depends on this flag.
     */
    public final void updateChangedFlag() {
        boolean isFailure = applyViewEdits();
        // A rejected name clears the flag even if other fields or the image changed.
        if (isFailure) {
            profileDataChanged = false;
        } else {
            // Changed when any field differs from the stored profile or an image is waiting for
            // upload.
            profileDataChanged = !isProfileUnchanged() || !hasNoSelectedImage();
        }
        view.refreshOptionsMenu();
    }

    /**
     * Shows the stored profile, with edited values taking priority where an edit exists. Both
     * arguments must be non-null.
     */
    final void showProfile(@NonNull Profile profile, @NonNull Profile changedProfile) {
        view.showUserName(UserDataUtils.getProfileDisplayName(profile));
        // The email is hidden in demo mode.
        if (profile.getEmail() != null && !isDemoMode()) {
            view.showUserEmail(valueOrDash(profile.getEmail()));
        }
        // A picked but not yet uploaded image keeps its preview; the server avatar is shown only
        // when none is pending.
        if (selectedImageUri == null) {
            if (profile.getImageId() != null) {
                view.showAvatarImage(profile.getImageId(), true);
            } else if (profile.getImageId() == null) {
                view.showDefaultAvatar();
            }
        }
        // With no gym name, neither the name nor any logo is set.
        if (!Utils.isNullOrEmpty(profile.getGymName())) {
            view.showGymName(profile.getGymName());
            // When buildImageUrl returns null, the default gym logo is shown.
            String gymImageUrl = Utils.buildImageUrl(profile.getGymImageId(), ImageType.GYM, Config.defaultImageSize);
            if (gymImageUrl != null) {
                view.showGymLogo(gymImageUrl);
            } else {
                view.showDefaultGymLogo();
            }
        }
        // A null goal shows "-", while a goal that converts to NONE leaves the goal view
        // untouched.
        EnumTypes.GoalType currentGoalType = profile.getGoalType();
        if (currentGoalType != null) {
            TrainingGoal goal = ConverterUtilsKt.toTrainingGoal(currentGoalType);
            if (goal != TrainingGoal.NONE) {
                view.showTrainingGoal(goal.getStringResource());
            }
        } else {
            view.showTrainingGoalText("-");
        }
        Integer trainingFrequency = profile.getTrainingFrequency();
        if (trainingFrequency != null) {
            view.showTrainingFrequency(String.valueOf(trainingFrequency));
        } else {
            view.showTrainingFrequency("-");
        }

        EnumTypes.Gender currentGender = profile.getGender();
        EnumTypes.Gender changedGender = changedProfile.getGender();
        // FEMALE when the edited gender is FEMALE, or when it is unset and the stored one is
        // FEMALE; otherwise MALE, including when both genders are null.
        if (EnumTypes.Gender.FEMALE.equals(changedGender) ||
                (changedGender == null && EnumTypes.Gender.FEMALE.equals(currentGender))) {
            view.showGender(EnumTypes.Gender.FEMALE);
        } else {
            view.showGender(EnumTypes.Gender.MALE);
        }

        String currentBirthday = profile.getBirthDay();
        String changedBirthday = changedProfile.getBirthDay();
        if (!Utils.isNullOrEmpty(changedBirthday)) {
            view.showBirthday(changedBirthday);
        } else if (!Utils.isNullOrEmpty(currentBirthday)) {
            view.showBirthday(currentBirthday);
        } else {
            view.showBirthday(null);
        }
        String currentFirstName = profile.getFirstName();
        String changedFirstName = changedProfile.getFirstName();
        if (!Utils.isNullOrEmpty(changedFirstName)) {
            view.showFirstName(changedFirstName);
        } else if (!Utils.isNullOrEmpty(currentFirstName)) {
            view.showFirstName(currentFirstName);
        } else {
            view.showFirstName(null);
        }

        String currentLastName = profile.getLastName();
        String changedLastName = changedProfile.getLastName();
        if (!Utils.isNullOrEmpty(changedLastName)) {
            view.showLastName(changedLastName);
        } else if (!Utils.isNullOrEmpty(currentLastName)) {
            view.showLastName(currentLastName);
        } else {
            view.showLastName(null);
        }
        // Height is the last field shown, so the early returns only choose which value to show:
        // the edited one, then the stored one, then null.
        Double height = changedProfile.getHeight();
        if (height != null) {
            view.setHeight(height);
            return;
        }

        height = profile.getHeight();
        if (height != null) {
            view.setHeight(height);
            return;
        }
        view.setHeight((Double) null);
    }

    /**
     * Copies the view's name and height input into changedProfileData and returns true when a name
     * was rejected. changedProfileData must already exist, and the view must not return null
     * names.
     */
    final boolean applyViewEdits() {
        boolean isError = false;
        String firstName = view.getFirstName();
        // An empty field and "-" (the placeholder for a missing value) both count as blank.
        if (firstName.equals("") || firstName.equals("-")) {
            // Blank is only an error when the user had set this name earlier in the edit. Then the
            // edit is dropped and the error shown. A blank field that was never edited is ignored.
            if (changedProfileData.getFirstName() != null) {
                view.showFirstNameError();
                changedProfileData.setFirstName(null);
                isError = true;
            }
        } else {
            changedProfileData.setFirstName(firstName);
        }
        String lastName = view.getLastName();
        if (lastName.equals("") || lastName.equals("-")) {
            if (changedProfileData.getLastName() != null) {
                view.showLastNameError();
                changedProfileData.setLastName(null);
                isError = true;
            }
        } else {
            changedProfileData.setLastName(lastName);
        }
        // Height is copied without checks, including null, which isProfileUnchanged treats as "not
        // edited".
        Double height = view.getHeight();
        changedProfileData.setHeight(height);
        return isError;
    }

    /**
     * Returns true once an upload has started, not when it has finished; false when no image is
     * picked or its path cannot be resolved.
     */
    public final boolean uploadSelectedImage() {
        if (!hasNoSelectedImage()) {
            final String imagePath = view.getImagePath(selectedImageUri);
            if (imagePath != null) {
                final RestMobileImageDataDTO avatarUploadDTO = new RestMobileImageDataDTO(imagePath);
                // On success the pending URI is cleared, so hasNoSelectedImage turns true and
                // showProfile goes back to the server avatar.
                disposables.add(repository.uploadAvatar(avatarUploadDTO).subscribeWith(new EgymRepositoryObserver<String>() {
                    public void onSuccess(@NonNull String imageId) {
                        view.showAvatarImage(imageId, false);
                        selectedImageUri = null;
                        view.showMessageResId(R.string.success_server_connection);
                    }

                    @Override
                    public final void handleRestError(EgymRestException exception) {
                        // The URI is still set after a failure, so the flag stays true unless a
                        // name is rejected, and the user can retry.
                        updateChangedFlag();
                        view.showError(exception);
                    }
                }));
                // The cache is invalidated as soon as the upload starts, before its result is
                // known.
                cacheManager.invalidateProfileAndRanking();
                return true;
            } else {
                Timber.d("Avatar file could not be found in path!");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Compares each edited field with the stored one; a field left null in changedProfileData
     * counts as unchanged. Both profiles must be non-null.
     */
    final boolean isProfileUnchanged() {
        // The same object means there can be no edits.
        if (currentProfileData == changedProfileData) {
            return true;
        }
        boolean firstNameUnchanged = isValueUnchanged(currentProfileData.getFirstName(), changedProfileData.getFirstName());
        boolean lastNameUnchanged = isValueUnchanged(currentProfileData.getLastName(), changedProfileData.getLastName());
        boolean birthDayOk = isValueUnchanged(currentProfileData.getBirthDay(), changedProfileData.getBirthDay());
        // Despite its name, genderUnchanged is true when the gender was not edited or equals the
        // stored one.
        boolean genderUnchanged = changedProfileData.getGender() == null
                || (currentProfileData.getGender() != null && currentProfileData.getGender().equals(changedProfileData.getGender()));
        Double currentHeight = currentProfileData.getHeight();
        Double changedHeight = changedProfileData.getHeight();
        // Height counts as unchanged when it was not edited, is equal, or is equal after
        // NumberUtils.round with 0 places, so a difference within that rounding does not mark the
        // profile as changed.
        boolean heightOk = changedHeight == null
                || (currentHeight != null && currentHeight.equals(changedHeight))
                || (currentHeight != null && NumberUtils.round(currentHeight, 0) == (NumberUtils.round(changedHeight, 0)));
        return firstNameUnchanged && lastNameUnchanged && genderUnchanged && birthDayOk && heightOk;
    }

    // With more than three sources, only the first two are shown followed by a "+n" label for the rest
    private void showThirdPartyStatuses(List<RestMobileThirdPartyStatusDTO> thirdPartyStatuses) {
        int count = thirdPartyStatuses.size();
        // The count is 3 or less: all entries are shown. The count is 4 or more: the first two are
        // shown and then the overflow label, for example 5 sources give two icons and "+3".
        boolean display2ConnectedSources = count > 3;
        for (int i = 0; i < count; i++) {
            RestMobileThirdPartyStatusDTO dataSourceEntry = thirdPartyStatuses.get(i);
            if (display2ConnectedSources && i == 2) {
                String append = "+" + (count - 2);
                view.addDataSourceOverflowLabel(append);
                // Returns at once, because the label replaces all remaining entries.
                return;
            }
            view.showDataSource(ConverterUtilsKt.toDataSource(dataSourceEntry.getDataSource()));
        }
    }

    private static String valueOrDash(String string) {
        return Utils.isNullOrEmpty(string) ? "-" : string;
    }

    private boolean hasNoSelectedImage() {
        return selectedImageUri == null;
    }

    /**
     * A null edited value means "not edited"; otherwise it must equal a non-null stored value.
     */
    private static boolean isValueUnchanged(String currentValue, String changedValue) {
        return changedValue == null || (currentValue != null && currentValue.equals(changedValue));
    }

    static Bitmap cropToSquare(@NonNull Bitmap src) {
        // Uses the shorter edge as the side length, so a 1200x800 bitmap becomes an 800x800
        // thumbnail taken from its center.
        final int shorterEdge = Math.min(src.getHeight(), src.getWidth());
        return ThumbnailUtils.extractThumbnail(src, shorterEdge, shorterEdge);
    }

    /**
     * In demo mode this never changes editability, so attachView's setEditable(false) holds.
     */
    final void setEditingEnabled(boolean enabled) {
        if (!isDemoMode()) {
            view.setEditable(enabled);
        }
    }

    /**
     * Builds the wizard's starting state from the stored profile, not from unsaved edits. The goal
     * defaults to NONE when there is no profile or no goal.
     */
    final WizardViewModel buildWizardModel() {
        WizardViewModel model = new WizardViewModel(ProfileActivity.class.getSimpleName());
        model.trainingGoal = WizardUtils.viewModelForGoal(TrainingGoal.NONE);
        if (currentProfileData != null) {
            EnumTypes.GoalType currentGoalType = currentProfileData.getGoalType();
            if (currentGoalType != null) {
                TrainingGoal goal = ConverterUtilsKt.toTrainingGoal(currentGoalType);
                model.trainingGoal = WizardUtils.viewModelForGoal(goal);
            }
            model.setStep(currentProfileData.getTrainingFrequency());
        }
        return model;
    }

    /**
     * Anything other than DISABLED counts as demo mode, including a null demoMode before
     * attachView sets it.
     */
    final boolean isDemoMode() {
        return demoMode != SessionSharedPreferences.DemoModeType.DISABLED;
    }

    /**
     * Creates the observer for the server fetch. Success replaces the stored profile and drops any
     * edits, and every outcome hides the loading indicator and clears refreshPending.
     */
    @NonNull
    final EgymRepositoryObserver<Profile> createProfileObserver() {
        EgymRepositoryObserver<Profile> observer = new EgymRepositoryObserver<Profile>() {
            @Override
            public void onSuccess(@NonNull Profile profile) {
                currentProfileData = profile;
                changedProfileData = new Profile();
                setEditingEnabled(true);
                showProfile(currentProfileData, changedProfileData);
                onFinished();
            }

            @Override
            public final void handleRestError(@NonNull EgymRestException exception) {
                // With no profile shown at all, editing is turned off and the error is reported.
                if (currentProfileData == null) {
                    setEditingEnabled(false);
                    view.showError(exception);
                }
                // An explicit refresh reports the error even when an older profile is still shown.
                if (refreshPending) {
                    view.showError(exception);
                }
                onFinished();
            }

            private void onFinished() {
                view.hideLoading();
                refreshPending = false;
            }
        };
        return observer;
    }
}
