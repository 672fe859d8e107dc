/*
 * Holds static helpers shared by the wizard screens: turning a training goal into its display
 * model, telling which screen started the wizard from the referrer name in a WizardViewModel, and
 * building the offline dialog. The training-days screen reads isProfileFlow to change its
 * behaviour, and uses the goal model's image and alpha for its background. The class keeps no
 * mutable state; its only stored value is one shared fallback model.
 */
package de.evtalor.mobile.android.wizard;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.wizard.select_goal.TrainingGoalViewModel;

public class WizardUtils {
    private WizardUtils() {
    }

    /**
     * Each real goal gets its own colour pair, image and alpha: GENERAL_FITNESS is drawn at 0.5
     * and every other listed goal at 0.3. Switching on a null goal throws NullPointerException.
     */
    public static TrainingGoalViewModel viewModelForGoal(@NonNull TrainingGoal goal) {
        TrainingGoalViewModel viewModel;
        switch (goal) {
            case GENERAL_FITNESS:
                viewModel = new TrainingGoalViewModel(TrainingGoal.GENERAL_FITNESS, R.color.green, R.color.green_gradient_end, R.drawable.img_general_fitness, 0.5f);
                break;
            case WEIGHT_LOSS:
                viewModel = new TrainingGoalViewModel(TrainingGoal.WEIGHT_LOSS, R.color.yellow_gradient_start, R.color.yellow_gradient_end, R.drawable.img_lose_weight, 0.3f);
                break;
            case MUSCLE_GAIN:
                viewModel = new TrainingGoalViewModel(TrainingGoal.MUSCLE_GAIN, R.color.red_gradient_start, R.color.red_gradient_end, R.drawable.img_musclegain, 0.3f);
                break;
            case REHA_FIT:
                viewModel = new TrainingGoalViewModel(TrainingGoal.REHA_FIT, R.color.blue_light_gradient_start, R.color.blue_light_gradient_end, R.drawable.img_reha_fit, 0.3f);
                break;
            case BODY_TONING:
                viewModel = new TrainingGoalViewModel(TrainingGoal.BODY_TONING, R.color.pink_gradient_start, R.color.pink_gradient_end, R.drawable.img_bodytoning, 0.3f);
                break;
            case ATHLETICISM:
                viewModel = new TrainingGoalViewModel(TrainingGoal.ATHLETICISM, R.color.blue_gradient_start, R.color.blue_gradient_end, R.drawable.img_athleticism, 0.3f);
                break;
            // NONE and any unlisted constant both return the one shared fallback instance, not a
            // new object.
            case NONE:
            default:
                viewModel = defaultViewModel;
                break;
        }
        return viewModel;
    }

    /**
     * Compares the referrer with the bare class name, so the wizard must have been started with
     * exactly that string. The referrer must not be null.
     */
    public static boolean isProfileFlow(WizardViewModel viewModel) {
        return viewModel.referrer.equals(ProfileActivity.class.getSimpleName());
    }

    public static boolean isTrackingFlow(WizardViewModel viewModel) {
        return viewModel.referrer.equals(TrackingActivity.class.getSimpleName());
    }

    /**
     * Resource ids of -1 mean there is no colour or image, so callers check the goal against NONE
     * before using them.
     */
    private static final TrainingGoalViewModel defaultViewModel = new TrainingGoalViewModel(TrainingGoal.NONE, -1, -1, -1, 0.0f);
    public static AlertDialog showOfflinePopup(Activity activity,
                                               DialogInterface.OnClickListener onCorrectListener,
                                               DialogInterface.OnClickListener onWrongListener) {
        // The okay label goes with onCorrectListener and the discard label with onWrongListener.
        // The dialog is returned to the caller, and the training-days screen calls show() on it
        // when it is not null.
        return AlertDialogUtils.showAlertDialog(activity, R.string.template_edit_offline_popup_title,
                R.string.error_no_network_connection,
                R.string.general_okay, onCorrectListener,
                R.string.general_discard, onWrongListener);
    }
}
