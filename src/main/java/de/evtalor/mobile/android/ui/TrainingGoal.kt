/*
 * Lists training goals, each tied through @StringRes to the string resource for its label.
 */
package de.evtalor.mobile.android.ui

import androidx.annotation.StringRes

import de.evtalor.mobile.android.R

enum class TrainingGoal(@StringRes val stringResource: Int) {
    GENERAL_FITNESS(R.string.general_training_goal_fitness),
    WEIGHT_LOSS(R.string.general_training_goal_weight_loss),
    MUSCLE_GAIN(R.string.general_training_goal_muscle_gain),
    REHA_FIT(R.string.general_training_goal_reha_fit),
    BODY_TONING(R.string.general_training_goal_body_toning),
    ATHLETICISM(R.string.general_training_goal_athleticism),
    /**
     * NONE alone holds -1 instead of a real string resource id, so it has no label resource.
     */
    NONE(-1)
}
