/*
 * Defines the presenter/view pair for the profile screen. The Presenter adds nothing to
 * BaseRefreshablePresenter except fixing its view type to ProfileContract.View. All
 * profile-specific interaction is therefore expressed through the View's methods: show calls push
 * data into the screen, open calls start other screens or wizards, and the getters let the
 * presenter read what the user entered.
 */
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

public interface ProfileContract {

    interface Presenter extends BaseRefreshablePresenter<ProfileContract.View> {

    }

    interface View extends BaseView {
        void showAppExpired();

        void openCamera();

        void reloadProfileDelayed();

        void showToast(@StringRes int messageStringID);

        void dimLogoutButton();

        void setEditable(boolean isEditable);

        void setThirdPartyIconsVisible(boolean visible);

        void showMessageResId(@StringRes int msgResId);

        /**
         * Nullable, so callers must handle a missing bitmap, for example before passing it on to
         * showAvatar.
         */
        @Nullable
        Bitmap loadImage(Uri uri);

        /**
         * Nullable, so callers must handle a missing path as well as a present one.
         */
        @Nullable
        String getImagePath(Uri uri);

        void showAvatar(Bitmap img);

        void showGender(EnumTypes.Gender gender);

        void showDataSource(DataSource dataSource);

        void openTrainingGoalWizard(WizardViewModel wizardViewModel);

        void openThirdPartyConnectionsWizard(WizardViewModel wizardViewModel);

        void openTrainingDaysWizard(WizardViewModel wizardViewModel);

        void showAvatarImage(String imageId, boolean isCircular);

        void showTrainingGoal(int goal);

        void clearDataSources();

        /**
         * Implementations must accept a null height as well as a value.
         */
        void setHeight(@Nullable Double mainHeight);

        void showLogoutDialog();

        void showUserName(String userName);

        void showUserEmail(String userMail);

        void showGymName(String gymName);

        void showGymLogo(String url);

        void showTrainingFrequency(String trainingFrequency);

        /**
         * Implementations must accept a null birthday.
         */
        void showBirthday(@Nullable String formattedDate);

        /**
         * Implementations must accept a null first name.
         */
        void showFirstName(@Nullable String firstName);

        /**
         * Accepts null in the same way as the first name and the birthday.
         */
        void showLastName(@Nullable String lastName);

        void logOut();

        void openMigration();

        void hideKeyboard();

        void refreshOptionsMenu();

        String getFirstName();

        void showTrainingGoalText(String text);

        String getLastName();

        void addDataSourceOverflowLabel(String label);

        Double getHeight();

        void showConfirmationDialog();

        void showFirstNameError();

        void showDefaultAvatar();

        void showDefaultGymLogo();

        void closeScreen();

        void openImageChooser();

        void showLastNameError();

        /**
         * isHours says whether timeLeft is a count of hours, so implementations must choose the
         * label from the flag rather than from the number.
         */
        void showExpiresIn(Integer timeLeft, boolean isHours);

        void openSettings(HashMap<String, Boolean> optIns);

        void setSaveActionVisible(boolean visible);

        void setNoThirdPartyTextVisible(boolean visible);
    }
}
