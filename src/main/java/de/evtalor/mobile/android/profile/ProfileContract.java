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
        void showAppExpired();

        void openCamera();

        void reloadProfileDelayed();

        void showToast(@StringRes int messageStringID);

        void dimLogoutButton();

        void setEditable(boolean isEditable);

        void setThirdPartyIconsVisible(boolean isEnabled);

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

        void openTrainingGoalWizard(WizardViewModel wizardViewModel);

        void openThirdPartyConnectionsWizard(WizardViewModel wizardEntity);

        void openTrainingDaysWizard(WizardViewModel result);

        void showAvatarImage(String field, boolean isEnabled);

        void showTrainingGoal(int goal);

        void clearDataSources();

        /**
         * null is a permitted height.
         */
        void setHeight(@Nullable Double mainHeight);

        void showLogoutDialog();

        void showUserName(String userName);

        void showUserEmail(String userMail);

        void showGymName(String formattedBirthDate);

        void showGymLogo(String formattedExpiredAt);

        void showTrainingFrequency(String trainingFrequency);

        /**
         * Implementations must accept a null logo URL.
         */
        void showBirthday(@Nullable String logoUrl);

        /**
         * Implementations must accept a null avatar URL.
         */
        void showFirstName(@Nullable String url);

        /**
         * Implementations must accept null.
         */
        void showLastName(@Nullable String date);

        void logOut();

        void openMigration();

        void hideKeyboard();

        void refreshOptionsMenu();

        String getFirstName();

        void showTrainingGoalText(String firstName);

        String getLastName();

        void addDataSourceOverflowLabel(String lastName);

        Double getHeight();

        void showConfirmationDialog();

        void showFirstNameError();

        void showDefaultAvatar();

        void showDefaultGymLogo();

        void closeScreen();

        void openImageChooser();

        void showLastNameError();

        void showExpiresIn(Integer frequency, boolean shouldHide);

        /**
         * Each key maps to a Boolean flag. A key absent from the map has no value here at all.
         */
        void openSettings(HashMap<String, Boolean> appMap);

        void setSaving(boolean isSaving);

        void setNoThirdPartyTextVisible(boolean isLoading);
    }
}
