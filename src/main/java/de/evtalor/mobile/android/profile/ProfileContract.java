package de.evtalor.mobile.android.profile;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.ui.DataSource;
import de.evtalor.mobile.android.wizard.WizardViewModel;

import java.util.HashMap;

/**
 * Pairs the profile screen's presenter with the view it drives.
 */
public interface ProfileContract {

    /**
     * Adds nothing to BaseRefreshablePresenter beyond fixing its view type to this contract's
     * View.
     */
    interface Presenter extends BaseRefreshablePresenter<ProfileContract.View> {

    }

    interface View extends BaseView {
        void finishScreen();

        void showProgress();

        void hideProgress();

        void showToast(@StringRes int messageStringID);

        void hideImagePicker();

        void setEditable(boolean isEditable);

        void setLogoutEnabled(boolean isEnabled);

        void showMessageResId(@StringRes int msgResId);

        /**
         * May return null, so callers must handle that case.
         */
        @Nullable
        Bitmap loadImage(Uri uri);

        /**
         * May return null, like loadImage.
         */
        @Nullable
        String getImagePath(Uri uri);

        void showAvatar(Bitmap img);

        void showGender(EnumTypes.Gender gender);

        void showDataSource(DataSource dataSource);

        void showWizard(WizardViewModel wizardViewModel);

        void hideWizard(WizardViewModel wizardEntity);

        void showWizardResult(WizardViewModel result);

        void setFieldEnabled(String field, boolean isEnabled);

        void showTrainingGoal(int goal);

        void navigateToSettings();

        /**
         * null is a permitted height.
         */
        void setHeight(@Nullable Double mainHeight);

        void showAlertDialog();

        void showUserName(String userName);

        void showUserEmail(String userMail);

        void showBirthday(String formattedBirthDate);

        void showExpiresAt(String formattedExpiredAt);

        void showTrainingFrequency(String trainingFrequency);

        /**
         * Implementations must accept a null logo URL.
         */
        void showGymLogo(@Nullable String logoUrl);

        /**
         * Implementations must accept a null avatar URL.
         */
        void showAvatarUrl(@Nullable String url);

        /**
         * Implementations must accept null.
         */
        void showThirdPartyText(@Nullable String date);

        void hideKeyboard();

        void showLogoutDialog();

        void navigateToFaq();

        void navigateToTrainingGoal();

        String getFirstName();

        void showFirstName(String firstName);

        String getLastName();

        void showLastName(String lastName);

        Double getHeight();

        void showConfirmationDialog();

        void showFirstNameError();

        void showGenderPicker();

        void showBirthdayPicker();

        void showImagePicker();

        void showCameraPicker();

        void showLastNameError();

        void setTrainingFrequency(Integer frequency, boolean shouldHide);

        /**
         * Each key maps to a Boolean flag. A key absent from the map has no value here at all.
         */
        void showThirdPartyApps(HashMap<String, Boolean> appMap);

        void setSaving(boolean isSaving);

        void setLoading4(boolean isLoading);
    }
}
