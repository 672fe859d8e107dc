/*
 * Parcelable wizard state: the referrer it was opened from, the current step index and the chosen
 * training goal. The goal is itself parcelable, so the whole state can be written to a Parcel.
 */
package de.evtalor.mobile.android.wizard

import android.annotation.SuppressLint
import android.os.Parcelable

import de.evtalor.mobile.android.ui.viewmodel.BaseViewModel
import de.evtalor.mobile.android.wizard.select_goal.TrainingGoalViewModel

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class WizardViewModel @JvmOverloads constructor(@JvmField val referrer: String,
                                      @JvmField var step: Int = 0,
                                      @JvmField var trainingGoal: TrainingGoalViewModel? = null) : Parcelable, BaseViewModel {

  // Steps outside 0 until 8 are ignored
  fun setStep(newStep: Int?) {
    // Only setStep checks the range; the constructor default and direct writes to the public step
    // field skip this check.
    if (newStep != null && newStep >= 0 && newStep < 8) {
      step = newStep
    }
  }

}
